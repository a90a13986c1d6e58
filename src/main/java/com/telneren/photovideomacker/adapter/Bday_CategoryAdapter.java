/*
 * Lists top-level categories inside Bday_VideoListActivity and highlights the one at
 * selectedPosition. A tap records the category id in the activity's static selectedCat and clears
 * its static ids buffer. When the device is online, the tap also asks the activity for that
 * category's videos and fetches the category list through Retrofit, whose response installs a
 * Bday_SubCategoryAdapter in the activity's sub_category list. The context must be a
 * Bday_VideoListActivity, because the click path always casts to it. Image URLs are built from
 * Globle constants and values read through Shared_Utils.getPref.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.telneren.photovideomacker.APIThings.Bday_APIClient;
import com.telneren.photovideomacker.APIThings.Bday_CategoryImage;
import com.telneren.photovideomacker.R;
import com.telneren.photovideomacker.activity.Bday_VideoListActivity;
import com.telneren.photovideomacker.extra.CustomToast;
import com.telneren.photovideomacker.model.CatModel;
import com.telneren.photovideomacker.others.Globle;
import com.telneren.photovideomacker.others.utils.Shared_Utils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Bday_CategoryAdapter extends RecyclerView.Adapter<Bday_CategoryAdapter.MyViewHolder> {
    public Context context;

    /**
     * Backing list; its size is the item count and adapter positions index straight into it.
     */
    public ArrayList<CatModel> categories;
    // position of the highlighted category
    public int selectedPosition=0;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CatModel model = categories.get(position);
        // Selecting the TextView is what lets a marquee ellipsize scroll a long title.
        holder.title.setSelected(true);
        holder.title.setText(model.getCatname());

        // The URL joins Globle.imagevideourl, three stored preference values, the app id and the
        // model's image name, with slashes between them.
        Picasso.get().load(Globle.imagevideourl + Shared_Utils.getPref(Globle.Main_base) + "/" + Shared_Utils.getPref(Globle.BaseU01) + "/" + Shared_Utils.getPref(Globle.BaseC02) + "/" + Globle.appid + "/" + model.getCatimg())
                .resize(2048, 1600)
                .onlyScaleDown()
                .into(holder.image);

        // Holders are recycled, so every bind sets the indicator explicitly; the else branch
        // clears an indicator left over from an earlier row.
        if (selectedPosition == position){
            holder.indicator.setVisibility(View.VISIBLE);
        }else{
            holder.indicator.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(view -> onCategoryClick(model, position, view));
    }

    /**
     * Order matters: the shared state is set first, the network work is started, and then the
     * highlight moves by rebinding the old row and the new one.
     */
    private void onCategoryClick(CatModel model, int position, View view){
        // Truncates the activity's static ids buffer to empty before loading videos for the new
        // category.
        Bday_VideoListActivity.ids.setLength(0);
        Bday_VideoListActivity.selectedCat = model.getId();
            // When offline, only the toast appears, but selectedCat has already changed and the
            // highlight still moves below.
            if (isConnectingToInternet()) {
                ((Bday_VideoListActivity) context).getVideos(Bday_VideoListActivity.selectedCat);
                // The category request carries only the headers and the app id, not selectedCat.
                getCategory();

            } else {
                CustomToast.Toast(context, "Please Connect to Internet.");
            }
            ((Bday_VideoListActivity) context).sub_category.setVisibility(View.GONE);

        // Example: with row 2 highlighted, tapping row 5 rebinds row 2, which hides its indicator,
        // and then row 5, which shows it. Tapping the highlighted row notifies it twice.
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }

        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }


    /**
     * Fetches the category list asynchronously and, on a usable reply, replaces the adapter of the
     * activity's sub_category list.
     */
    private void getCategory() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // The stored access token is sent as the Authorization header value exactly as saved.
        headers.put("Authorization", Shared_Utils.getPref(Globle.accessToken));

        Call<Bday_CategoryImage> call = Bday_APIClient.getInterface().get_all_Category(headers,Globle.appid);

        // On Android, Retrofit delivers these callbacks on the main thread, which is why they can
        // touch views directly.
        call.enqueue(new Callback<Bday_CategoryImage>() {
            @Override
            public void onResponse(Call<Bday_CategoryImage> call, Response<Bday_CategoryImage> response) {
                Bday_CategoryImage catList = response.body();
                // Acts only on a non-null body with a non-empty report list; an HTTP error gives a
                // null body, so that case changes nothing and shows no toast.
                if (catList != null && catList.getReportData() != null && catList.getReportData().size() != 0) {
                    // Keeps the list in the activity's static category_arr as well as handing it
                    // to the new adapter.
                    Bday_VideoListActivity.category_arr=catList.getReportData();
                    // The horizontal GridLayoutManager with a span count of 1 lays the
                    // subcategories out as a single scrolling row.
                    Bday_SubCategoryAdapter subCategoryAdapter = new Bday_SubCategoryAdapter(context, catList.getReportData());
                    ((Bday_VideoListActivity) context).sub_category.setLayoutManager(new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
                    ((Bday_VideoListActivity) context).sub_category.setItemAnimator(new DefaultItemAnimator());
                    ((Bday_VideoListActivity) context).sub_category.setAdapter(subCategoryAdapter);
                }
            }
            @Override
            public void onFailure(Call<Bday_CategoryImage> call, Throwable t) {
                // Covers network and conversion failures; the toast shows the throwable's message.
                CustomToast.Toast(context, t.getMessage());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * True only when an active network exists and is connected; a null active network counts as
     * offline.
     */
    private boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public View indicator;

        public MyViewHolder(View view) {
            super(view);
            image =  view.findViewById(R.id.cat_img);
            title = view.findViewById(R.id.cat_title);
            indicator = view.findViewById(R.id.view);
        }
    }

    public Bday_CategoryAdapter(Context context, ArrayList<CatModel> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_adptrchamtkartiktik, parent, false);
        return new MyViewHolder(view);
    }
}
