package com.telneren.photovideomacker.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.telneren.photovideomacker.R;
import com.telneren.photovideomacker.activity.Bday_VideoEditorActivity;
import com.telneren.photovideomacker.adcaller.SmartAdsHelper;
import com.telneren.photovideomacker.extra.MBitApp;
import com.telneren.photovideomacker.model.VideoModel;
import com.telneren.photovideomacker.others.Globle;

import java.util.ArrayList;

/**
 * The video grid. A null entry is an ad slot; a tap on a video opens it in the editor.
 */
public class Bday_VideoAdapter extends RecyclerView.Adapter<Bday_VideoAdapter.MyViewHolder> {
    public Context context;
    public ArrayList<VideoModel> videos;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        VideoModel model = videos.get(position);
        if (holder.bindAdSlot(context, model)) {
            return;
        }
        holder.title.setText(model.getVname());
        Picasso.get().load(model.getVthumb()).into(holder.image);
        holder.itemView.setOnClickListener(view -> onVideoClick(model));
    }

    private void onVideoClick(VideoModel model) {
        // A second tap before the video list comes back opens no second editor.
        if (MBitApp.Click) {
            return;
        }
        MBitApp.Click = true;
        Globle.staticVideoModelData = model;
        context.startActivity(new Intent(context, Bday_VideoEditorActivity.class));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * A card of video_adptr, which Bday_AlbumAdapter shows too.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adSlot;
        public View card;
        public ImageView image;
        public TextView title;
        // A holder is bound again each time it scrolls back into view: a slot asks for its ad once.
        private boolean adRequested;

        public MyViewHolder(View view) {
            super(view);
            adSlot = view.findViewById(R.id.native_ad);
            card = view.findViewById(R.id.video_card);
            image = view.findViewById(R.id.video_thumb);
            title = view.findViewById(R.id.video_name);
        }

        /**
         * A null entry shows a native ad instead of the card; returns whether it did.
         */
        public boolean bindAdSlot(Context context, Object entry) {
            adSlot.setVisibility(entry == null ? View.VISIBLE : View.GONE);
            card.setVisibility(entry == null ? View.GONE : View.VISIBLE);
            if (entry == null) {
                itemView.setOnClickListener(null);
                if (!adRequested) {
                    adRequested = true;
                    new SmartAdsHelper((Activity) context).loadNativeFullAd(adSlot);
                }
            }
            return entry == null;
        }
    }

    public Bday_VideoAdapter(Context context, ArrayList<VideoModel> videos) {
        this.context = context;
        this.videos = videos;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_adptr, parent, false);
        return new MyViewHolder(view);
    }
}
