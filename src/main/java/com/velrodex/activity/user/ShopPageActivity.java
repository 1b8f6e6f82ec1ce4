/*
 * Shows the profile page of the user's store or group, with an embedded list of recommended jobs.
 * The source depends on getAffiliationUserStatus: status 3 reads a CompanyBean from the "group"
 * extra, and any other status reads a ShopInfoBean from "mShop". onCreate fills the header, sets
 * codeUserId and then opens the recommendation fragment, which receives that id; the same id feeds
 * the invite-code dialog. Two switch methods swap fragments in fl_content through the
 * FragmentManager that setView sets up.
 */
package com.velrodex.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.activity.ShopFragment;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.CompanyBean;
import com.velrodex.bean.ShopInfoBean;
import com.velrodex.config.Config;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.CodeDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.StatusBarUtil;
import com.velrodex.view.ImgHorizontalContainerView;
import com.velrodex.view.TabView1;
import com.lzy.okgo.model.HttpParams;

public class ShopPageActivity extends BaseActivity {

    String[] titles = {"门店信息", "招聘专员"};
    @BindView(R.id.tab_view)
    TabView1 tabLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_belong_shop)
    TextView tvBelongShop;
    @BindView(R.id.tv_leader_type)
    TextView tvLeaderType;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.iv_inviteCode)
    ImageView ivInviteCode;

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_service_year)
    TextView tvServiceYear;
    @BindView(R.id.tv_dispatch_count)
    TextView tvDispatchCount;
    @BindView(R.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R.id.tv_commissioner_title)
    TextView tvCommissionerTitle;
    @BindView(R.id.tv_detail_address2)
    TextView tvAddress2;
    @BindView(R.id.rl_shop_down)
    RelativeLayout shopDownView;

    @BindView(R.id.ihcv)
    ImgHorizontalContainerView imgParentView;

    @BindView(R.id.ll_img_info)
    View imgInfoView;

    private CodeDialog codeDialog;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    FragmentManager fm;
    /**
     * Each switch method reassigns this, so it holds only the most recent transaction.
     */
    public FragmentTransaction ft;
    int selectTabId = 0;
    ShopFragment shopFragment;
    JobRecommendFragment storeRecommendFragment;
    private String recommendJob = "Ta推荐";

    @BindView(R.id.iv_headerbg)
    ImageView llShop;
    @BindView(R.id.view_need_offset)
    View offsetView;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.rl_negation)
    View rlNegation;
    /**
     * Filled by codeCall after getRegisterCode.
     */
    String inviteCode;
    boolean offLineShop = true;

    UserController controller = new UserController();
    ResponseCallback<String> codeCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            inviteCode = data;
        }

        @Override
        public void onError(String msg) {

        }
    };

    /**
     * Used both for the invite-code dialog and as the recommendation fragment's id; it stays null
     * when status 3 has no group extra.
     */
    String codeUserId;
    String storeId;
    String groupId;

    ShopInfoBean shopInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTransparentBar(true);
        // Status 3 uses the group. shopInfoBean then stays null, which the map click guards
        // against, and the store section below the header is hidden.
        if (getUserBean().getAffiliationUserStatus() == 3) {
            CompanyBean companyBean = (CompanyBean) getIntent().getSerializableExtra("group");
            if (companyBean != null) {
                ivCall.setTag(companyBean.phone);
                tvName.setText(companyBean.name);
                GlideUitl.load(activity, companyBean.getIconUrl(), ivHeader);
                codeUserId = companyBean.getGroupId();
            }
            shopDownView.setVisibility(View.GONE);
        } else {
            // For any other status the "mShop" extra must be present, since it is used with no
            // null check.
            shopInfoBean = (ShopInfoBean) getIntent().getSerializableExtra("mShop");
            // Status 2 uses the store id, and every other status uses the store user's id.
            if (getUserBean().getAffiliationUserStatus() == 2) {
                codeUserId = shopInfoBean.getStoreId();
            } else {
                codeUserId = shopInfoBean.getStoreUserId();
            }

            ivCall.setTag(shopInfoBean.getPhone());
            // Store type 0 gets the store label, the detail images and the address; any other type
            // is labelled as a department and keeps the layout's default address text.
            if (shopInfoBean.getStoreType() == 0) {
                tvBelongShop.setText("所属门店：" + shopInfoBean.getStoreAbbreviationName());
                imgParentView.fillData(shopInfoBean.getDetailsImgUrl());
                tvAddress2.setText("门店地址：" + shopInfoBean.getAddress());
            } else {
                tvBelongShop.setText("所属部门：" + shopInfoBean.getStoreAbbreviationName());
            }
            GlideUitl.load(activity, shopInfoBean.getHeadImgUrl(), ivHeader);
            int year = DateUtils.getYear(shopInfoBean.getCreateTime());
            tvServiceYear.setText(year + "");
            tvName.setText(shopInfoBean.getName());
        }

        // Only one title is given, so the tab view has only index 0, which OnlineListener maps to
        // the recommendation fragment.
        tabLayout.setTabTitle(new String[]{recommendJob});
        tabLayout.setCallback(OnlineListener);
        // Runs after codeUserId is set because it copies that id into the fragment; fm must
        // already be set by setView.
        switchStoreRecommend();


        tvTitle.setText("主页");
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the phone number; it is null when no group or shop data set it,
                // and then the tap does nothing.
                if (ivCall.getTag() != null) {
                    AppUtils.callPhone(ivCall.getTag().toString(), activity);
                }

            }
        });
        ivInviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is created once and reused, and each tap asks it to load the code for
                // codeUserId again.
                if (codeDialog == null) {
                    codeDialog = new CodeDialog(activity);
                }
                codeDialog.show();
                codeDialog.requestData(codeUserId);
            }
        });


        rlNegation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the plain store address for type 0 stores, otherwise the address label text.
                AppUtils.goMap(activity, shopInfoBean != null && shopInfoBean.getStoreType() == 0 ? shopInfoBean.getAddress() : tvAddress2.getText().toString());
            }
        });

    }


    /**
     * Requests an app code for userId tied to the share-register URL. The result lands in
     * inviteCode through codeCall, and errors are ignored.
     */
    public void getRegisterCode(String userId) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        params.put("url", Config.shareRegister);
        controller.getAppCode(params, codeCall, activity);

    }

    public void fillData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_shop_page);
        ButterKnife.bind(this);
        fm = getSupportFragmentManager();

    }


    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageView(this, 0, offsetView);
    }

    /**
     * Hides the shop fragment if it exists, and adds the recommendation fragment on the first call
     * but only shows it afterwards, so repeated tab taps never add a second copy.
     */
    public void switchStoreRecommend() {
        ft = fm.beginTransaction();
        if (shopFragment != null) {
            ft.hide(shopFragment);
        }
        if (storeRecommendFragment == null) {
            storeRecommendFragment = new JobRecommendFragment();
            ft.add(R.id.fl_content, storeRecommendFragment);
        } else {
            ft.show(storeRecommendFragment);
        }
        // The id is set before commit, which schedules the transaction rather than running it at
        // once, so the id is in place when the fragment is first attached.
        storeRecommendFragment.id = codeUserId;
        ft.commit();
    }


    /**
     * Works like switchStoreRecommend but for ShopFragment. setData is called right after commit,
     * which only schedules the transaction, so on first use the fragment gets its data before it
     * is attached; in the status 3 path that data is null.
     */
    public void switchShop() {
        ft = fm.beginTransaction();
        if (storeRecommendFragment != null) {
            ft.hide(storeRecommendFragment);
        }
        if (shopFragment == null) {
            shopFragment = new ShopFragment();
            ft.add(R.id.fl_content, shopFragment);
        } else {
            ft.show(shopFragment);
        }
        ft.commit();
        shopFragment.setData(shopInfoBean);

    }


    TabView1.Callback OnlineListener = new TabView1.Callback() {
        @Override
        public void onItemClick(int index) {
            selectTabId = index;
            if (selectTabId == 0) {
                switchStoreRecommend();
            }
        }
    };


    /**
     * Handler for two tabs: index 1 opens the shop fragment, and any other index opens the
     * recommendation fragment.
     */
    TabView1.Callback offlineListener = new TabView1.Callback() {
        @Override
        public void onItemClick(int index) {
            selectTabId = index;
            if (selectTabId == 1) {//招聘专员 店铺信息
                switchShop();
            } else {
                switchStoreRecommend();
            }

        }
    };

    /**
     * Like MainActivity, keeps no state, so a restored screen does not get its content fragments
     * added a second time over the restored ones.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存状态
    }
}
