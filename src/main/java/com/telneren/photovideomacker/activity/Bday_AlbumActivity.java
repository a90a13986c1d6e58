/*
 * Shows the videos saved on external storage in a two-column staggered grid, alongside banner and
 * interstitial ads. onCreate inflates the layout, creates the SmartAdsHelper, binds the views and
 * wires the back button; InitActions then loads ads and scans the app-named folder for .mp4 files.
 * The found paths are copied into gridItems with a null placed before every third path after the
 * first, and Bday_AlbumAdapter receives that list, so it has to accept null entries. Going back
 * asks the helper to show an ad and then finishes.
 */
package com.telneren.photovideomacker.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.telneren.photovideomacker.R;
import com.telneren.photovideomacker.adapter.Bday_AlbumAdapter;
import com.telneren.photovideomacker.adcaller.SmartAdsHelper;
import com.telneren.photovideomacker.extra.Admob_Helper;
import com.telneren.photovideomacker.extra.CustomToast;

import java.io.File;
import java.util.ArrayList;

public class Bday_AlbumActivity extends AppCompatActivity {
    /**
     * Must be non-null before InitActions runs, because load_banner dereferences it; InitActions
     * later assigns a new instance, which onBackPressed then uses.
     */
    public SmartAdsHelper adsHelper;
    public InterstitialAd mInterstitialAd;
    public StaggeredGridLayoutManager layoutManager;
    public FrameLayout adContainer;
    /**
     * get_album clears and refills this same list and returns it, so the assignment in InitActions
     * keeps the same object.
     */
    public ArrayList<String> albumList = new ArrayList<>();
    /**
     * Album paths with null placeholders interleaved; built only in InitActions and handed to the
     * adapter as is.
     */
    public ArrayList<String> gridItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public ImageView backButton;

    private void FindId() {
        adContainer = findViewById(R.id.tv_advertise);
        recyclerView = findViewById(R.id.video_list);
        backButton = findViewById(R.id.back);

    }

    /**
     * Ads are requested before the folder scan, and the grid is set up only when at least one
     * qualifying video was found.
     */
    private void InitActions() {
        loadinterstialAd();
        load_banner(getResources().getString(R.string.admob_banner));
        albumList = get_album();
        if (albumList.size() > 0) {
            for (int i = 0; i < albumList.size(); i++) {
                // A null goes in before indexes 3, 6, 9 and so on; for paths a to g the list
                // becomes a, b, c, null, d, e, f, null, g.
                if (i % 3 == 0 && i != 0) {
                    gridItems.add(null);
                }
                gridItems.add(albumList.get(i));
            }

            if (gridItems != null && gridItems.size() > 0) {
                Bday_AlbumAdapter albumAdapter = new Bday_AlbumAdapter(this, gridItems);
                // Two columns laid out vertically, each item keeping its own height.
                layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(albumAdapter);
            }
        } else {
            // With an empty folder no adapter is set and only the toast appears.
            CustomToast.Toast(this, "No Any Creation Found.");
        }
        // Replaces the helper made in onCreate; this second instance loads the full-screen ad that
        // onBackPressed later shows.
        adsHelper = new SmartAdsHelper(this);
        adsHelper.loadFBAd();
        adsHelper.loadBanner(adContainer);

    }

    private void InitListeners() {
        backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Relies on adsHelper having been created in onCreate before InitActions calls this.
     */
    private void load_banner(String id) {
        adContainer = findViewById(R.id.tv_advertise);
        AdView mAdView = new AdView(this);
        mAdView.setAdUnitId(id);
        adsHelper.loadBanner(adContainer);
    }


    /**
     * Lists only the top level of <external storage root>/<app_name>, creating the folder first if
     * it is missing. A file is kept when its name contains ".mp4" anywhere and it is larger than
     * 1024 bytes, so a 512-byte clip.mp4 is skipped while a 2048-byte one is listed; subfolders
     * are only logged.
     */
    public ArrayList<String> get_album() {
        albumList.clear();

        File rootDir = new File(Environment.getExternalStorageDirectory().toString(), getResources().getString(R.string.app_name));

        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        String dir = rootDir.getPath();
        if (!new File(dir).exists()) {
            new File(dir).mkdirs();
        }

        File directory = new File(dir);
        // listFiles returns null when the path is not a readable directory, for example without
        // storage access, and the loop is then skipped so the result is an empty list.
        File[] files = directory.listFiles();
        if (files != null) {
            // Paths are added in the order listFiles yields, which the platform does not guarantee
            // to be sorted.
            for (int i = 0; i < files.length; i++) {

                if (files[i].isFile()) {
                    System.out.println("File " + files[i].getName());
                    if (files[i].getName().contains(".mp4")) {
                        if (files[i].length() > 1024) {
                            albumList.add(files[i].getPath());
                        }
                    }

                } else if (files[i].isDirectory()) {
                    System.out.println("Directory " + files[i].getName());
                }
            }
        }

        return albumList;
    }

    /**
     * Loads an AdMob interstitial into mInterstitialAd without showing it. If that load fails, the
     * listener falls back to Admob_Helper.ShowFbIntrestitialAds with an empty id and a listener
     * whose callbacks do nothing.
     */
    public void loadinterstialAd() {
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getString(R.string.admob_intrestritial));
        mInterstitialAd.loadAd(new AdRequest.Builder()
                .addTestDevice("FCDEC1BE76E1E2CCE0AB6E53BFF1A888")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("BA6A84BD72156920C1097A8901E6C712")
                .addTestDevice("9BE8707E2ED2397AC39B743D41D8CCFF").build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Admob_Helper.MyListener listener = new Admob_Helper.MyListener() {
                    @Override
                    public void callback(String id) {
                    }

                    @Override
                    public void callback2(String status) {
                    }
                };
                Admob_Helper.ShowFbIntrestitialAds(Bday_AlbumActivity.this, listener, "");
            }
        });

    }


    @Override
    public void onBackPressed() {
        // finish runs as soon as showAd returns, whether or not an ad was displayed.
        adsHelper.showAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity);
        // Created ahead of InitActions because load_banner needs it; FindId also has to precede
        // InitListeners, which uses backButton.
        adsHelper = new SmartAdsHelper(this);
        FindId();
        InitListeners();
        InitActions();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
