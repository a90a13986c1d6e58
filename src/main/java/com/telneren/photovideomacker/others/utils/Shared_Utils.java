/*
 * Wraps one private SharedPreferences file behind static accessors keyed by enum names, whose
 * defaults fill unset values, or by plain strings. init must run first, since each accessor uses
 * the static instance directly.
 */
package com.telneren.photovideomacker.others.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Shared_Utils {
	private static SharedPreferences instance;
	private static final String SHARED_NAME = "shared_file";

	private Shared_Utils() {
	}

	public static void init(Context appContext) {
		// Later calls are ignored, so the first context passed decides the file handle.
		if (instance == null) {
			instance = appContext.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
		}
	}

	public static void set(Shared_Int key, int value) {
		SharedPreferences.Editor editor = instance.edit();
		editor.putInt(key.getName(), value);
		// apply writes to disk in the background, but the value is readable at once.
		editor.apply();
	}


	public static void setPref(String key, String value) {
		SharedPreferences.Editor editor = instance.edit();
		editor.putString(key, value);
		editor.apply();
	}
	public static int get(Shared_Int key) {
		return instance.getInt(key.getName(), key.getDefaultValue());
	}

	// Reads a string preference, empty if unset.

	public static String getPref(String key) {
		return instance.getString(key, "");
	}



	public static void set(Shared_Str key, String value) {
		SharedPreferences.Editor editor = instance.edit();
		editor.putString(key.getName(), value);
		editor.apply();
	}

	public static String get(Shared_Str key) {
		return instance.getString(key.getName(), key.getDefaultValue());
	}

}
