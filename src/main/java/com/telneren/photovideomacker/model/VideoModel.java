/*
 * Describes one video item parsed by Gson and builds full addresses from its stored file names on
 * request. The getters for purl, vthumb and vurl each join Globle.imagevideourl, three values read
 * from Shared_Utils preferences, Globle.appid and the file name, separated by "/". Because the
 * preferences are read on every call, the address reflects whatever they hold at that moment.
 */
package com.telneren.photovideomacker.model;

import com.google.gson.annotations.SerializedName;
import com.telneren.photovideomacker.others.Globle;
import com.telneren.photovideomacker.others.utils.Shared_Utils;

public class VideoModel {

    @SerializedName("id")
    private String id;

    @SerializedName("purl")
    private String purl;

    /**
     * Primitive int, so a reply without "vcount" leaves it at 0 rather than null.
     */
    @SerializedName("vcount")
    private int vcount;

    @SerializedName("vname")
    private String vname;

    @SerializedName("vthumb")
    private String vthumb;

    @SerializedName("vurl")
    private String vurl;

    public String getId(){
        return id;
    }

    public String getPurl(){

        // A null name returns "" instead of an address. An empty name skips the replace below and
        // still returns the full prefix ending in "/".
        if (this.purl==null) {
            return "";
        }
        if (this.purl!=null && !this.purl.isEmpty()) {
            // Rewrites the stored field itself, so "clip.crt" becomes "clip.mp4". No "crt" is left
            // after the rewrite, so repeated calls return the same address.
            this.purl = this.purl.replace("crt", "mp4");
        }
        return Globle.imagevideourl + Shared_Utils.getPref(Globle.Main_base)+"/"+Shared_Utils.getPref(Globle.BaseU01)+"/"+Shared_Utils.getPref(Globle.BaseV03)+"/"+Globle.appid+"/"+this.purl;
    }

    public int getVcount(){
        return vcount;
    }

    public String getVname(){
        return vname;
    }

    public String getVthumb(){
        // Unlike the other two address getters, this one uses the thumbnail name as is, with no
        // "crt" replacement.
        if (this.vthumb == null){
            return "";
        }
        return Globle.imagevideourl + Shared_Utils.getPref(Globle.Main_base)+"/"+Shared_Utils.getPref(Globle.BaseU01)+"/"+Shared_Utils.getPref(Globle.BaseV03)+"/"+Globle.appid+"/"+this.vthumb;
    }

    public String getVurl(){

        if (this.vurl==null){
            return "";
        }

        if (this.vurl!=null && !this.vurl.isEmpty()) {
            this.vurl = this.vurl.replace("crt", "mp4");
        }
        return Globle.imagevideourl + Shared_Utils.getPref(Globle.Main_base)+"/"+Shared_Utils.getPref(Globle.BaseU01)+"/"+Shared_Utils.getPref(Globle.BaseV03)+"/"+Globle.appid+"/"+this.vurl;
    }

    public void setId(String id){
        this.id = id;
    }

    public void setPurl(String purl){
        this.purl = purl;
    }

    public void setVcount(int vcount){
        this.vcount = vcount;
    }

    public void setVname(String vname){
        this.vname = vname;
    }

    public void setVthumb(String vthumb){
        this.vthumb = vthumb;
    }

    public void setVurl(String vurl){
        this.vurl = vurl;
    }

}
