/*
 * Stand-in for Google's ad SDK (com.google.android.gms.ads), which Maven Central does not serve in a
 * version that has both InterstitialAd and LoadAdError. There is no ad network here: every load
 * fails, on the main thread, through both onAdFailedToLoad callbacks, so the app's fallbacks run.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
