package com.telneren.photovideomacker.extra;

import android.app.Application;

import com.telneren.photovideomacker.others.Globle;
import com.telneren.photovideomacker.others.utils.Shared_Utils;

/**
 * The application: preferences are ready before any screen reads them.
 */
public class MBitApp extends Application {
    /**
     * Set by a tap on a video so that a second tap opens no second editor; the video list clears it
     * when it comes back.
     */
    public static boolean Click = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Shared_Utils.init(this);
    }

    public static String getKotlinAuther_API() {
        return Globle.apiurl;
    }
}
