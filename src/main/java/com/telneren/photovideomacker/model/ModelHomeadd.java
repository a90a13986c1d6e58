/*
 * Carries one ad entry read from JSON. Each of its eight string fields is bound by @SerializedName
 * to the key of the same name and is marked @Expose. The getters and setters only read and write
 * the fields, with no checks or conversion, so a key missing from the JSON leaves its field null.
 */
package com.telneren.photovideomacker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelHomeadd {

    @SerializedName("addes")
    @Expose
    private String addes;
    @SerializedName("ads")
    @Expose
    private String ads;
    @SerializedName("adsicon")
    @Expose
    private String adsicon;
    @SerializedName("adstype")
    @Expose
    private String adstype;
    @SerializedName("adsurl")
    @Expose
    private String adsurl;
    @SerializedName("adtitle")
    @Expose
    private String adtitle;
    /**
     * "appid" is kept as a String, not a number, so leading zeros or non-digit text stay exactly
     * as sent.
     */
    @SerializedName("appid")
    @Expose
    private String appid;
    @SerializedName("id")
    @Expose
    private String id;

    public String getAddes() {
        return addes;
    }

    public String getAds() {
        return ads;
    }

    public String getAdsicon() {
        return adsicon;
    }

    public String getAdstype() {
        return adstype;
    }

    public String getAdsurl() {
        return adsurl;
    }

    public String getAdtitle() {
        return adtitle;
    }

    public String getAppid() {
        return appid;
    }

    public String getId() {
        return id;
    }

    public void setAddes(String addes) {
        this.addes = addes;
    }

    public void setAds(String ads) {
        this.ads = ads;
    }

    public void setAdsicon(String adsicon) {
        this.adsicon = adsicon;
    }

    public void setAdstype(String adstype) {
        this.adstype = adstype;
    }

    public void setAdsurl(String adsurl) {
        this.adsurl = adsurl;
    }

    public void setAdtitle(String adtitle) {
        this.adtitle = adtitle;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setId(String id) {
        this.id = id;
    }
}
