/*
 * Reports whether external storage is mounted for reading and writing; a read-only mount yields
 * false.
 */
package com.telneren.photovideomacker.others;

import android.os.Environment;

public class FindSDCard {

    public static boolean isSDCardPresent() {

        if (Environment.getExternalStorageState().equals(

                Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }

}
