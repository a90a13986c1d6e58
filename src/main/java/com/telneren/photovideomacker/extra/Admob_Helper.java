/*
 * Holds one interstitial in a static field that every screen shares, and registers the listed
 * devices for test ads with the Mobile Ads SDK. LoadFbIntrestitialAds replaces the kept ad with a
 * fresh request; ShowFbIntrestitialAds either shows it at once or, when it has not loaded,
 * replaces it with a new one that shows itself on load, and reports the outcome through
 * MyListener.
 */
package com.telneren.photovideomacker.extra;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;

/**
 * Keeps one Facebook interstitial for the whole app.
 */
public class Admob_Helper {
    /**
     * Null until the first call; each load call, and each show call that finds no loaded ad,
     * replaces the ad kept before.
     */
    public static InterstitialAd fbInterstitialAd;

    public interface MyListener {
        void callback(String id);

        void callback2(String status);
    }

    public static void addTestDevide() {
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("FCDEC1BE76E1E2CCE0AB6E53BFF1A888", "B3EEABB8EE11C2BE770B684D95219ECB",
                        "BAD63A84256754A423AF219D5F1415A9", "5FA3351DFA58CFE28358033138BEC367", "9BC8AE73CB938C0FAE7460DED79CA836"))
                .build());
    }

    public static void LoadFbIntrestitialAds(Activity activity, String id) {
        fbInterstitialAd = new InterstitialAd(activity, id);
        fbInterstitialAd.loadAd();
    }

    /**
     * Shows the kept interstitial if it has loaded, else loads one and shows it once it loads.
     * callback(id) follows a closed ad, callback2(status) an ad that could not be shown.
     */
    public static void ShowFbIntrestitialAds(Activity activity, MyListener listener, String id) {
        boolean loaded = fbInterstitialAd != null && fbInterstitialAd.isAdLoaded();
        if (!loaded) {
            fbInterstitialAd = new InterstitialAd(activity, id);
        }
        // The listener works on this local reference, so it shows and reports on the ad it was set
        // on even if a later call replaces the field.
        InterstitialAd ad = fbInterstitialAd;
        ad.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad loadedAd) {
                ad.show();
            }

            @Override
            public void onError(Ad failedAd, AdError adError) {
                listener.callback2(adError.getErrorMessage());
            }

            @Override
            public void onInterstitialDismissed(Ad closedAd) {
                // The caller gets back the unit id it passed in, not one read from the ad.
                listener.callback(id);
            }

            @Override
            public void onInterstitialDisplayed(Ad shownAd) {
            }

            @Override
            public void onAdClicked(Ad clickedAd) {
            }

            @Override
            public void onLoggingImpression(Ad seenAd) {
            }
        });
        if (loaded) {
            ad.show();
        } else {
            ad.loadAd();
        }
    }
}
