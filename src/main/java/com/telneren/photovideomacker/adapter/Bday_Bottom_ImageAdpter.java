/*
 * Shows a strip of local image files as thumbnails in a RecyclerView and reports taps back to the
 * video editor. onCreateViewHolder inflates the row layout and MyViewHolder finds its ImageView,
 * then onBindViewHolder loads the file path at that position with Picasso and attaches a click
 * listener. Each tap goes to the Click_Adapter callback supplied by Bday_VideoEditorActivity, with
 * the tapped view and its position. The row count comes from the constructor's imageCount
 * argument.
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

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.telneren.photovideomacker.R;
import com.telneren.photovideomacker.activity.Bday_VideoEditorActivity;

import java.io.File;

public class Bday_Bottom_ImageAdpter extends RecyclerView.Adapter<Bday_Bottom_ImageAdpter.MyViewHolder> {
    /**
     * Absolute file paths indexed by adapter position; each bind reads one entry and wraps it in a
     * File for Picasso.
     */
    private String[] temp_img_url;
    private int imageCount;
    public Context context;
    public Bday_VideoEditorActivity.Click_Adapter clickAdapter;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(Bday_Bottom_ImageAdpter.MyViewHolder holder, final int position) {
            // onlyScaleDown applies the 2048x1600 resize only when the source is larger than that,
            // so smaller files load at their own size.
            Picasso.get().load(new File(temp_img_url[position]))
                    .resize(2048, 1600)
                    .onlyScaleDown()
                    .into(holder.image);
        // The lambda captures the position as it was at bind time, so the reported index changes
        // only when the row is bound again.
        holder.image.setOnClickListener(view -> click_event(position, view));
    }

    /**
     * Forwards the tap with the arguments swapped into the callback's (view, position) order.
     */
    private void click_event(int pos, View view) {
        clickAdapter.click_event(view, pos);
    }

    @Override
    public int getItemCount() {
        // The count comes from imageCount, not from the array. If it is larger than
        // temp_img_url.length, onBindViewHolder throws ArrayIndexOutOfBoundsException.
        return imageCount;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.gallery);

        }
    }

    /**
     * Stores every argument as given; imageCount alone decides how many rows the RecyclerView asks
     * for.
     */
    public Bday_Bottom_ImageAdpter(Context context, int imageCount , String[] temp_img_url, Bday_VideoEditorActivity.Click_Adapter clickAdapter) {
        this.context = context;
        this.imageCount = imageCount;
        this.temp_img_url = temp_img_url;
        this.clickAdapter = clickAdapter;
    }

    @Override
    public Bday_Bottom_ImageAdpter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.img_list_adptr, parent, false);
        return new Bday_Bottom_ImageAdpter.MyViewHolder(view);
    }

    /**
     * Returns true only when there is an active network and it reports connected; a null active
     * network gives false.
     */
    private boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
