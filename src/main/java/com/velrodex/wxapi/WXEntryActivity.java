/*
 * Receives WeChat OpenSDK callbacks through handleIntent, both at creation and on a new intent,
 * and finishes after every response. Only a successful SendAuth response goes further. Its code is
 * passed to UserController.getWeChart, whose OpenIdBean result is posted on the default EventBus,
 * while an error message is shown as a toast. Requests coming from WeChat are ignored.
 */
package com.velrodex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velrodex.bean.OpenIdBean;
import com.velrodex.config.AppContants;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to WeChatShare.weChatLogin: the code of an accepted authorisation is exchanged
 * for the openId, which is posted as OpenIdBean. LoginActivity/QuickLoginActivity then log in with
 * it, AccountSecurityActivity binds it.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false third argument turns off the SDK's signature check for this api instance.
        api = WXAPIFactory.createWXAPI(this, AppContants.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest callback when this activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Cancelled or denied logins, and responses that are not authorisations, end here with no
        // event.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            new UserController().getWeChart(((SendAuth.Resp) baseResp).code, new ResponseCallback<OpenIdBean>() {
                @Override
                public void onSuccess(OpenIdBean openIdBean) {
                    EventBus.getDefault().post(openIdBean);
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.getInstance().show(msg);
                }
            });
        }
        // The activity finishes at once, before the code exchange answers, so the outcome reaches
        // other screens only through EventBus or the application-context toast.
        finish();
    }
}
