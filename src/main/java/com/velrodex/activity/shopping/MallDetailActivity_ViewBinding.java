/*
 * Binds MallDetailActivity's view fields by looking up each id in a source view, and clears them
 * again in unbind. The one-argument constructor uses the activity window's decor view as the
 * source. Every field is required, so binding fails if the layout lacks any of the ids. After
 * unbind the object cannot be used again.
 */
package com.velrodex.activity.shopping;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.youth.banner.Banner;

public class MallDetailActivity_ViewBinding implements Unbinder {
    private MallDetailActivity target;

    public MallDetailActivity_ViewBinding(MallDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType looks up the id and casts it to the given class; the description
     * string names the field in the error raised when the view is missing.
     */
    public MallDetailActivity_ViewBinding(MallDetailActivity target, View source) {
        this.target = target;

        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", Banner.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvTitle'", TextView.class);
        target.tvMarket = Utils.findRequiredViewAsType(source, R.id.tv_marketplaceMoney, "field 'tvMarket'", TextView.class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
        target.tvBlueBeanCount = Utils.findRequiredViewAsType(source, R.id.tv_blue_bean_count, "field 'tvBlueBeanCount'", TextView.class);
        target.tvGoodsBlueBean = Utils.findRequiredViewAsType(source, R.id.tv_goods_blue_bean, "field 'tvGoodsBlueBean'", TextView.class);
        target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
        target.tvPostageWarn = Utils.findRequiredViewAsType(source, R.id.tv_postage_warn, "field 'tvPostageWarn'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
        target.tvRequestCount = Utils.findRequiredViewAsType(source, R.id.tv_request_count, "field 'tvRequestCount'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        // exchargeView is kept as a plain View, so no cast is done.
        target.exchargeView = Utils.findRequiredView(source, R.id.ll_excharge, "field 'exchargeView'");
    }

    /**
     * The target is nulled first, so a second unbind throws IllegalStateException; nulling the
     * fields drops the activity's references to its views.
     */
    @Override
    public void unbind() {
        MallDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerView = null;
        target.tvTitle = null;
        target.tvMarket = null;
        target.tvGoodsCount = null;
        target.tvBlueBeanCount = null;
        target.tvGoodsBlueBean = null;
        target.tvPostage = null;
        target.tvPostageWarn = null;
        target.tvUnit = null;
        target.tvExchange = null;
        target.tvRequestCount = null;
        target.webView = null;
        target.exchargeView = null;
    }
}
