// Plain stand-in for Aliyun's one-click phone login SDK (com.mobile.auth.gatewayauth): a click on a view the
// app adds to the auth page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
