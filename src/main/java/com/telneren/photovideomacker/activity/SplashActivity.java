/*
 * Shows a full-screen splash that logs in and then moves on to Bday_MainActivity once an
 * interstitial closes or fails, or after a fixed wait. onCreate initialises both ad SDKs and
 * starts the login request and then startSplash, with no ordering between them, so navigation can
 * happen before login finishes. Login saves the token, in the form type, space, value, together
 * with several base values in shared preferences, where the video screens read the token later.
 * Online with ADS_STATUS set, an AdMob interstitial is tried first, and a Facebook one only if
 * that fails to load.
 */
package com.telneren.photovideomacker.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.telneren.photovideomacker.APIThings.Bday_APIClient;
import com.telneren.photovideomacker.R;
import com.telneren.photovideomacker.extra.Admob_Helper;
import com.telneren.photovideomacker.model.Model_Login;
import com.telneren.photovideomacker.others.Globle;
import com.telneren.photovideomacker.others.utils.Shared_Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    private com.google.android.gms.ads.InterstitialAd interstitialAd;
    private InterstitialAd fbInterstitialAd;
    private String TAG = "tag";
    /**
     * Static switch checked by startSplash; false skips the ads and takes the 5-second path even
     * with a network.
     */
    public static boolean ADS_STATUS = true;
    private final Handler handler = new Handler();

    /**
     * Fallback interstitial: it shows as soon as it loads and moves on to the main screen when it
     * errors or is dismissed. If it neither loads nor errors, the splash stays open.
     */
    private void LoadFullAdd() {
        fbInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_intrestritial));
        fbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                fbInterstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                goToMain();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                goToMain();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        fbInterstitialAd.loadAd();
    }


    /**
     * Sends the secret key to the login endpoint. A successful HTTP status saves the token and
     * base values; any other status, or a failure, shows a toast, and nothing waits for this
     * result.
     */
    private void Method_API_login() {

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("X-Requested-With", "XMLHttpRequest");

        Call<Model_Login> call = Bday_APIClient.getInterface().login_api(headers, Globle.SecretKey);
        try {
            call.enqueue(new Callback<Model_Login>() {
                @Override
                public void onResponse(Call<Model_Login> call, Response<Model_Login> response) {
                    if (response.isSuccessful()) {

                        // Joined with one space, so a type "Bearer" and a token "xyz" are stored
                        // as "Bearer xyz"; Bday_VideoListActivity sends this value as its
                        // Authorization header unchanged.
                        String accessToken = response.body().getTokenType() + " " + response.body().getAccessToken();
                        Shared_Utils.setPref(Globle.accessToken, accessToken);
                        Shared_Utils.setPref(Globle.Main_base, response.body().getMainBaseAds());
                        Shared_Utils.setPref(Globle.BaseU01, response.body().getBase01());
                        Shared_Utils.setPref(Globle.BaseC02, response.body().getBase02());
                        Shared_Utils.setPref(Globle.BaseV03, response.body().getBase03());
                        Shared_Utils.setPref(Globle.BaseA04, response.body().getBase04());
                    } else {
                        Toast.makeText(getApplicationContext(), "Something Went Wrong.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Model_Login> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Both calls come before setContentView, because a window feature must be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash_activity);
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, getResources()
                .getString(R.string.app_id));

        Admob_Helper.addTestDevide();

        Method_API_login();
        startSplash();


    }

    private void startSplash() {
        // Offline, or with ads disabled, the screen waits 5 seconds and then moves on.
        if (isNetworkAvailable(getApplicationContext()) && ADS_STATUS) {
            try {
                loadFullScreenAds();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    goToMain();

                }
            }, 5 * 1000);
        }
    }

    /**
     * Back or a rotation during the offline wait drops it; a recreated splash starts its own.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public boolean isNetworkAvailable(Context contx) {
        ConnectivityManager cm = (ConnectivityManager) contx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Loads an AdMob interstitial that is shown as soon as it loads. A load failure hands over to
     * LoadFullAdd, and closing the ad goes to the main screen.
     */
    public void loadFullScreenAds() throws Exception{

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_intrestritial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                LoadFullAdd();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                goToMain();
            }
        });
    }

    /**
     * finish removes the splash, so pressing back on the main screen does not return here.
     */
    private void goToMain() {
        startActivity(new Intent(this, Bday_MainActivity.class));
        finish();
    }
}
