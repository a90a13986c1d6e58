/*
 * Holds app-wide static strings used as configuration, plus one VideoModel slot shared by any code
 * that reads or writes it.
 */
package com.telneren.photovideomacker.others;

import com.telneren.photovideomacker.model.VideoModel;

public class Globle
{
    public static String appid = "YOUR_APP_ID";
    public static String Main_base = "Base";
    public static String BaseC02 = "Category_image";
    public static String BaseU01 = "Upload_image";
    public static String BaseV03 = "Video_image";
    public static String BaseA04 = "Ads_image";
    public static String SecretKey ="012WkZKnn/mnf/rXSl9PJVGHY8SHIFFKOUhqITSRMXNRsPDgdjqncubogRGtcjbS";
    public static String accessToken = "access_token";
    public static String imagevideourl = "http://photovideo.example/";
    public static String apiurl = "https://api.example/api/auth/";

    /**
     * Starts null, so readers must handle the case where nothing has been stored yet; none of
     * these fields is final.
     */
    public static VideoModel staticVideoModelData = null;


}
