/*
 * Lazily creates one shared ToastUtil and shows each message as a short toast on MyApplication's
 * context, so it works where no activity is at hand.
 */
package com.velrodex.utils;

import android.widget.Toast;

import com.velrodex.base.MyApplication;

/**
 * Shows short toasts with the application context, so callers need no Context.
 */
public class ToastUtil {
    private static ToastUtil instance;

    public static ToastUtil getInstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void show(CharSequence msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
