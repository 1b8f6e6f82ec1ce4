/*
 * Static helpers for the current user, for small SharedPreferences reads and writes in files named
 * by the caller, for opening web, map, browser and dialer screens, for app version lookup and for
 * simple input checks and formatting. The preference writers use apply, which returns at once,
 * except clearProxyer, which commits. The launch helpers build an Intent and start it from the
 * given context.
 */
package com.velrodex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.velrodex.activity.WebViewActivity;
import com.velrodex.bean.UserBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class AppUtils {
    //高德地图包名
    public static String GAODE_MAP = "com.autonavi.minimap";
    //百度地图包名
    public static String BAIDU_MAP = "com.baidu.BaiduMap";


    /**
     * Never returns null: an empty stored string or a parse that yields null both give a new
     * UserBean, so callers get defaults without a null check.
     */
    public static UserBean getUser(Context context) {
        String userInfo = UserSharedPreferencesUtil.getString(context, "userInfo");
        UserBean userBean;
        if (TextUtils.isEmpty(userInfo)) {
            userBean = new UserBean();
        } else {
            userBean = GsonUtil.gsonToBean(userInfo, UserBean.class);
        }
        if (userBean == null) {
            userBean = new UserBean();
        }
        return userBean;
    }

    /**
     * Returns an empty string when the key is absent.
     */
    public static String getLocalStorage(Context context, String fileName, String key) {

        SharedPreferences store = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
        return store.getString(key, "");
    }

    /**
     * Declared to throw Exception, but the body only queues an apply write.
     */
    public static void saveLocalStorage(Context context, String fileName, String key, String data) throws Exception {
        SharedPreferences store = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = store.edit();
        editor.putString(key, data);
        editor.apply();

    }

    /**
     * The count is read back through getXiaoxiCounts, which gives 0 for a missing key.
     */
    public static void saveXiaoxiCounts(Context context, String fileName, String key, int NewCreatTime) {
        SharedPreferences store = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = store.edit();
        editor.putInt(key, NewCreatTime);
        editor.apply();

    }

    public static int getXiaoxiCounts(Context context, String fileName, String key) {

        SharedPreferences store = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
        return store.getInt(key, 0);
    }

    public static void saveProxyerId(Context context, String fileName, String key, String data) {
        SharedPreferences store = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = store.edit();
        editor.putString(key, data);
        editor.apply();
    }

    /**
     * Wipes every key in the named file, not only the id stored by saveProxyerId, and commits
     * synchronously.
     */
    public static void clearProxyer(Context context, String fileName) {
        SharedPreferences store = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = store.edit();
        editor.clear();
        editor.commit();
    }


    public static String getProxyerId(Context context, String fileName, String key) {

        SharedPreferences store = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
        return store.getString(key, "");
    }

    public static void saveSysTuiSong(Context context, String fileName, String key, boolean data) {

        SharedPreferences store = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = store.edit();
        editor.putBoolean(key, data);
        editor.apply();
    }


    /**
     * A missing key gives false.
     */
    public static Boolean getSysTuiSong(Context context, String fileName, String key) {

        SharedPreferences store = context.getSharedPreferences(fileName, Activity.MODE_PRIVATE);
        return store.getBoolean(key, false);
    }

    /**
     * Returns the current time as epoch milliseconds, the same value as System.currentTimeMillis.
     */
    public static long getTimeStamp() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return curDate.getTime();
    }

    /**
     * context should be an Activity, because starting an activity from another context without
     * FLAG_ACTIVITY_NEW_TASK fails on recent Android versions; the same holds for the two helpers
     * below.
     */
    public static void jumpToSecondPage(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void jumpToSecondPage(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Passes raw HTML under the html extra instead of a URL.
     */
    public static void jumpWebPage(Context context, String html, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 验证合法mobile
     */
    public static boolean isMobileNO(String mobile) {
        // Only a leading 1 and a length of 11 are checked. For example, 13800000000 passes and the
        // 10-character 1380000000 fails.
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        return mobile.startsWith("1") && mobile.length() == 11;
    }

    /**
     * 验证合法验证码
     * 6位验证码
     */
    public static boolean isCodeNO(String code) {
        // Any six characters pass, for example 123456 or abcdef.
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return code.length() == 6;
    }


    /**
     * Compares each installed package name to packageName, ignoring case, and returns false if
     * none matches.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // 逐一比较包名（忽略大小写），找到目标程序返回TRUE，没有FALSE
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void goMap(Context context, String endAddress) {
        // Only the GAODE_MAP package is checked. When it is absent, a toast asks the user to
        // install it and nothing is launched.
        if (AppUtils.isAvilible(context, AppUtils.GAODE_MAP)) {
            // endAddress is appended as the dname parameter of the route-planning URI.
            Uri mUri = Uri.parse("amapuri://route/plan/?&dname=" + endAddress);
            context.startActivity(new Intent(Intent.ACTION_VIEW, mUri));
        } else {
            ToastUtil.getInstance().show("请安装高德地图");
        }
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // The chooser is shown only when some activity can handle the VIEW intent; otherwise a
        // toast is shown using the application context.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            Intent chooserIntent = Intent.createChooser(intent, "请选择浏览器");
            context.startActivity(chooserIntent);
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isDestroy(Activity mActivity) {
        // A null, finishing or destroyed activity counts as destroyed. isDestroyed exists only
        // from API 17, so older devices rely on isFinishing.
        if (mActivity == null || mActivity.isFinishing() || (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && mActivity.isDestroyed()
        )) {
            return true;
        } else {
            return false;
        }
    }

    public static int getAppVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // Falls back to 1 when the package lookup fails.
        int versionCode = 1;
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * Returns the version name with a V in front, so 2.1 becomes V2.1.
     */
    public static String getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "V" + versionName;
    }

    public static void callPhone(String phone, Activity activity) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent callPhoneIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        callPhoneIntent.setData(data);
        activity.startActivity(callPhoneIntent);
    }


    public static String formatBank(String cardNo) {
        // Null or empty input returns an empty string.
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        // temp is the start and temp2 the end of the next 4-character group. The loop stops before
        // the last group, so no trailing space is added: 1234567890 gives 1234 5678 90, and
        // 12345678 gives 1234 5678.
        int temp = 0;
        int temp2 = 4;
        StringBuffer sb = new StringBuffer();

        // 每4位插入一个空格
        while (temp2 < cardNo.length()) {
            sb.append(cardNo.substring(temp, temp2) + " ");

            temp = temp2;
            temp2 += 4;
        }
        sb.append(cardNo.substring(temp));
        return sb.toString();
    }

}
