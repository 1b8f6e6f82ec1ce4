// Plain stand-in for the JPush (JCore) SDK (cn.jiguang.api.utils): the data collection consent switch; a no-op,
// as there is no push service here.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
    }
}
