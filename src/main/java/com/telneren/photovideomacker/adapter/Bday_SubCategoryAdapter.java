/*
 * Shows the subcategory list that Bday_CategoryAdapter installs from its network response, with a
 * name and an image for each item. Tapping an item's image records its id in
 * Bday_VideoListActivity's static selectedCat and, when online, asks the activity to load that
 * id's videos. It reuses the category row layout, and the context must be a Bday_VideoListActivity
 * for the online path.
 */
package com.telneren.photovideomacker.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.telneren.photovideomacker.R;
import com.telneren.photovideomacker.activity.Bday_VideoListActivity;
import com.telneren.photovideomacker.extra.CustomToast;
import com.telneren.photovideomacker.model.CatModel;

import java.util.ArrayList;

public class Bday_SubCategoryAdapter extends RecyclerView.Adapter<Bday_SubCategoryAdapter.MyViewHolder> {

    public Context context;
    /**
     * Backing list; its size is the item count and positions index into it directly.
     */
    public ArrayList<CatModel> subCategories;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.title.setText(subCategories.get(position).getCatname());
        // Unlike the category adapter, getCatimg is used here as the whole image address, with no
        // base path in front of it.
        Picasso.get().load(subCategories.get(position).getCatimg())
                .resize(2048, 1600)
                .onlyScaleDown()
                .into(holder.image);

        // Only the image takes taps here, whereas the category adapter listens on the whole row.
        holder.image.setOnClickListener(view -> onSubCategoryClick(position, view));
    }

    private void onSubCategoryClick(int pos, View view){
        // selectedCat is updated even when the device is offline and no videos load.
        Bday_VideoListActivity.selectedCat = subCategories.get(pos).getId();
            if (isConnectingToInternet()) {
                ((Bday_VideoListActivity) context).getVideos(Bday_VideoListActivity.selectedCat);
            } else {
                CustomToast.Toast(context, "Please Connect to Internet.");
            }
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    /**
     * True only when an active network exists and reports connected; a null active network gives
     * false.
     */
    private boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same layout as the category rows, but the holder never looks up the indicator view, so
        // that view keeps its layout-defined visibility.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_adptrchamtkartiktik, parent, false);
        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public MyViewHolder(View view) {
            super(view);
            image =  view.findViewById(R.id.cat_img);
            title = view.findViewById(R.id.cat_title);
        }
    }

    public Bday_SubCategoryAdapter(Context context, ArrayList<CatModel> subCategories) {
        this.context = context;
        this.subCategories = subCategories;
    }
}
