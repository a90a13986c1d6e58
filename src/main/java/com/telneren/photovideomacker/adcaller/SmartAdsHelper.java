/*
 * Puts ads into one screen's views for the activity it was made with: a banner or a native ad
 * fills a given container, while an interstitial is loaded first and shown later. loadNativeFullAd
 * requests an ad and, once it arrives, showNativeAd builds the fb_custom_ad card and swaps it into
 * the container; a failed load is ignored, so the container keeps what it held. loadFBAd must run
 * before showAd, which shows only an ad that has finished loading.
 */
package com.telneren.photovideomacker.adcaller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telneren.photovideomacker.R;

import java.util.Arrays;

/**
 * Loads one screen's ads with the unit ids of Config. A screen goes on as it is when an ad fails.
 */
public class SmartAdsHelper {
    private final Activity activity;
    private InterstitialAd interstitialAd;

    public SmartAdsHelper(Activity activity) {
        this.activity = activity;
    }

    public void loadBanner(FrameLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(Config.adBanner);
        // Clearing first means a repeated call leaves one banner in the container, not a stack of
        // them.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void loadNativeFullAd(FrameLayout container) {
        NativeAd nativeAd = new NativeAd(activity, Config.adNative);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // A load that ends while the screen is closing adds no views to it; the identity
                // check ties the callback to this request's ad.
                if (ad == nativeAd && !activity.isFinishing()) {
                    showNativeAd(nativeAd, container);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Fills fb_custom_ad with the ad and puts it into the container.
     */
    private void showNativeAd(NativeAd nativeAd, FrameLayout container) {
        // Drops any views the ad was registered with before, so it is tied only to the card built
        // below.
        nativeAd.unregisterView();
        NativeAdLayout adLayout = new NativeAdLayout(activity);
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fb_custom_ad, adLayout, false);
        adLayout.addView(adView);
        container.removeAllViews();
        container.addView(adLayout);

        LinearLayout adChoices = adView.findViewById(R.id.ad_choices_container);
        // Index 0 puts the ad choices view ahead of anything the layout already has in that row.
        adChoices.addView(new AdOptionsView(activity, nativeAd, adLayout), 0);
        TextView title = adView.findViewById(R.id.native_ad_title);
        title.setText(nativeAd.getAdvertiserName());
        ((TextView) adView.findViewById(R.id.native_ad_body)).setText(nativeAd.getAdBodyText());
        ((TextView) adView.findViewById(R.id.native_ad_social_context)).setText(nativeAd.getAdSocialContext());
        ((TextView) adView.findViewById(R.id.native_ad_sponsored_label)).setText(nativeAd.getSponsoredTranslation());
        Button action = adView.findViewById(R.id.native_ad_call_to_action);
        action.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the card's layout does not shift
        // when there is no call to action.
        action.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        MediaView media = adView.findViewById(R.id.native_ad_media);
        AdIconView icon = adView.findViewById(R.id.native_ad_icon);
        // Only the title and the button are passed as clickable views; the body, social context
        // and label are shown but not listed.
        nativeAd.registerViewForInteraction(adView, media, icon, Arrays.asList(title, action));
    }

    public void loadFBAd() {
        interstitialAd = new InterstitialAd(activity, Config.adInterstial);
        interstitialAd.loadAd();
    }

    public void showAd() {
        // A call before loadFBAd, or before the ad has loaded, shows nothing and leaves no request
        // to show it later.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
