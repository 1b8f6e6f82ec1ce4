/*
 * Stores app-wide flags, strings and ints in one private SharedPreferences file named by APPINFO,
 * with the key names kept as constants. Every write uses commit, so it reaches disk before
 * returning and blocks the calling thread while it does.
 */
package com.velrodex.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSharePreferencesUtil {
    /**
     * These strings are the names stored on disk, so changing one leaves earlier saved values
     * under the old key, where they can no longer be read.
     */
    public static final String WELFARE = "welfare";
    public static final String FIRSTSHOW = "is first show dialog";
    public static final String FIRST_CANCEL_NOTION = "first cancel notion";
    public static final String WECHART_LOGIN = "wechart login";
    public static final String AUTH_URL = "auth url";
    public static final String LOCATION_PERMISSION_CODE = "execLocationCode  permission";
    public static final String PROVICE_CITY = "json for provices city dis";

    public static final String FIRST_GUIDE = "guide";
    //协议
    public static final String PROTOCOL = "protocol";
    public static final String AGREE_PROTOCOL = "agree protocol";

    /**
     * Every method reads and writes only this file, so these keys cannot clash with other
     * preference files.
     */
    private static final String APPINFO = "app";

    /**
     * A null data unboxes to a NullPointerException in putBoolean.
     */
    public static void saveBooleanForAPP(Context context, String key, Boolean data) {

        SharedPreferences save;
        save = context.getSharedPreferences(APPINFO, Context.MODE_PRIVATE);
        save.edit().putBoolean(key, data).commit();

    }

    public static boolean getBooleanForAPP(Context context, String key, boolean defa) {

        SharedPreferences save;
        save = context.getSharedPreferences(APPINFO, Context.MODE_PRIVATE);
        return save.getBoolean(key, defa);

    }

    public static void saveStringForApp(Context context, String key, String data) {

        SharedPreferences save;
        save = context.getSharedPreferences(APPINFO, Context.MODE_PRIVATE);
        save.edit().putString(key, data).commit();

    }

    /**
     * A missing key returns an empty string, so callers cannot tell an absent value from a stored
     * empty one.
     */
    public static String getStringForApp(Context context, String key) {

        SharedPreferences save;
        save = context.getSharedPreferences(APPINFO, Context.MODE_PRIVATE);
        return save.getString(key, "");

    }

    public static void saveIntForApp(Context context, String key, int data) {

        SharedPreferences save;
        save = context.getSharedPreferences(APPINFO, Context.MODE_PRIVATE);
        save.edit().putInt(key, data).commit();

    }

    /**
     * A missing key returns 1, not 0.
     */
    public static int getIntForApp(Context context, String key) {

        SharedPreferences save;
        save = context.getSharedPreferences(APPINFO, Context.MODE_PRIVATE);
        return save.getInt(key, 1);

    }

    /**
     * Removes one key, and later reads then return the defaults above.
     */
    public static void cleanForApp(Context context, String key) {
        SharedPreferences save;
        save = context.getSharedPreferences(APPINFO, Context.MODE_PRIVATE);
        save.edit().remove(key).commit();
    }

}
