/*
 * Stand-in for Google's ad SDK (com.google.android.gms.ads), which Maven Central does not serve in a
 * version that has both InterstitialAd and LoadAdError. There is no ad network here: every load
 * fails, on the main thread, through both onAdFailedToLoad callbacks, so the app's fallbacks run.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private final AdListener.Ad ad = new AdListener.Ad();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        ad.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return ad.adUnitId;
    }

    public void setAdListener(AdListener listener) {
        ad.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdListener.failLater(ad);
    }

    /**
     * No ad ever loads here, so there is never one to show.
     */
    public void show() {
    }
}
