/*
 * Stand-in for Google's ad SDK (com.google.android.gms.ads), which Maven Central does not serve in a
 * version that has both InterstitialAd and LoadAdError. There is no ad network here: every load
 * fails, on the main thread, through both onAdFailedToLoad callbacks, so the app's fallbacks run.
 */
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class MobileAds {
    private static final List<String> testDeviceIds = new ArrayList<>();

    private MobileAds() {
    }

    /**
     * With no ad network there is nothing to connect to.
     */
    public static void initialize(Context context, String appId) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        testDeviceIds.clear();
        testDeviceIds.addAll(configuration.testDeviceIds);
    }
}
