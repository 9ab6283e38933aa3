/*
 * Stores user strings and ints in two private SharedPreferences files. One is named by the
 * KEY_FIRSTUSE value and holds the first-in strings; the other is named by PREFIX_NAME and holds
 * settings. Each call opens its file by name from the given Context, and missing keys read as an
 * empty string or 0.
 */
package com.drarorel.foodsafe.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**   
 * @Description: 存取用户信息 
 */
public final class UserPreference {
    private static final String PREFIX_NAME = "user_prefer";
    public static final String KEY_FIRSTUSE = "first_in";
    public static final String KEY_VERSION = "first_version";

    public static void setFirstInString(Context context, String key, String value) {
        // The file name here is the value of KEY_FIRSTUSE, so these entries live apart from the
        // settings file.
        SharedPreferences preferences = context.getSharedPreferences(UserPreference.KEY_FIRSTUSE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply writes to disk in the background, so this returns before the write finishes.
        editor.apply();
    }

    public static String getFirstInString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(UserPreference.KEY_FIRSTUSE,
                Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public static void setSettingString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes before returning, unlike the apply calls in the other two setters.
        editor.commit();
    }

    public static String getSettingString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public static void setSettingInt(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getSettingInt(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFIX_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(key, 0);
    }
}
