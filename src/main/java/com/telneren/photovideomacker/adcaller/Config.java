/*
 * Holds the ad unit identifiers as public static strings that any code can read or reassign.
 */
package com.telneren.photovideomacker.adcaller;

public class Config {
 public static String adBanner = "YOUR_BANNER_AD_UNIT_ID";
 public static String adInterstial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
 public static String adNative = "YOUR_NATIVE_AD_UNIT_ID";

}
