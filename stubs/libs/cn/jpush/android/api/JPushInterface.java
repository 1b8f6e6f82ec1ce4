// Plain stand-in for the JPush push SDK (cn.jpush.android.api): there is no push service here. Every call is a
// no-op that is safe from any thread, and the device has no registration id ("").
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    /**
     * The real SDK reports each alias result to a JPushMessageReceiver; here none ever arrives.
     */
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void cleanTags(Context context, int sequence) {
    }
}
