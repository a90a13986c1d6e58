/*
 * Lists videos for a category in a two-column staggered grid, with a horizontal category strip
 * above it and a possible update dialog. onCreate starts interstitial loads, inflates the layout,
 * binds views in FindByIds and then runs InitActions. When a network is present, InitActions
 * fetches the categories and the first page of videos over Retrofit; it requests the dialog data
 * in either case. getVideos rebuilds the list and adapter from page one, and its scroll listener
 * calls getVideosmore, which appends later pages in place. Both share nextPage, itemCount and the
 * static ids buffer, and every request except the dialog one carries the access token saved in
 * preferences.
 */
package com.telneren.photovideomacker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.telneren.photovideomacker.APIThings.Bday_APIClient;
import com.telneren.photovideomacker.APIThings.Bday_CategoryImage;
import com.telneren.photovideomacker.APIThings.Bday_DialgueImage;
import com.telneren.photovideomacker.APIThings.Bday_ModelDialgue;
import com.telneren.photovideomacker.APIThings.Bday_VideoResponse;
import com.telneren.photovideomacker.R;
import com.telneren.photovideomacker.adapter.Bday_CategoryAdapter;
import com.telneren.photovideomacker.adapter.Bday_VideoAdapter;
import com.telneren.photovideomacker.adcaller.SmartAdsHelper;
import com.telneren.photovideomacker.extra.Admob_Helper;
import com.telneren.photovideomacker.extra.CustomToast;
import com.telneren.photovideomacker.extra.EndlessRecyclerViewScrollListener;
import com.telneren.photovideomacker.extra.MBitApp;
import com.telneren.photovideomacker.model.CatModel;
import com.telneren.photovideomacker.model.VideoModel;
import com.telneren.photovideomacker.others.Globle;
import com.telneren.photovideomacker.others.utils.Shared_Utils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Bday_VideoListActivity extends AppCompatActivity {

    /**
     * Static, so the AdMob interstitial created in loadinterstialAd stays reachable from other
     * classes after this screen is gone; each onCreate replaces it.
     */
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Static Facebook interstitial, created and loaded in onCreate; each new instance of this
     * screen overwrites the previous one.
     */
    public static InterstitialAd fInterstitialAd;
    private FrameLayout adContainer;
    public RecyclerView all_videos, all_category, sub_category;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    public LinearLayout no_data;
    /**
     * Grid contents: real VideoModel entries plus null entries inserted every adInterval videos.
     * The same list object is handed to Bday_VideoAdapter, so any append in getVideosmore must be
     * followed by a notify call.
     */
    public ArrayList<VideoModel> videoList;
    /**
     * Shared across instances and replaced wholesale by a non-empty category response; it stays
     * empty until the first successful getCategory.
     */
    public static ArrayList<CatModel> category_arr = new ArrayList<>();
    public Bday_VideoAdapter videoAdapter;
    /**
     * Page token sent with each video request. getVideos resets it to "1", each response
     * overwrites it with the server's next page, and a null or "0" value stops further loading.
     */
    public String nextPage = "1";
    /**
     * Static category id used by the initial load and by every load-more call. getVideos does not
     * change it, so a load-more page requests whatever category this holds at that moment.
     */
    public static String selectedCat = "1";
    public LinearLayout progressLayout;
    public LottieAnimationView animationView;
    /**
     * Accumulates each loaded page's ids, each followed by a "|" separator. It is recreated empty
     * in InitActions and sent with every load-more request, but getVideos does not clear it.
     */
    public static StringBuilder ids;
    public FrameLayout loadingFrame;
    public FrameLayout bottomAdsFrame;
    public SmartAdsHelper adsHelper;
    /**
     * Counts real videos added since the last getVideos call, excluding null slots; it decides
     * where the next null goes.
     */
    public int itemCount = 0;
    /**
     * Number of videos between null slots.
     */
    public int adInterval = 5;

    /**
     * Binds layout views to fields; must run after setContentView and before InitActions, which
     * uses bottomAdsFrame, animationView and the RecyclerViews.
     */
    private void FindByIds() {
        adContainer = findViewById(R.id.banner_container);
        loadingFrame = findViewById(R.id.frame_loading);
        ProgressBar progressBar = findViewById(R.id.progress_load_more);
        bottomAdsFrame = findViewById(R.id.frame_bottom_ads);
        animationView = findViewById(R.id.animationView);
        progressLayout = findViewById(R.id.progreee);
        no_data = findViewById(R.id.no_data);
        all_videos = findViewById(R.id.all_videos);
        all_category = findViewById(R.id.all_category);
        sub_category = findViewById(R.id.sub_category);
    }

    /**
     * Sets up banner and interstitial ads, copies the blank image asset and prepares the video
     * grid. It then either starts the category and first-page video requests or shows the offline
     * animation; the dialog request runs in both cases.
     */
    private void InitActions() {
        // Fresh buffer for each activity creation; since the field is static, this also discards
        // ids gathered by an earlier instance.
        ids = new StringBuilder();

        adsHelper = new SmartAdsHelper(this);
        adsHelper.loadBanner(bottomAdsFrame);
        Admob_Helper.LoadFbIntrestitialAds(this, getResources().getString(R.string.fb_intrestritial));
        // A builder with nothing enabled yields a VM policy that detects nothing, and setting it
        // replaces whatever VM policy the process had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        copyFile("blankimage.jpg");

        // Two columns, vertical; GAP_HANDLING_NONE stops the manager from moving items between
        // spans to close gaps. getVideos replaces this manager once data arrives.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        all_videos.setLayoutManager(staggeredGridLayoutManager);
        all_videos.setHasFixedSize(false);

        // Connectivity is checked only once, here. Offline, no category or video request is made,
        // and nothing in this class retries later.
        if (isConnectingToInternet()){
            animationView.setVisibility(View.GONE);
            getCategory();
            getVideos(selectedCat);
        } else {
            animationView.setVisibility(View.VISIBLE);
        }
        getdialogue();
    }

    /**
     * Copies an asset into the app cache directory under the same name, in 1 KB chunks,
     * overwriting any earlier copy. Any exception, such as a missing asset or an I/O error, is
     * caught and ignored, so a failed copy leaves no file or a partial one.
     */
    private void copyFile(String fileName) {
        AssetManager assetManager = getAssets();

        InputStream in = null;
        OutputStream out;

        try {
            in = assetManager.open(fileName);

            String newFileName = getCacheDir() + "/" + fileName;
            out = new FileOutputStream(newFileName);

            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at end of stream, and writing only the bytes read keeps the last
            // short chunk exact; for example, a 2500-byte asset goes out as 1024, 1024 and 452.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            in.close();

            out.flush();
            out.close();

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Fetches the category list with the stored token. A non-empty result is stored in
     * category_arr and shown in a single-row grid; an empty or missing list shows the no-data view
     * instead.
     */
    private void getCategory() {

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Authorization", Shared_Utils.getPref(Globle.accessToken));

        Call<Bday_CategoryImage> call = Bday_APIClient.getInterface().get_all_Category(headers, Globle.appid);
        call.enqueue(new Callback<Bday_CategoryImage>() {
            @Override
            public void onResponse(Call<Bday_CategoryImage> call,
                                   Response<Bday_CategoryImage> response) {
                Bday_CategoryImage catImgVideoModel = response.body();
                if (catImgVideoModel != null && catImgVideoModel.getReportData() != null &&
                        catImgVideoModel.getReportData().size() != 0) {

                    category_arr = catImgVideoModel.getReportData();
                    no_data.setVisibility(View.GONE);
                    Bday_CategoryAdapter adapter = new Bday_CategoryAdapter(Bday_VideoListActivity.this, catImgVideoModel.getReportData());
                    // One row with horizontal orientation makes the categories scroll sideways as
                    // a single strip.
                    all_category.setLayoutManager(new GridLayoutManager(Bday_VideoListActivity.this, 1, GridLayoutManager.HORIZONTAL, false));
                    all_category.setAdapter(adapter);

                } else {
                    no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Bday_CategoryImage> call, Throwable t) {
                // A network failure only shows a toast; no_data keeps its current visibility.
                CustomToast.Toast(getApplicationContext(), t.getMessage());
            }
        });
    }

    /**
     * Requests the dialog data without an Authorization header and uses only the first entry. The
     * dialog is built every time data arrives but shown only under the update rule below; request
     * failures are ignored silently.
     */
    private void getdialogue() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        Call<Bday_DialgueImage> call = Bday_APIClient.getInterface().get_all_mydialgue(headers, Globle.appid);
        call.enqueue(new Callback<Bday_DialgueImage>() {
            @Override
            public void onResponse(Call<Bday_DialgueImage> call,
                                   Response<Bday_DialgueImage> response) {
                Bday_DialgueImage dialogueResponse = response.body();
                if (dialogueResponse != null && dialogueResponse.getReportData() != null && dialogueResponse.getReportData().size() != 0) {

                    ArrayList<Bday_ModelDialgue> dialogues = dialogueResponse.getReportData();

                    String icon_ads = dialogues.get(0).geticon_app();
                    String appName = dialogues.get(0).getname();
                    String desc = dialogues.get(0).getdes();
                    String packag = dialogues.get(0).getpackag();
                    String must = dialogues.get(0).getmust();
                    String what = dialogues.get(0).getwhat();
                    String newVersionName = dialogues.get(0).getnewversionname();
                    String type = dialogues.get(0).gettype();


                    Dialog dialog = new Dialog(Bday_VideoListActivity.this);
                    // A transparent window background lets the layout's own background show
                    // instead of the default dialog frame.
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_myads);
                    // When must is "true" in any case, back presses and outside taps cannot close
                    // the dialog, and the dismiss button is hidden below, so the action button is
                    // the only way out.
                    if (must.equalsIgnoreCase("true")) {
                        dialog.setCancelable(false);
                    } else {
                        dialog.setCancelable(true);
                    }
                    ImageView imageView = dialog.findViewById(R.id.icon_ads);
                    // Returns before Glide.with is called on an activity that is finishing, since
                    // this callback can arrive after the user has left.
                    if (isFinishing()) {
                        return;
                    }
                    // The launcher icon shows while the remote icon loads and stays if the load
                    // fails.
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher);

                    Glide.with(Bday_VideoListActivity.this).load(icon_ads)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(options)
                            .into(imageView);


                    TextView name = dialog.findViewById(R.id.appname);
                    name.setText(appName);
                    TextView des = dialog.findViewById(R.id.desc);
                    des.setText(desc);
                    Button rate = dialog.findViewById(R.id.rate);
                    rate.setText(what);
                    // Parses the server's packag string as a URI and opens whatever handles it
                    // with ACTION_VIEW, then closes the dialog.
                    rate.setOnClickListener(v -> {
                        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(packag));
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(in);
                        dialog.dismiss();
                    });

                    // This button only dismisses; its visibility follows must below.
                    Button no = dialog.findViewById(R.id.yes);
                    no.setOnClickListener(v -> dialog.dismiss());
                    if ("true".equalsIgnoreCase(must)) {
                        no.setVisibility(View.GONE);
                    } else {
                        no.setVisibility(View.VISIBLE);
                    }

                    String currentVersionName = "";
                    try {
                        PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
                        currentVersionName = pInfo.versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // The type check is case-sensitive and the version check is plain inequality,
                    // so any difference shows the dialog, not just an older install. If the
                    // package lookup fails, currentVersionName stays "" and any non-empty server
                    // version shows it.
                    if ("update".equals(type) && !currentVersionName.equals(newVersionName)) {
                        dialog.show();
                    }
                }

            }

            @Override
            public void onFailure(Call<Bday_DialgueImage> call, Throwable t) {
            }
        });
    }

    /**
     * True only when an active network exists and reports connected; a null NetworkInfo gives
     * false.
     */
    private boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager)
                this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    /**
     * Loads page one of cat_id and rebuilds the grid from scratch: new list, adapter, layout
     * manager and scroll listener. itemCount and nextPage are reset first so slot positions and
     * paging restart.
     */
    public void getVideos(String cat_id) {

        nextPage = "1";
        itemCount = 0;

        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Authorization", Shared_Utils.getPref(Globle.accessToken));

        Call<Bday_VideoResponse> call = Bday_APIClient.getInterface().getCat_Video(headers, Globle.appid, nextPage, cat_id, "");
        try {
            call.enqueue(new Callback<Bday_VideoResponse>() {
                @Override
                public void onResponse(Call<Bday_VideoResponse> call,
                                       Response<Bday_VideoResponse> response) {
                    Bday_VideoResponse vmodel = response.body();
                    // A body with a data list, even an empty one, counts as success; only a null
                    // body or null data shows the empty view.
                    if (vmodel != null && vmodel.getData() != null) {
                        no_data.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.GONE);
                        all_videos.setVisibility(View.VISIBLE);
                        nextPage = vmodel.getNext_page();

                        videoList = new ArrayList<>();
                        // A null goes in before a video whenever itemCount is a non-zero multiple
                        // of adInterval. With 12 videos, nulls go before the 6th and 11th, giving
                        // 5, null, 5, null, 2, which is 14 entries, and itemCount ends at 12.
                        for (int i = 0; i < vmodel.getData().size(); i++){
                            if (itemCount % adInterval == 0 && itemCount != 0){
                                videoList.add(null);
                            }
                            videoList.add(vmodel.getData().get(i));
                            itemCount++;
                        }
                        ids.append(vmodel.getIds()).append("|");

                        videoAdapter = new Bday_VideoAdapter(Bday_VideoListActivity.this, videoList);
                        // A new manager is created and passed to the scroll listener's
                        // constructor, so the listener reads positions from the manager actually
                        // attached to the grid.
                        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        all_videos.setLayoutManager(staggeredGridLayoutManager);
                        all_videos.setAdapter(videoAdapter);

                        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(staggeredGridLayoutManager) {
                            @Override
                            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                                // equalsIgnoreCase(null) returns false, so a null nextPage passes
                                // the first test and is stopped by the second; "0" stops at the
                                // first.
                                if (!"0".equalsIgnoreCase(nextPage) && nextPage != null) {
                                    loadingFrame.setVisibility(View.VISIBLE);
                                    getVideosmore(selectedCat);
                                }
                            }
                        };
                        // Replaces any listener set by an earlier getVideos call, so only one
                        // load-more trigger is active at a time.
                        all_videos.setOnScrollListener(scrollListener);
                    } else {
                        no_data.setVisibility(View.VISIBLE);
                        all_videos.setVisibility(View.GONE);
                        progressLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<Bday_VideoResponse> call, Throwable t) {
                    progressLayout.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                    all_videos.setVisibility(View.GONE);
                    CustomToast.Toast(getApplicationContext(), t.getMessage());
                }
            });
        } catch (Exception e) {
            // If enqueue throws, the whole load restarts with selectedCat rather than cat_id.
            e.printStackTrace();
            getVideos(selectedCat);
        }
    }

    /**
     * Requests the page named by nextPage for cat_id, along with all ids gathered so far, and
     * appends the result to videoList without rebuilding the adapter. It must only run after
     * getVideos has succeeded, since it uses videoList and videoAdapter.
     */
    public void getVideosmore(String cat_id) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Authorization", Shared_Utils.getPref(Globle.accessToken));

        Call<Bday_VideoResponse> call = Bday_APIClient.getInterface().
                getCat_Video(headers, Globle.appid, nextPage, cat_id, ids.toString());
        call.enqueue(new Callback<Bday_VideoResponse>() {
            @Override
            public void onResponse(Call<Bday_VideoResponse> call,
                                   Response<Bday_VideoResponse> response) {
                if (response.body() != null) {
                    Bday_VideoResponse vmodel = response.body();
                    loadingFrame.setVisibility(View.GONE);
                    // nextPage is updated from any non-null body, even one without data, which can
                    // stop further loading.
                    nextPage = vmodel.getNext_page();
                    if (vmodel.getData() != null) {
                        // Each page's items are reversed in place before they are added, so they
                        // appear in the opposite order to the response.
                        Collections.reverse(vmodel.getData());
                        ids.append(vmodel.getIds()).append("|");
                        int start = videoList.size();
                        for (int i = 0; i < vmodel.getData().size(); i++) {
                            // There is no itemCount != 0 test here, so with itemCount 0 a null
                            // goes first. In the 12-video example, a 6-video page gets a null
                            // before its 4th item (itemCount 15), giving 3, null, 3.
                            if (itemCount % adInterval == 0) {
                                videoList.add(null);
                            }
                            videoList.add(vmodel.getData().get(i));
                            itemCount++;
                        }
                        // start is the list size before appending, so the notified range covers
                        // exactly the new videos and null slots, 7 in the example.
                        videoAdapter.notifyItemRangeInserted(start, videoList.size() - start);
                    } else {
                        loadingFrame.setVisibility(View.GONE);
                        CustomToast.Toast(Bday_VideoListActivity.this, "No more data available");
                    }
                } else {
                    loadingFrame.setVisibility(View.GONE);
                    CustomToast.Toast(Bday_VideoListActivity.this, "No more data available");
                }
            }

            @Override
            public void onFailure(Call<Bday_VideoResponse> call, Throwable t) {
                loadingFrame.setVisibility(View.GONE);
                CustomToast.Toast(getApplicationContext(), t.getMessage());
            }
        });
    }

    /**
     * Creates the AdMob interstitial in the static field and calls loadAd twice: first with a
     * request listing test devices, then with a plain request.
     */
    public void loadinterstialAd() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(
                R.string.admob_intrestritial));
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("FCDEC1BE76E1E2CCE0AB6E53BFF1A888")
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("BA6A84BD72156920C1097A8901E6C712")
                .addTestDevice("5F24FF91391A29CE6D7855DCCE2C524B")
                .addTestDevice("9BE8707E2ED2397AC39B743D41D8CCFF")
                .build();
        mInterstitialAd.loadAd(adRequest1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of running the default back handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Both interstitials begin loading before the layout is set; the Facebook one uses the
        // same unit id that InitActions loads again through Admob_Helper.
        loadinterstialAd();
        fInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_intrestritial));
        fInterstitialAd.loadAd();

        setContentView(R.layout.videolist_activity);
        FindByIds();
        InitActions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared MBitApp.Click flag whenever this screen returns to the foreground.
        MBitApp.Click = false;
    }

}
