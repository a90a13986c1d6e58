/*
 * Stand-in for Google's ad SDK (com.google.android.gms.ads), which Maven Central does not serve in a
 * version that has both InterstitialAd and LoadAdError. There is no ad network here: every load
 * fails, on the main thread, through both onAdFailedToLoad callbacks, so the app's fallbacks run.
 */
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
