/*
 * Manages the signed-in user's phone, password, WeChat and Alipay bindings. On create it fetches
 * the WeChat and Alipay binding state, registers for EventBus and fetches a sign string for the
 * Alipay auth request. Each row's label text "去绑定" doubles as state: a click compares it to choose
 * between starting a bind and confirming an unbind. The row's tag holds the account id that the
 * unbind sends. WeChat binding completes through an OpenIdBean event; Alipay binding completes
 * through a worker-thread auth call whose result is posted to mHandler.
 */
package com.velrodex.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.OpenIdBean;
import com.velrodex.bean.UserBean;
import com.velrodex.bean.Wchart;
import com.velrodex.bean.WechartBean;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.AlertDialog;
import com.velrodex.http.OkhttpHelp;
import com.velrodex.http.ResponseCallback;
import com.velrodex.pay.AuthResult;
import com.velrodex.utils.AppSharePreferencesUtil;
import com.velrodex.utils.CheckDoubleClick;
import com.velrodex.utils.GsonUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.WeChatShare;

import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountSecurityActivity extends BaseActivity {
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.ll_wechart)
    LinearLayout llWechart;
    @BindView(R.id.tv_wechart)
    TextView tvwechart;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    UserController controller = new UserController();
    @BindView(R.id.ll_play)
    View llPlay;
    @BindView(R.id.tv_play)
    TextView tvPlay;

    /**
     * Filled by callbacks: openIdBean by onGetOpenId, nickname by callback1, sign by signCall.
     */
    String nickname;
    OpenIdBean openIdBean;
    String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("帐号与绑定");
        controller.verifyWXLogin(responseCallback);
        // Must be registered before an OpenIdBean is posted, or that bind result is not delivered
        // here; onDestroy unregisters.
        EventBus.getDefault().register(this);
        controller.getSign(signCall);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a stored phone the row shows a bind hint; otherwise UserCall fetches and shows
        // the current phone. Doing this in onResume refreshes the row after returning from
        // ModifyPhoneActivity.
        if (TextUtils.isEmpty(getUserBean().getPhone())) {
            tvPhone.setHint("去绑定");
        } else {
            controller.getUserInfo(getUserBean().getUserId(), activity, UserCall);
        }
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, ModifyPhoneActivity.class);
                redirectActivity(intent, false);
            }
        });
        llPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, ModifyActivity.class);
                redirectActivity(intent, false);
            }
        });
        llWechart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                if (Objects.equals(tvwechart.getText().toString(), "去绑定")) {
                    // A false flag marks the coming WeChat login as a bind; onGetOpenId checks it
                    // before acting on the event.
                    AppSharePreferencesUtil.saveBooleanForAPP(activity, "wechart login", false);
                    WeChatShare weChatShare = new WeChatShare(activity);
                    weChatShare.weChatLogin();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("是否解除微信绑定？");
                    // Both dialogs share positiveListener and removeCall, so this flag tells them
                    // which row is being unbound; it must be set before the user can confirm.
                    isAliRemove = false;
                    // Meaning follows the label: "确定" runs positiveListener and the unbind, while
                    // "取消" only dismisses.
                    builder.setNegativeButton("确定", positiveListener);
                    builder.setPositiveButton("取消", negativeListener);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            }
        });
        llPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Objects.equals(tvPlay.getText().toString(), "去绑定")) {
                    authV2();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("解绑或换绑支付宝后，已经生成的工资单和借支单的收款账号依然是当前账号，确定要解绑或换绑吗？");
                    builder.setNegativeButton("确定", positiveListener);
                    builder.setPositiveButton("取消", negativeListener);
                    AlertDialog alertDialog = builder.create();
                    isAliRemove = true;
                    alertDialog.show();
                }

            }
        });
    }

    @OnClick(R.id.btn_cancel)
    void click() {
        redirectActivity(DelAccountActivity.class, false);
    }


    /**
     * MAIN mode runs this handler on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOpenId(OpenIdBean openIdBean) {
        if (!AppSharePreferencesUtil.getBooleanForAPP(activity, "wechart login", false)) {
            // Blocks a duplicate event while a bind is in flight; callback1's error and both
            // wechartloginCall outcomes clear it.
            if (isExecute)
                return;
            isExecute = true;
            OkhttpHelp okhttpHelp = new OkhttpHelp();
            okhttpHelp.getWeChartInfo(openIdBean.getAccessToken(), openIdBean.getOpenId(), callback1);
            // callback1 reads this stored bean for the openCode parameter.
            this.openIdBean = openIdBean;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * True when the open unbind dialog is for Alipay, false for WeChat.
     */
    boolean isAliRemove;
    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Both unbinds call removeWechart and differ only in the id, which is taken from the
            // row's tag as set by responseCallback or wechartloginCall.
            if (isAliRemove) {
                controller.removeWechart(tvPlay.getTag().toString(), removeCall, activity);
            } else {
                controller.removeWechart(tvwechart.getTag().toString(), removeCall, activity);
            }
        }
    };
    ResponseCallback<String> removeCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String s) {
            showToast(s);
            // The row goes back to "去绑定" with an empty tag, so its next click starts a fresh bind.
            if (isAliRemove) {
                tvPlay.setText("去绑定");
                tvPlay.setTag("");
            } else {
                tvwechart.setText("去绑定");
                tvwechart.setTag("");
            }
        }

        @Override
        public void onError(String errorMessage) {
            showToast("解绑失败");
        }
    };
    /**
     * Parses the WeChat user info and keeps only the nickname; the bind sends the openId as
     * openCode. If the JSON put fails, the bind is still sent without openCode.
     */
    ResponseCallback<String> callback1 = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            WechartBean wechartBean = GsonUtil.gsonToBean(data, WechartBean.class);
            JSONObject params = new JSONObject();
            try {
                params.put("openCode", openIdBean.getOpenId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            nickname = wechartBean.getNickname();
            controller.weChartBind(params, wechartloginCall);
        }

        @Override
        public void onError(String errorMessage) {
            isExecute = false;
        }
    };
    ResponseCallback<String> wechartloginCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String token) {
            // The returned token becomes the tag that a later unbind sends.
            tvwechart.setTag(token);
            tvwechart.setText("已绑定");
            showToast("绑定成功");
            isExecute = false;
        }

        @Override
        public void onError(String errorMessage) {
            showToast(errorMessage);
            isExecute = false;
        }
    };
    ResponseCallback<Wchart> responseCallback = new ResponseCallback<Wchart>() {
        @Override
        public void onSuccess(Wchart wchart) {
            // A bound WeChat row stores userAccountId as its tag; an unbound one changes only its
            // text and keeps any earlier tag.
            if (wchart.getIsBindingWX()) {
                tvwechart.setText("已绑定");
                tvwechart.setTag(wchart.getUserAccountId());
            } else {
                tvwechart.setText("去绑定");
            }
            if (wchart.isBindingAli) {
                tvPlay.setText(wchart.aliAccountName);
                tvPlay.setTag(wchart.aliUserAccountId);
            } else {
                tvPlay.setText("去绑定");
                tvPlay.setTag("");
            }

        }

        // Only the Alipay row is reset on failure; the WeChat row keeps its current text.
        @Override
        public void onError(String errorMessage) {
            tvPlay.setText("去绑定");
            tvPlay.setTag("");
        }
    };
    ResponseCallback<String> payCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String s) {
            // Re-querying lets responseCallback show the newly bound Alipay account's name and id.
            controller.verifyWXLogin(responseCallback);
            showToast("绑定成功");
            isExecute = false;
        }

        @Override
        public void onError(String errorMessage) {
            showToast(errorMessage);
            isExecute = false;
        }
    };
    /**
     * Marks auth-result messages; mHandler ignores any other what value.
     */
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Depends on sign from signCall, which is appended as the last part of the auth string. The
     * auth call blocks, so it runs on a new thread and hands its result map to mHandler instead of
     * touching views.
     */
    public void authV2() {
        String authStr = "app_name=mc" +
                "&auth_type=AUTHACCOUNT" +
                "&apiname=com.alipay.account.auth" +
                "&method=alipay.open.auth.sdk.code.get" +
                "&biz_type=openservice" +
                "&product_id=APP_FAST_LOGIN" +
                "&scope=kuaijie" +
                "&pid=YOUR_ALIPAY_PID" +
                "&target_id=YOUR_TARGET_ID" +
                "&app_id=YOUR_ALIPAY_APP_ID&" + sign;

        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(activity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authStr, true);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用授权接口
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * A Handler built without a looper uses the creating thread's looper, which is the main thread
     * that builds the activity. As a result, handleMessage runs there, not on the auth thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // resultStatus 为“9000”且result_code 为“200”时绑定该支付宝账号
                    if (Objects.equals(resultStatus, "9000") && Objects.equals(authResult.getResultCode(), "200")) {
                        // Sends the auth code, category "6" and the Alipay userId as openCode to
                        // the same weChartBind call used for WeChat, with payCall handling the
                        // reply. Any other result is dropped silently.
                        JSONObject params = new JSONObject();
                        try {
                            params.put("authCode", authResult.getAuthCode());
                            params.put("category", "6");
                            params.put("openCode", authResult.userId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        controller.weChartBind(params, payCall);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    ResponseCallback<String> signCall =
            new ResponseCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // authV2 reads this value, so an auth started before it arrives lacks the
                    // server sign.
                    sign = data;
                }

                @Override
                public void onError(String errorMessage) {

                }
            };
    ResponseCallback<UserBean> UserCall = new ResponseCallback<UserBean>() {
        @Override
        public void onSuccess(UserBean userBean) {
            String phone = userBean.getPhone();
            // The phone goes into the hint, the same slot that shows "去绑定" when no phone exists;
            // errors leave the row unchanged.
            tvPhone.setHint(phone);
        }

        @Override
        public void onError(String errorMessage) {

        }
    };
}
