// Plain stand-in for the Crasheye crash report SDK (com.zaldenex.crasheye.Crasheye): there is no crash report
// service here; init is a no-op. (The http/ package beside it is the project's own.)
package com.zaldenex.crasheye;

import android.content.Context;

public class Crasheye {

    public static void init(Context context, String appKey) {
    }
}
