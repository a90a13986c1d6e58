/*
 * Stand-in for Google's ad SDK (com.google.android.gms.ads), which Maven Central does not serve in a
 * version that has both InterstitialAd and LoadAdError. There is no ad network here: every load
 * fails, on the main thread, through both onAdFailedToLoad callbacks, so the app's fallbacks run.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClosed() {
    }

    /**
     * Reports a failed load of the ad to whichever listener it holds once the main looper runs.
     */
    static void failLater(Ad ad) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            AdListener listener = ad.listener;
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad network."));
            }
        });
    }

    /**
     * What an interstitial and a banner share: a unit id and a listener.
     */
    static class Ad {
        String adUnitId;
        AdListener listener;
    }
}
