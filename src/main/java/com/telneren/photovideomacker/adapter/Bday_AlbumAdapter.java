/*
 * Binds each saved video path to a card of the video_adptr layout, using Bday_VideoAdapter's
 * holder, so an album entry looks like a template card. A null path goes to the holder's
 * bindAdSlot, which shows a native ad in place of the card; any other path gets its file name as
 * title, a Glide image of the file and a tap that hands the file to an outside video player.
 */
package com.telneren.photovideomacker.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telneren.photovideomacker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved videos. A null entry is an ad slot; a tap on a video plays it.
 */
public class Bday_AlbumAdapter extends RecyclerView.Adapter<Bday_VideoAdapter.MyViewHolder> {
    public Context context;
    public ArrayList<String> paths;

    @Override
    public void onBindViewHolder(@NonNull Bday_VideoAdapter.MyViewHolder holder, int position) {
        String path = paths.get(position);
        if (holder.bindAdSlot(context, path)) {
            return;
        }
        File file = new File(path);
        holder.title.setText(file.getName());
        Glide.with(context).load(file).into(holder.image);
        // A recycled holder's old listener is replaced here, and ad slots clear theirs in
        // bindAdSlot, so a tap never plays the file of an earlier binding.
        holder.itemView.setOnClickListener(view -> play(file));
    }

    private void play(File file) {
        // A file:// uri is handed to the player, as the video list allows with its own VmPolicy.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "video/*");
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public Bday_AlbumAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @NonNull
    @Override
    public Bday_VideoAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_adptr, parent, false);
        return new Bday_VideoAdapter.MyViewHolder(view);
    }
}
