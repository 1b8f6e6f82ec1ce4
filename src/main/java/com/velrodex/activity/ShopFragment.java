/*
 * Shows a store's details: shop name, manager name and phone, address, and an image banner.
 * setData only stores the ShopInfoBean. onResume passes the stored bean to fillData, so data set
 * earlier is drawn on the next resume. Tapping the location row opens a map for the displayed
 * address with its spaces removed.
 */
package com.velrodex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrodex.R;
import com.velrodex.adapter.CommBannerAdapter;
import com.velrodex.base.BaseFragment;
import com.velrodex.bean.ShopBean;
import com.velrodex.bean.ShopInfoBean;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.TextUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ShopFragment extends BaseFragment {
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_location)
    View locationView;
    @Override
    public int getLayout() {
        return R.layout.fragment_shop;
    }

    @BindView(R.id.imageBanner)
    Banner imageBanner;


    @Override
    public void initView(View mView) {
        // Kept so the bindings can be released in onDestroyView.
        unbinder = ButterKnife.bind(this, mView);

    }


    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until setData is called, the views keep their layout defaults.
        if(mShop != null) {
            fillData(mShop);
        }
    }

    public ShopBean bean;

    public void fillData(ShopInfoBean shop) {
        tvName.setText("店长姓名："+ com.velrodex.utils.TextUtils.handlerNull(shop.getManagerName()));
        tvPhone.setText(com.velrodex.utils.TextUtils.handlerNull((shop.getManagerPhone())));
        tvShopName.setText(""+ com.velrodex.utils.TextUtils.handlerNull(shop.getStoreAbbreviationName()));
        tvAddress.setText(shop.getFullAddress());
        // The address views are hidden when getAddress is empty, even though the text shown comes
        // from getFullAddress.
        if (com.velrodex.utils.TextUtils.isEmpty(shop.getAddress())) {
            locationView.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
        }
        List<String> strings = new ArrayList<>();
        // Without image data the method returns before the banner is touched.
        if (com.velrodex.utils.TextUtils.isEmpty(shop.getDetailsImgUrl())) {
            return;
        }
        try {
            // The image field holds a JSON array string, and each element is read with optString.
            // Malformed JSON is only logged, and the banner then gets whatever was parsed before
            // the error.
            JSONArray array = new JSONArray(shop.getDetailsImgUrl());
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.optString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        imageBanner.setIndicator(new RectangleIndicator(activity), true);
        CommBannerAdapter bannerAdapter = new CommBannerAdapter(strings);
        // Auto-looping is turned off, so the banner changes only when swiped.
        imageBanner.isAutoLoop(false);
        imageBanner.setAdapter(bannerAdapter);
    }

    ShopInfoBean mShop;

    @OnClick(R.id.ll_location)
    void click() {
        // Spaces are stripped from the displayed address before it is passed to goMap.
        String info = tvAddress.getText().toString().replace(" ", "");
         AppUtils.goMap(getContext(),info);
    }

    public void setData(ShopInfoBean shopInfoBean) {
        mShop = shopInfoBean;
    }
}
