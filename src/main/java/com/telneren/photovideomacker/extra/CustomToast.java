/*
 * Shows the given message as a short Android toast in the given context.
 */
package com.telneren.photovideomacker.extra;

import android.content.Context;

public class CustomToast {

    public static void Toast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }
}
