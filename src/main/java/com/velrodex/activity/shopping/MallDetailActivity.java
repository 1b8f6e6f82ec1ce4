/*
 * Shows one mall item's details and lets a logged-in user exchange blue beans for it. onCreate
 * reads the commodity id and the user's blue-bean count from the launching intent and requests the
 * item. responseCallback then fills the banner and texts, sets the exchange button's state and
 * loads the details HTML into the WebView. Tapping exchange opens a MenuExcharge popup, and its OK
 * callback places an order. orderCall then either starts a WeChat payment through payCall, for
 * items with postage, or finishes at once. A paid order is confirmed by a PayEvent on EventBus,
 * and isPostage and postage pass the item's shipping state between these steps.
 */
package com.velrodex.activity.shopping;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.activity.user.QuickLoginActivity;
import com.velrodex.adapter.BannerAdapter;
import com.velrodex.adapter.GoodsImgAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.GoodsBean;
import com.velrodex.bean.PayBean;
import com.velrodex.controller.UserController;
import com.velrodex.eventbean.PayEvent;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.HtmlFormat;
import com.velrodex.utils.LogUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.WeChatShare;
import com.velrodex.view.MenuExcharge;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MallDetailActivity extends BaseActivity {

    /**
     * Serves all three requests on this screen: commodity detail, order creation and order
     * payment.
     */
    UserController controller = new UserController();

    @BindView(R.id.banner)
    Banner bannerView;
    @BindView(R.id.tv_goods_title)
    TextView tvTitle;
    @BindView(R.id.tv_marketplaceMoney)
    TextView tvMarket;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_blue_bean_count)
    TextView tvBlueBeanCount;
    @BindView(R.id.tv_goods_blue_bean)
    TextView tvGoodsBlueBean;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.tv_postage_warn)
    TextView tvPostageWarn;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.tv_request_count)
    TextView tvRequestCount;
    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.ll_excharge)
    View exchargeView;


    /**
     * The user's blue-bean balance, taken from the intent rather than fetched; it is compared with
     * the item's price when the detail arrives.
     */
    int blueCount = 0;
    double postage = 0.00;
    /**
     * Stays false until the detail loads; orderCall reads it to choose between paying and
     * finishing.
     */
    boolean isPostage;
    String mallCommodityId;

    GoodsImgAdapter imgAdapter;
    MenuExcharge menuExcharge;

    /**
     * Copies each PayBean field into a WeChat PayReq and hands it to WeChatShare.pay; the result
     * of that payment comes back later as a PayEvent.
     */
    ResponseCallback<PayBean> payCall = new ResponseCallback<PayBean>() {
        @Override
        public void onSuccess(PayBean bean) {

            PayReq req = new PayReq();
            req.appId = bean.getAppId();

            req.partnerId = bean.getPartnerId();
            req.prepayId = bean.getPrepayId();
            req.nonceStr = bean.getNonceStr();
            req.timeStamp = bean.getTimeStamp();
            req.packageValue = bean.getPackageValue();
            req.sign = bean.getSign();

            req.extData = "app data";

            new WeChatShare(activity).pay(req);
        }

        @Override
        public void onError(String message) {

            showToast(message);
        }
    };

    /**
     * Receives the new order id from makeOder.
     */
    ResponseCallback<String> orderCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String orderId) {

            // Items with postage still have to be paid, so the order id is sent to oderPay as
            // {"mallOrderId": id}; free-shipping items are complete once ordered.
            if (isPostage) { // 如果是邮寄商品

                JSONObject object = new JSONObject();
                try {
                    object.put("mallOrderId", orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                controller.oderPay(object, payCall);

            } else { // 不是邮寄商品

                showToast("兑换成功");
                finish();
            }
        }

        @Override
        public void onError(String message) {

            // Clears the duplicate-submit guard set in onOKCall, closes the popup and leaves the
            // screen.
            isExecute = false;
            showToast(message);
            menuExcharge.dealPopWindow();
            finish();
        }
    };

    ResponseCallback<GoodsBean> responseCallback = new ResponseCallback<GoodsBean>() {
        @Override
        public void onSuccess(GoodsBean bean) {

            // The slideshow is a JSON array string of objects, and each "url" becomes a banner
            // page; [{"url":"a"},{"url":"b"}] gives ["a","b"]. If parsing fails partway, the urls
            // read so far are kept.
            List<String> datas = new ArrayList<>();

            try {
                if (!TextUtils.isEmpty(bean.getSlideshow())) {

                    JSONArray array = new JSONArray(bean.getSlideshow());
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject object = (JSONObject) array.opt(i);
                        String url = object.optString("url");
                        datas.add(url);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            BannerAdapter adapter = new BannerAdapter(datas);
            bannerView.setAdapter(adapter);
            tvTitle.setText(bean.getTitle());
            tvMarket.setText(String.format("市场参考价%s元\n", "" + bean.getMarketplaceMoney()));
            // Exchanged count is total minus surplus; total 50 and surplus 12 shows 38 exchanged
            // and 12 left.
            tvGoodsCount.setText(String.format("已兑换%s件 / 剩余%s件", bean.getTotalQuantity() - bean.getSurplusQuantity(), bean.getSurplusQuantity()));
            tvGoodsBlueBean.setText("" + bean.getBuyIntegral());

            // Only a postage above zero counts as paid shipping; zero hides the amount and its
            // unit and shows the free-shipping hint instead.
            isPostage = (bean.getPostage() > 0);
            postage = bean.getPostage();

            if (isPostage) { // 有邮费

                tvPostage.setText("" + bean.getPostage());
            } else {

                tvPostageWarn.setText("提示 : 该商品仅支持邮寄，包邮");
                tvPostage.setVisibility(View.GONE);
                tvUnit.setVisibility(View.GONE);
            }

            tvRequestCount.setText("" + bean.getBuyIntegral());

            // Checks run in order: not logged in, then sold out, then too few beans. For example,
            // blueCount 300 against a price of 500 shows the insufficient-beans text, and only
            // when all checks pass is the button enabled.
            if (!isLoginStatus()) {

                tvExchange.setText("请登录");
                tvExchange.setBackgroundColor(getResources().getColor(R.color.blue_color));
            } else {

                if (bean.getSurplusQuantity() <= 0) {

                    disableView(tvExchange);
                    tvExchange.setText("抢完了");
                } else {

                    if (blueCount < bean.getBuyIntegral()) {

                        disableView(tvExchange);
                        tvExchange.setText("蓝豆不足");
                    } else {

                        enableView(tvExchange);
                        tvExchange.setBackgroundColor(getResources().getColor(R.color.color_excharge));
                    }

                }
            }

            // The details HTML is passed through HtmlFormat and loaded with no base URL; any
            // failure is swallowed and leaves the page empty.
            try {

                String content = HtmlFormat.getNewContent(bean.getDetails());
                webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

            } catch (Exception e) {
            }
        }

        // A failed detail request is ignored, so the exchange button keeps the disabled state set
        // in onCreate.
        @Override
        public void onError(String message) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商品详情");

        // Both extras are strings; BlueCount is converted with TextUtils.stringToInt.
        mallCommodityId = getIntent().getStringExtra("CommodityId");
        // tvExchange must already be bound here, so setView has to have run; the button stays
        // disabled until the detail shows it can be used.
        disableView(tvExchange);
        controller.getCommodityDetail(mallCommodityId, responseCallback, activity);

        blueCount = TextUtils.stringToInt(getIntent().getStringExtra("BlueCount"));
        tvBlueBeanCount.setText("" + blueCount);

        // The exchange-record entry is hidden for logged-out users.
        if (!isLoginStatus()) {
            exchargeView.setVisibility(View.GONE);
        }

        exchargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, ExchargeRecordActivity.class);
                redirectActivity(intent, false);

            }
        });

        // Needed for onPayResult to receive PayEvent; it is matched by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_mall_detail);
        ButterKnife.bind(this);
        // The popup is built once with the user bean as it is at this point.
        menuExcharge = new MenuExcharge(activity, getUserBean());

        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (isLoginStatus()) {

                    // Anchor, postage and callback are set again on every tap, so the popup
                    // reflects the latest detail.
                    menuExcharge.setShowView(v);
                    menuExcharge.setPostage(isPostage, postage);
                    menuExcharge.setCallback(new MenuExcharge.Callback() {
                        @Override
                        public void onOKCall(JSONObject object) {

                            try {
                                object.put("mallCommodityId", mallCommodityId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // isExecute blocks a second makeOder while one is under way; only
                            // orderCall's error path resets it.
                            if (isExecute) {
                                showToast("你已提交订单，无需重复提交");
                            } else {
                                isExecute = true;
                                controller.makeOder(object, orderCall);
                            }
                        }
                    });
                    menuExcharge.show();
                } else {
                    // Logged-out users are sent to QuickLoginActivity instead of the popup.
                    redirectActivity(QuickLoginActivity.class, true);
                }

            }
        });

        initWebview();
    }

    public void initWebview() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);    //设置缓冲大小为8M
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        // Local file access is turned off while JavaScript and storage are on.
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Network images in the details HTML are loaded.
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Each JS dialog handler only logs the message and returns true, so WebView shows no
        // dialog of its own.
        webView.setWebChromeClient(new WebChromeClient() {

            //js信息
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                LogUtil.d("onJsAlert=" + message);
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

                LogUtil.d("onJsConfirm=" + message);

                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

                LogUtil.d("onJsPrompt=" + message);

                return true;
            }
        });

        // On API 21+ pages may load some insecure content alongside secure content, in
        // compatibility mode.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Remote debugging of WebView content is on only in debuggable builds.
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(
                    (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    /**
     * Runs on the main thread; only code 0 counts as success, and any other code leaves the screen
     * and popup open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayEvent payEvent) {

        if (payEvent.code == 0) {

            showToast("兑换成功");
            menuExcharge.dealPopWindow();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
