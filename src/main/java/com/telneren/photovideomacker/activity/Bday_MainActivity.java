/*
 * Home screen with three image buttons: start a new video after storage permission is granted,
 * open saved creations in Bday_AlbumActivity, or share the app's store link. InitActions checks
 * connectivity, requests Play in-app update info and loads native, banner and full-screen ads
 * through SmartAdsHelper. The update task is requested once; its success listener starts an
 * immediate update, and onResume attaches the listener again once the task is complete. Pressing
 * back opens an exit dialog that loads a Facebook native ad into itself and offers rate and exit
 * actions, and a granted permission result with request code 1 opens Bday_VideoListActivity.
 */
package com.telneren.photovideomacker.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.telneren.photovideomacker.R;
import com.telneren.photovideomacker.adcaller.SmartAdsHelper;
import com.telneren.photovideomacker.extra.CustomToast;
import com.telneren.photovideomacker.others.Globle;
import com.telneren.photovideomacker.others.utils.Shared_Str;
import com.telneren.photovideomacker.others.utils.Shared_Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Bday_MainActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView img;
    private ImageView img2;
    private ImageView img3;
    public FrameLayout nativeAdContainer;
    public FrameLayout bannerContainer;
    public SmartAdsHelper adsHelper;
    /**
     * Not changed anywhere in this class, so the create button is always handled.
     */
    public boolean adsEnabled = true;
    public Task<AppUpdateInfo> updateInfoTask;
    public AppUpdateManager appUpdateManager;
    /**
     * Passed to startUpdateFlowForResult to tag the update flow.
     */
    public int RC_APP_UPDATE = 11;
    public int exitDialogCount = 0;
    private LinearLayout fbadView;
    private NativeAdLayout nativeAdLayout;
    /**
     * Holds the view of the most recent exit dialog; inflateAdddiloge looks up its ad containers
     * here when the native ad arrives, so it must be assigned by then.
     */
    public View dialogView;

    /**
     * Every back press builds a new dialog and a new native ad request. The ad request starts
     * before dialogView is inflated, and the ad is placed into the dialog only later, from
     * onAdLoaded.
     */
    private void ExitDialog() {
        loadFBNativeAddailoge();

        dialogView = getLayoutInflater().inflate(R.layout.exit_dialog, null);

        TextView exit = dialogView.findViewById(R.id.exit);
        TextView rate = dialogView.findViewById(R.id.rate);
        nativeAdLayout = dialogView.findViewById(R.id.native_ad_container);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        // The transparent window background lets the inflated layout supply its own background and
        // shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Showing a dialog while the activity is finishing can raise a bad-token window error, so
        // it is skipped then.
        if (!isFinishing()) {
            dialog.show();
        }

        rate.setOnClickListener(view -> rateApp(dialog, view));
        exit.setOnClickListener(view -> exitApp(dialog, view));
    }

    private void FindId() {
        img = findViewById(R.id.img);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        bannerContainer=findViewById(R.id.banner_container);
        nativeAdContainer=findViewById(R.id.fb_native);

    }

    /**
     * Connectivity gates only getadsapi; the update check and the ad loads run whether or not a
     * network is available.
     */
    private void InitActions() {
        if (isConnectingToInternet()) {
            getadsapi();
        } else {
            CustomToast.Toast(this, "Please Connect to Internet.");
        }

        appUpdateManager = AppUpdateManagerFactory.create(this);
        updateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Attached while the task may still be pending, so startUpdateFlow runs as soon as the
        // update info arrives.
        updateInfoTask.addOnSuccessListener(this::startUpdateFlow);
        // onClick uses this helper, which is safe because clicks cannot arrive before onCreate has
        // returned.
        adsHelper=new SmartAdsHelper(this);

        adsHelper.loadNativeFullAd(nativeAdContainer);
        adsHelper.loadBanner(bannerContainer);
        adsHelper.loadFBAd();
    }

    private void InitListeners() {
        img.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
    }

    private void rateApp(AlertDialog dialog, View view) {
        String packageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }

        dialog.dismiss();
    }

    private void exitApp(AlertDialog dialog, View view) {
        // Dismissing before finish keeps the dialog window from outliving the activity.
        dialog.dismiss();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views must be bound before InitListeners sets their click handlers and InitActions hands
        // containers to the ad helper.
        FindId();
        InitListeners();
        InitActions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img:
                if (adsEnabled) {
                    if (isConnectingToInternet()) {
                        // Skipped only when none of the API values is stored
                        if (!(TextUtils.isEmpty(Shared_Utils.get(Shared_Str.KEY)) && TextUtils.isEmpty(Shared_Utils.get(Shared_Str.APIV)) && TextUtils.isEmpty(Shared_Utils.get(Shared_Str.APIB)))) {
                            // Navigation happens in onRequestPermissionsResult, not here; request
                            // code 1 must match the check there. When the permission is already
                            // granted, the callback still arrives with a granted result.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1
                            );
                        }
                    } else {
                        CustomToast.Toast(this, "Please Connect to Internet.");
                    }
                }
                break;
            case R.id.img2:

                startActivity(new Intent(this, Bday_AlbumActivity.class));
                // The album opens and the full-screen ad is requested regardless of connectivity.
                adsHelper.showAd();

                break;
            case R.id.img3:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "I\u2019ve use this Application. Download on Google Play..\n\n");
                    String text = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    // The chooser lets the user pick the target app each time; any failure is only
                    // logged and the screen stays as it is.
                    startActivity(Intent.createChooser(shareIntent, "Share App..."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void getadsapi() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Authorization", Shared_Utils.getPref(Globle.accessToken));
    }

    /**
     * Starts an immediate, full-screen Play update only when an update is available and that type
     * is allowed. A cancelled or failed update needs no result handling: onResume offers it again.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            // Request the update.

            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                try {
                    // An IntentSender failure is only logged, so the user stays on this screen
                    // without an update.
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            Bday_MainActivity.this,
                            RC_APP_UPDATE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Once the task has completed, a listener added to it runs right away with the same cached
     * info, so an available immediate update is requested again on every resume. While the task is
     * still pending, InitActions' listener alone will start the flow.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (updateInfoTask.isComplete()) {
            updateInfoTask.addOnSuccessListener(this::startUpdateFlow);
        }

    }

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly; only the dialog's exit action calls finish.
        ExitDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Matches the request code used in onClick for the storage permission.
            if (requestCode == 1) {
                startActivity(new Intent(this, Bday_VideoListActivity.class));
                adsHelper.showAd();
            }

        }
    }


    /**
     * Detaches the ad from any earlier view, inflates fb_custom_ad into the current dialog's ad
     * container, fills title, body, social context, call to action and sponsored label from the
     * ad, and registers the views for clicks and impression tracking. Since each dialog has its
     * own dialogView, each call adds to a fresh container.
     */
    private void inflateAdddiloge(NativeAd nativeAd) {

        nativeAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = dialogView.findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(Bday_MainActivity.this);
        // Inflate the Ad view.
        fbadView = (LinearLayout) inflater.inflate(R.layout.fb_custom_ad, nativeAdLayout, false);
        nativeAdLayout.addView(fbadView);


        // Add the AdChoices icon
        LinearLayout adChoicesContainer = dialogView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Bday_MainActivity.this, nativeAd, nativeAdLayout);
        // Cleared first so the container holds exactly one AdChoices view, inserted at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = fbadView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = fbadView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = fbadView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = fbadView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = fbadView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = fbadView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = fbadView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks; the media and icon views
        // are passed so the SDK can fill them.
        nativeAd.registerViewForInteraction(fbadView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    private NativeAd fbnativeAd;

    /**
     * True when an active network reports itself connected; this does not check that any server is
     * reachable.
     */
    private boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Replaces fbnativeAd on each call, so an earlier request that finishes late fails the
     * identity check in onAdLoaded. Load errors are ignored and the dialog then stays without an
     * ad.
     */
    private void loadFBNativeAddailoge() {
        fbnativeAd = new NativeAd(this, getString(R.string.fb_native));
        fbnativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only the most recently requested ad is shown
                if (fbnativeAd != null && fbnativeAd == ad) {
                    // Inflate Native Ad into Container
                    inflateAdddiloge(fbnativeAd);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });

        // Request an ad
        fbnativeAd.loadAd();
    }


}
