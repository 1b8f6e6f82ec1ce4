/*
 * Shows one job, fetched by the "jobId" intent extra, and lets a logged-in user contact support,
 * share the job as a WeChat mini-program card, or sign up for it. The job loads asynchronously
 * into mBean through callback, which marks an already-applied job and hands the bean to a
 * MemberDetailFragment via switchMember. Signing up first needs an identity code: without one an
 * AuthDialog opens, and onActivityResult passes the OCR result back into it. Otherwise applySign
 * posts the user and job ids, and responseCallback either opens an ApplyDialog or re-enables the
 * button. The isExecute flag and the disabled button together keep one sign-up request in flight
 * at a time.
 */
package com.velrodex.activity.findjob;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.activity.user.QuickLoginActivity;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.PositionBean;
import com.velrodex.bean.UserBaseBean;
import com.velrodex.bean.UserBean;
import com.velrodex.controller.PositionController;
import com.velrodex.dialog.ApplyDialog;
import com.velrodex.dialog.AuthDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.CodeHelp;
import com.velrodex.utils.ImageUtil;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.utils.SmallApp;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.WeChatShare;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionDetailActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    View contentView;
    @BindView(R.id.ll_bottom)
    LinearLayout memberBottomView;


    /**
     * fm is obtained in setView; ft holds whichever transaction switchMember last began.
     */
    FragmentManager fm;
    public FragmentTransaction ft;
    MemberDetailFragment memberDetailFragment;


    PositionBean mBean;
    /**
     * cardId is the user's identity code; an empty value means the user must verify identity
     * before signing up.
     */
    private String jobId, cardId;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_share3)
    TextView tvShare3;
    @BindView(R.id.tv_sign)
    TextView tvSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("职位详情");
        cardId= getUserBean().getIdentityCode();
        jobId = getIntent().getStringExtra("jobId");
        PositionController controller = new PositionController();
        // mBean stays null until this callback succeeds, so share and sign-up taps before then
        // do nothing.
        controller.getJobInfo(jobId, callback);
        //联系客服
        tvCall.setOnClickListener(v -> {
            if (isLoginStatus()) {
                String formatUrl="https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER" ;
                WeChatShare weChatShare = new WeChatShare(activity);
                weChatShare.customerSevice(formatUrl);
            } else {
                redirectActivity(QuickLoginActivity.class, true);
            }
        });
        //分享
        tvShare3.setOnClickListener(view -> {
            shareJob();
        });

        //报名
        tvSign.setOnClickListener(v -> {
            if (isLoginStatus()) {
                // The identity code is read again on each tap, so a code set after the screen
                // opened is picked up.
                cardId=getUserBean().getIdentityCode();
                if(TextUtils.isEmpty(cardId)){
                    authDialog = new AuthDialog(activity);
                    authDialog.userId = getUserBean().getUserId();
                    authDialog.activity = activity;
                    authDialog.show();
                }else {
                    // This drops the tap while a request is pending or before the job has loaded,
                    // because the request body needs mBean's id.
                    if(isExecute || mBean == null)return;
                    isExecute=true;
                    // The button stays disabled after a successful sign-up; only
                    // responseCallback.onError enables it again.
                    disableView(tvSign);
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("userId",getUserBean().getUserId());
                        obj.put("jobId",mBean.getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    controller.applySign(obj,responseCallback,activity);
                }
            } else {
                redirectActivity(QuickLoginActivity.class, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    AuthDialog authDialog;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled: its "OCRResult" extra is parsed as JSON, and its "num"
        // field fills the identity field of the AuthDialog if that dialog is still showing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String result = data.getStringExtra("OCRResult");
                    try {
                        JSONObject obj = new JSONObject(result);
                        if(authDialog != null && authDialog.isShowing()) {
                            authDialog.setIndentity(obj.optString("num"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_position_detail);
        ButterKnife.bind(this);
        hideLine();
        // The fragment manager is taken here so switchMember can run later from the network
        // callback.
        fm = getSupportFragmentManager();
    }

    /**
     * Stores the returned name in originName; errors are ignored.
     */
    ResponseCallback<UserBaseBean> UserBaseCall = new ResponseCallback<UserBaseBean>() {
        @Override
        public void onSuccess(UserBaseBean bean) {
            originName = bean.getName();
        }

        @Override
        public void onError(String message) {
        }
    };

    /**
     * Updates cardId only when the returned identity code is non-empty, so an empty reply keeps
     * the current value.
     */
    ResponseCallback<UserBean> UserCall = new ResponseCallback<UserBean>() {
        @Override
        public void onSuccess(UserBean bean) {
            if(!TextUtils.isEmpty(bean.getIdentityCode())) {
                cardId = bean.getIdentityCode();
            }
        }

        @Override
        public void onError(String message) {

        }
    };

    String originName;
    /**
     * On success the returned string becomes the ApplyDialog's jobApplyId, and isExecute stays
     * true so the button cannot fire again. On error the message is toasted and the button is
     * unlocked.
     */
    ResponseCallback<String> responseCallback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            ApplyDialog dialog=new ApplyDialog(activity);
            dialog.activity=activity;
            dialog.jobApplyId=data;
            dialog.show();
        }

        @Override
        public void onError(String message) {
            showToast(message);
            isExecute=false;
            enableView(tvSign);
        }
    };
    ResponseCallback<PositionBean> callback = new ResponseCallback<PositionBean>() {
        @Override
        public void onSuccess(PositionBean bean) {
            mBean = bean;
            // isApply is compared as a string; null or anything but "true" leaves the sign-up
            // button active.
            if(Objects.equals("true", mBean.isApply)){
                disableView(tvSign);
                tvSign.setText("已报名");
                tvSign.setBackgroundColor(getResources().getColor(R.color.blue_color30));
            }
            switchMember();
        }

        @Override
        public void onError(String message) {
        }
    };

    /**
     * The first call adds the fragment into fl_content and later calls only show it, so at most
     * one instance is attached. The bean and share hook are set straight on the fragment instance.
     * commitAllowingStateLoss lets the commit go through even when the response arrives after the
     * activity state is saved.
     */
    void switchMember() {
        ft = fm.beginTransaction();
        if (memberDetailFragment == null) {
            memberDetailFragment = new MemberDetailFragment();
            ft.add(R.id.fl_content, memberDetailFragment);
        } else {
            ft.show(memberDetailFragment);
        }
        memberDetailFragment.bean = mBean;
        ft.commitAllowingStateLoss();
        memberDetailFragment.shareCall = call1;
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    void onBottomClick(View v) {
        v.getId();
    }

    /**
     * Routes the fragment's share action to the same shareJob used by the bottom share button.
     */
    MemberDetailFragment.ShareCall call1 = new MemberDetailFragment.ShareCall() {

        @Override
        public void onCall() {
            shareJob();
        }
    };

    private void refreshView() {
        switchMember();
    }

    /**
     * Needs a login and a loaded job. The mini-program path carries jobid, the current millisecond
     * time and userid as query values. The content view is snapshotted, scaled to 30% in each
     * direction (a 1080×2000 capture becomes 324×600), then cut with 10dp and 100dp arguments. The
     * title is the user's name, or the nickname when the name is empty, followed by "正在招聘" and the
     * job name.
     */
    public void shareJob(){
        if (isLoginStatus()) {
            if (mBean == null) return;
            requestReadWritePermission();

            SmallApp share2WxSmallApp = new SmallApp(activity);
            long currentTimeMillis = System.currentTimeMillis();
            String path = "pages/findJob/jobDetail/index?jobid="+mBean.getId()+"&time="+currentTimeMillis+"&userid="+ getUserBean().getUserId();
            Bitmap weChatCode = CodeHelp.saveViewBitmap(contentView);
            Bitmap weChatCodeScale = ImageUtil.scaleBitmap(weChatCode, 0.3f, 0.3f);

            String title = TextUtils.isEmpty(getUserBean().getName())?getUserBean().getNickName():getUserBean().getName();
            title+="正在招聘"+mBean.getJobName();
            share2WxSmallApp.shareApp(path, ImageUtil.cutBitmap(weChatCodeScale, ScreenUtil.dp2px(10.0f), ScreenUtil.dp2px(100.0f)), title);
        } else {
            redirectActivity(QuickLoginActivity.class, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Like MainActivity, keeps no state, so a restored screen does not get its content fragments
     * added a second time over the restored ones.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存状态
    }
}
