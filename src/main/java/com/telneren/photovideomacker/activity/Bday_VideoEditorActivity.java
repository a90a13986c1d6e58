package com.telneren.photovideomacker.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telneren.photovideomacker.R;
import com.telneren.photovideomacker.adapter.Bday_Bottom_ImageAdpter;
import com.telneren.photovideomacker.model.VideoModel;
import com.telneren.photovideomacker.others.Globle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Edits the template that a tap on a video card put into Globle.staticVideoModelData: plays its
 * preview and lets the user pick one photo for each of its vcount slots.
 */
public class Bday_VideoEditorActivity extends AppCompatActivity {

    public interface Click_Adapter {
        void click_event(View view, int pos);
    }

    public static final int PICK_IMAGE = 100;
    public VideoModel videoModel;
    public String[] imagePaths;
    public Bday_Bottom_ImageAdpter imageAdapter;
    public VideoView videoView;
    public TextView videoName;
    public RecyclerView imageList;
    private int pickPosition;

    private void FindId() {
        videoView = findViewById(R.id.video_view);
        videoName = findViewById(R.id.video_name);
        imageList = findViewById(R.id.image_list);
    }

    private void InitActions() {
        videoModel = Globle.staticVideoModelData;
        videoName.setText(videoModel.getVname());
        videoView.setVideoURI(Uri.parse(videoModel.getPurl()));
        videoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
        videoView.start();

        // Every slot starts as the blank image that the video list copied into the cache.
        imagePaths = new String[videoModel.getVcount()];
        Arrays.fill(imagePaths, getCacheDir() + "/blankimage.jpg");
        // Java lets no class implement its own nested interface, so a method reference stands in.
        imageAdapter = new Bday_Bottom_ImageAdpter(this, videoModel.getVcount(), imagePaths, this::click_event);
        imageList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imageList.setAdapter(imageAdapter);
    }

    public void click_event(View view, int pos) {
        pickPosition = pos;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    /**
     * The picked photo is copied into the cache under a name of its own, so the slot keeps it after
     * the picker's uri has expired.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File photo = new File(getCacheDir(), "slot" + pickPosition + "_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(photo)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        imagePaths[pickPosition] = photo.getPath();
        imageAdapter.notifyItemChanged(pickPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoeditor_activity);
        FindId();
        InitActions();
    }
}
