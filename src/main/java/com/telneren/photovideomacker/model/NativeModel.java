/*
 * Holds one ad record with the same keys as ModelHomeadd except "appid", seven string fields in
 * all. Gson fills them through @SerializedName, and no field carries @Expose. Reading and writing
 * go only through the accessors below, which neither check nor convert values, so a key missing
 * from the JSON leaves its field null.
 */
package com.telneren.photovideomacker.model;

import com.google.gson.annotations.SerializedName;

public class NativeModel{

    @SerializedName("id")
    private String id;

    @SerializedName("addes")
    private String addes;

    @SerializedName("ads")
    private String ads;

    @SerializedName("adsicon")
    private String adsicon;

    @SerializedName("adstype")
    private String adstype;

    @SerializedName("adsurl")
    private String adsurl;

    @SerializedName("adtitle")
    private String adtitle;

    public String getId(){
        return id;
    }

    /**
     * The accessors use lower-case names such as getaddes, so tools that derive bean properties
     * from get/set prefixes may not match them to the fields. Gson reads the fields directly and
     * is not affected.
     */
    public String getaddes(){
        return addes;
    }

    public String getads(){
        return ads;
    }

    public String getadsicon(){
        return adsicon;
    }

    public String getadstype(){
        return adstype;
    }

    public String getadsurl(){
        return adsurl;
    }

    public String getadtitle(){
        return adtitle;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setaddes(String addes){
        this.addes = addes;
    }

    public void setads(String ads){
        this.ads = ads;
    }

    public void setadsicon(String adsicon){
        this.adsicon = adsicon;
    }

    public void setadstype(String adstype){
        this.adstype = adstype;
    }

    public void setadsurl(String adsurl){
        this.adsurl = adsurl;
    }

    public void setadtitle(String adtitle){
        this.adtitle = adtitle;
    }
}
