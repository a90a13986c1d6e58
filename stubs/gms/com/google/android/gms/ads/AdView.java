/*
 * Stand-in for Google's ad SDK (com.google.android.gms.ads), which Maven Central does not serve in a
 * version that has both InterstitialAd and LoadAdError. There is no ad network here: every load
 * fails, on the main thread, through both onAdFailedToLoad callbacks, so the app's fallbacks run.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private final AdListener.Ad ad = new AdListener.Ad();

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        ad.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        ad.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdListener.failLater(ad);
    }
}
