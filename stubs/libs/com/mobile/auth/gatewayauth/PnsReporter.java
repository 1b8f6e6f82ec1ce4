// Plain stand-in for Aliyun's one-click phone login SDK (com.mobile.auth.gatewayauth): its log switch (no log here).
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    public void setLoggerEnable(boolean enable) {
    }
}
