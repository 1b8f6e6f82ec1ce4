/*
 * Receives WeChat Pay's result through the OpenSDK's handleIntent, both at creation and on a new
 * intent, and closes right after each response. Only responses of the pay command type are passed
 * on: each is posted on the default EventBus as a PayEvent carrying the raw errCode.
 */
package com.velrodex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velrodex.config.AppContants;
import com.velrodex.eventbean.PayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's answer to WeChatShare.pay: its errCode goes out as PayEvent (0 = paid), which
 * MallDetailActivity waits for.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppContants.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Other response types are dropped. A cancel or failure errCode is posted just as a
        // success is, and subscribers tell them apart.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PayEvent(baseResp.errCode));
        }
        finish();
    }
}
