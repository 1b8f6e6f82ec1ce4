/*
 * Reads and writes strings and booleans in the "user" SharedPreferences file, opened with
 * MODE_PRIVATE on every call. Writes use commit(), so each save, and clean(), finishes on the
 * calling thread before the method returns.
 */
package com.velrodex.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the logged-in user (token, user info, switches). They live in their own file, so
 * clean() at logout wipes them without touching the app-level flags of AppSharePreferencesUtil.
 */
public class UserSharedPreferencesUtil {

    private static final String USERINFO = "user";

    public static void saveString(Context context, String key, String data) {
        SharedPreferences save;
        save = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        save.edit().putString(key, data).commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences save;
        save = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        // A missing key reads as "", never null, so an unset value and a saved empty string look
        // the same to callers.
        return save.getString(key, "");
    }

    public static void saveBoolean(Context context, String key, boolean data) {
        SharedPreferences save;
        save = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        save.edit().putBoolean(key, data).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defa) {
        SharedPreferences save;
        save = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        // defa is returned only when the key was never saved or has been cleared.
        return save.getBoolean(key, defa);
    }

    public static void clean(Context context) {
        SharedPreferences save;
        save = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        // clear() removes every key in this file in one commit.
        save.edit().clear().commit();
    }
}
