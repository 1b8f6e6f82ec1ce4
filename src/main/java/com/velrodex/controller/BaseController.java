/*
 * Gives controllers one shared call that cancels all pending OkGo requests, not only the ones this
 * controller started.
 */
package com.velrodex.controller;

import com.lzy.okgo.OkGo;

public class BaseController {

    /**
     * 取消网络请求
     */
    public void cancelRequest() {
            //取消所有请求
        OkGo.getInstance().cancelAll();
    }
}
