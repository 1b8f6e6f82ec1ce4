package com.velrodex.utils;

import android.text.TextUtils;

/**
 * Log日志帮助类，当前不输出任何日志
 *
 */
public class LogUtil {

    /**
     * Every method here is a no-op; messages are checked but never written.
     */
    public static void println(String message) {
        if (!TextUtils.isEmpty(message)) {
        }
    }

    public static void d(String msg1){
    }


    public static void d(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
        }
    }
    public static void i(String message){
        if (!TextUtils.isEmpty(message)) {
        }
    }
    /**
     * 拦截警告
     *
     * @param tag     类名 or 标签
     * @param message 信息
     */
    public static void w(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
        }
    }

    /**
     * 拦截错误
     *
     * @param tag     类名 or 标签
     * @param message 信息
     */
    public static void e(String tag, String message) {
        if (!TextUtils.isEmpty(message)) {
        }
    }
}
