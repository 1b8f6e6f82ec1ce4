/*
 * Builds the signed-in user's "me" tab: a header with avatar, name and verification status, the
 * service provider the user belongs to, a daily sign-in button, a contract-signing banner and four
 * grids of shortcut entries that each open another screen. initView binds the views once, fills
 * the grids and sets their click handling, which sends visitors to QuickLoginActivity. onResume
 * re-issues the network queries on each resume, and their callbacks write shared fields: the
 * sign-in state, the pending contract id, the interview badge count and the wage-card entry's
 * target. The click handlers later read those fields. onDestroy cancels the user requests and
 * clears the binder, and the contract callbacks check the binder before touching views.
 */
package com.velrodex.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrodex.R;
import com.velrodex.activity.DeveloperActivity;
import com.velrodex.activity.WebViewContractActivity;
import com.velrodex.activity.circle.CircleActivity;
import com.velrodex.activity.shopping.MallActivity;
import com.velrodex.base.BaseFragment;
import com.velrodex.bean.BankInfo;
import com.velrodex.bean.CompanyBean;
import com.velrodex.bean.ContractBean;
import com.velrodex.bean.JobRecord;
import com.velrodex.bean.LeaveApply;
import com.velrodex.bean.ShopInfoBean;
import com.velrodex.bean.SignInBean;
import com.velrodex.bean.UserBaseBean;
import com.velrodex.bean.UserBean;
import com.velrodex.config.Config;
import com.velrodex.controller.ContractController;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.AlertDialog;
import com.velrodex.dialog.SignDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.AppSharePreferencesUtil;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.AverageButtonImgView;
import com.lzy.okgo.model.HttpParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose layout comes from getLayout; its view fields stay null until ButterKnife binds
 * them in initView.
 */
public class MemberFragment extends BaseFragment {
    @BindView(R.id.cv_service_img)
    CircleImageView cvServiceImg;
    @BindView(R.id.header_avatar)
    CircleImageView headerAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.averageView1)
    AverageButtonImgView averageButtonImgView1;
    @BindView(R.id.averageView2)
    AverageButtonImgView averageButtonImgView2;
    @BindView(R.id.averageView3)
    AverageButtonImgView averageButtonImgView3;
    @BindView(R.id.averageView4)
    AverageButtonImgView averageButtonImgView4;
    @BindView(R.id.tv_service_name)
    TextView tvServiceName;
    @BindView(R.id.view_service)
    View serviceView;
    @BindView(R.id.tv_sign_in)
    TextView tvSignin;
    @BindView(R.id.tv_visitor)
    TextView tvVisitor;
    @BindView(R.id.ll_info)
    View infoView;
    @BindView(R.id.ll_sign_go)
    View signView;
    @BindView(R.id.ll_work)
    View workView;

    /**
     * Sends the user, store, sign-in, bank and job-record requests. onDestroy cancels its pending
     * requests and then sets it to null.
     */
    UserController controller = new UserController();

    /**
     * signListCall sets this to the number of sign-in records returned. The sign dialog callback
     * adds one to it, and it is passed to both SignDialog and Wallet2Activity.
     */
    int signDayCount = 0;
    /**
     * True once a returned record matches today's date or the dialog reports a sign-in. It chooses
     * the sign-in button's text and icon.
     */
    boolean isCurrSign;
    SignDialog signDialog;
    /**
     * Interview-status grid items in insertion order. Index 1 is the "待面试" entry whose msgCount
     * countCall overwrites, so reordering the adds changes which badge is updated.
     */
    List<AverageButtonImgView.Item> itemList = new ArrayList<>();
    /**
     * Only one of these two is filled, depending on the affiliation status. The service-view click
     * passes the matching one on to ShopPageActivity.
     */
    ShopInfoBean mShop;
    CompanyBean mCompanyBean;
    Unbinder unbinder;
    ContractController contractController=new ContractController();
    /**
     * Index 1 is the wage-card entry. bankCall replaces its intent once the card state is known.
     */
    List<AverageButtonImgView.Item> secondData = new ArrayList<>();
    LeaveApply leaveApply;
    /**
     * Set only when a queried contract has status 1. It is sent with signContract when the banner
     * is tapped.
     */
    String   contractInfoId;
    @Override
    public void initView(View view) {
        // Must run first: every view field used below is injected here.
        unbinder = ButterKnife.bind(this, view);
        if (isLoginStatus()) {
            tvVisitor.setVisibility(View.GONE);
            infoView.setVisibility(View.VISIBLE);
            tvSignin.setVisibility(View.VISIBLE);

            GlideUitl.load(activity, getUser().getHeadImgUrl(), headerAvatar);
            // An empty identity code shows the "go verify" prompt. Otherwise the status reads
            // verified with the badge icon.
            if (TextUtils.isEmpty(getUser().getIdentityCode())) {
                tvStatus.setText("去认证>");
            } else {
                tvStatus.setText("已认证");
                TextUtils.setDrawbleLeft(tvStatus, R.drawable.ic_authentication);
            }
            // Status 3 loads group info, whose callback fills the provider name. Any other status
            // shows the affiliation user name directly, then requests store info keyed by storeId
            // for status 2 and by storeUserId otherwise.
            if (getUser().getAffiliationUserStatus() == 3) {
                controller.getGroupInfo(getUser().getGroupId(), companyCall);
            } else {
                tvServiceName.setText(getUser().getAffiliationUserName());
                HttpParams params = new HttpParams();
                if (getUser().getAffiliationUserStatus() == 2) {
                    params.put("storeId", getUser().getStoreId());
                } else {
                    params.put("storeUserId", getUser().getStoreUserId());
                }
                controller.getStoreInfo(params, callback);
            }
        } else {
            tvVisitor.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.GONE);
            tvSignin.setVisibility(View.GONE);
            serviceView.setVisibility(View.GONE);
        }
        // One dialog instance is reused for every tap. Its state is pushed in after show() on each
        // click.
        signDialog = new SignDialog(activity);
        tvSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signDialog.show();
                signDialog.setCurrSign(isCurrSign);
                signDialog.setSignDayCount(signDayCount);
                signDialog.setCallback(new SignDialog.Callback() {
                    @Override
                    public void signCall() {
                        isCurrSign = true;
                        ++signDayCount;
                        TextUtils.setDrawbleLeft(tvSignin, -1);
                        tvSignin.setText("已签到");
                    }
                });
            }
        });
        //面试状态  0：已报名 1：待面试 2：已入职 3：求职记录

        Intent intent0 = new Intent(getContext(), PositionStatusActivity.class);
        // The status extra (0 to 3) matches the comment above and selects the list
        // PositionStatusActivity shows.
        intent0.putExtra("status", 0);
        itemList.add(new AverageButtonImgView.Item("已报名", getBitmap(R.mipmap.ic_sign_up), intent0)
        );
        Intent intent = new Intent(getContext(), PositionStatusActivity.class);
        intent.putExtra("status", 1);
        // The only item built with the extra argument 0. It sits at index 1, the position
        // countCall later writes a badge count into.
        itemList.add(new AverageButtonImgView.Item("待面试", getBitmap(R.mipmap.ic_interview), intent, 0)
        );
        Intent intent2 = new Intent(getContext(), PositionStatusActivity.class);
        intent2.putExtra("status", 2);
        itemList.add(new AverageButtonImgView.Item("已入职", getBitmap(R.mipmap.ic_entry), intent2)
        );
        Intent intent3 = new Intent(getContext(), PositionStatusActivity.class);
        intent3.putExtra("status", 3);
        itemList.add(new AverageButtonImgView.Item("求职记录", getBitmap(R.mipmap.ic_find_record), intent3)
        );
        averageButtonImgView1.setLineSpace(11);
        averageButtonImgView1.setShowGridLine(false);
        averageButtonImgView1.fillData(itemList);
        // In every grid a signed-in user opens the item's stored intent. Visitors are sent to the
        // quick-login screen instead, whichever item they tap.
        averageButtonImgView1.setCallBack(new AverageButtonImgView.CallBack() {
            @Override
            public void OnItemClick(int position, AverageButtonImgView.Item item) {
                if (isLoginStatus()) {
                    redirectActivity(item.intent, false);
                } else {
                    redirectActivity(QuickLoginActivity.class, true);
                }
            }
        });

        Intent intent10=new Intent(activity, VitaActivity.class);
        intent10.putExtra("title","简历");
        secondData.add(new AverageButtonImgView.Item("简历", getBitmap(R.mipmap.ic_resume), intent10));
        Intent intent11=new Intent(getContext(), BankCardListActivity.class);
        // Starts out pointing at the card list. bankCall swaps it for AddCardActivity when the
        // user has no card.
        secondData.add(new AverageButtonImgView.Item( "工资卡", getBitmap(R.drawable.ic_bank_card), intent11));
        averageButtonImgView2.setLineSpace(11);
        averageButtonImgView2.setShowGridLine(false);
        averageButtonImgView2.fillData(secondData);
        averageButtonImgView2.setCallBack(new AverageButtonImgView.CallBack() {
            @Override
            public void OnItemClick(int position, AverageButtonImgView.Item item) {
                if (isLoginStatus()) {
                    redirectActivity(item.intent, false);
                } else {
                    redirectActivity(QuickLoginActivity.class, true);
                }
            }
        });

        // The third and fourth grids are built from local lists, because nothing later changes
        // their items.
        List<AverageButtonImgView.Item> thirdData = new ArrayList<>();
        Intent intent5=new Intent(activity, BorrowingApplyActivity.class);
        intent5.putExtra("title","借支申请");
         thirdData.add(new AverageButtonImgView.Item("借支申请", getBitmap(R.mipmap.ic_borrowing), intent5));
        Intent intent6=new Intent(activity, MallActivity.class);
        intent6.putExtra("title","蓝豆商城");
        thirdData.add(new AverageButtonImgView.Item("蓝豆商城", getBitmap(R.mipmap.ic_buys), intent6));
        Intent intent7=new Intent(activity, CircleActivity.class);
        intent7.putExtra("title","蓝友圈");
        thirdData.add(new AverageButtonImgView.Item("蓝友圈", getBitmap(R.mipmap.ic_blue_circle), intent7));
        Intent intent8=new Intent(activity, DeveloperActivity.class);
        intent8.putExtra("title","培训申请");
        thirdData.add(new AverageButtonImgView.Item("培训申请", getBitmap(R.mipmap.ic_cultivate), intent8));
        averageButtonImgView3.setLineSpace(15);
        averageButtonImgView3.setShowGridLine(false);
        averageButtonImgView3.fillData(thirdData);
        averageButtonImgView3.setCallBack(new AverageButtonImgView.CallBack() {
            @Override
            public void OnItemClick(int position, AverageButtonImgView.Item item) {
                if (isLoginStatus()) {
                    redirectActivity(item.intent, false);
                } else {
                    redirectActivity(QuickLoginActivity.class, true);
                }
            }
        });
        List<AverageButtonImgView.Item> four = new ArrayList<>();
        Intent intent9=new Intent(activity, HelpActivity.class);
        intent9.putExtra("title","使用帮助");
        four.add(new AverageButtonImgView.Item("使用帮助", getBitmap(R.mipmap.ic_help), intent9));
        Intent intent13=new Intent(activity, SetActivity.class);
        intent13.putExtra("title","设置");
        four.add(new AverageButtonImgView.Item("设置", getBitmap(R.drawable.ic_setting), intent13));

        averageButtonImgView4.setLineSpace(15);
        averageButtonImgView4.setShowGridLine(false);
        averageButtonImgView4.fillData(four);
        averageButtonImgView4.setCallBack(new AverageButtonImgView.CallBack() {
            @Override
            public void OnItemClick(int position, AverageButtonImgView.Item item) {
                if (isLoginStatus()) {
                    redirectActivity(item.intent, false);
                } else {
                    redirectActivity(QuickLoginActivity.class, true);
                }
            }
        });
    }

    /**
     * Decodes the drawable resource into a new bitmap on every call. Each grid item gets its own
     * decoded image.
     */
    public Bitmap getBitmap(int resId) {
        return BitmapFactory.decodeResource(getResources(), resId);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skips all view and request work when the host activity is absent, finishing or already
        // destroyed.
        if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
            if (isLoginStatus()) {
                tvVisitor.setVisibility(View.GONE);
                infoView.setVisibility(View.VISIBLE);
                tvSignin.setVisibility(View.VISIBLE);
                // Requests are re-issued on every resume, so the contract banner, sign state,
                // wage-card entry, interview count and profile reflect changes made in other screens.
                contractController.queryContract(contractResponseCallback);
                controller.getSignList(signListCall);
                controller.getBankList(bankCall, null);
                // Refreshes the interview badge count shown on the first grid.
                query();
                controller.getUserInfo(getUser().getUserId(), getActivity(), UserCall);
            } else {
                tvVisitor.setVisibility(View.VISIBLE);
                infoView.setVisibility(View.GONE);
                tvSignin.setVisibility(View.GONE);
                serviceView.setVisibility(View.GONE);
                // Hides the contract banner and its offset, as when no contract is pending.
                contractResponseCallback.onSuccess(null);
            }
        }
    }



    /**
     * Requests one large page of interview records, because only the count is used. With pageSize
     * 10, for example, it asks for up to 1000 records on page pageNum.
     */
    public void query() {
        HttpParams params = new HttpParams();
        params.put("pageSize", pageSize * 100);
        params.put("pageNum", pageNum);
        params.put("userId", getUser().getUserId() + "");
        controller.getJobRecordList(Config.JOB_INTERVIEW, params, countCall);
    }

    /**
     * The badge shows how many interview records came back. An error resets it to 0, and
     * invalidate redraws the grid so the new count appears.
     */
    ResponseListCallback<JobRecord> countCall= new ResponseListCallback<JobRecord>() {
        @Override
        public void onSuccess(List<JobRecord> data) {
            itemList.get(1).msgCount=data.size();
            averageButtonImgView1.invalidate();
        }

        @Override
        public void onError(String msg) {
            itemList.get(1).msgCount=0;
            averageButtonImgView1.invalidate();
        }
    };
    /**
     * Shows the group's name as the service provider and keeps the bean for the service-view
     * click. Errors leave the earlier text in place.
     */
    ResponseCallback<CompanyBean> companyCall = new ResponseCallback<CompanyBean>() {
        @Override
        public void onSuccess(CompanyBean bean) {
            tvServiceName.setText(bean.name);
            mCompanyBean = bean;
        }

        @Override
        public void onError(String msg) {

        }
    };

    /**
     * Keeps the store bean for the service-view click and loads its avatar into the service image.
     * The name was already set in initView.
     */
    ResponseCallback<ShopInfoBean> callback = new ResponseCallback<ShopInfoBean>() {
        @Override
        public void onSuccess(ShopInfoBean bean) {
            mShop = bean;
            GlideUitl.load(activity, bean.getHeadImgUrl(), cvServiceImg);
        }

        @Override
        public void onError(String msg) {

        }
    };
    ResponseCallback<BankInfo> bankCall = new ResponseCallback<BankInfo>() {
        @Override
        public void onSuccess(BankInfo bean) {
            // The user counts as having no card only when the card number is empty and the card
            // list is null or empty. An empty number with one listed card still counts as having a
            // card.
            if (TextUtils.isEmpty(bean.getCardNumber()) && (null==bean.getUserBankInfoListRBO()||bean.getUserBankInfoListRBO().size()<=0)) {
                hasCard = false;
            } else {
                hasCard = true;
            }
            if (hasCard) {
                secondData.get(1).intent = new Intent(activity, BankCardListActivity.class);
            } else {
                secondData.get(1).intent = new Intent(activity, AddCardActivity.class);
            }
        }

        @Override
        public void onError(String msg) {

        }
    };

    ResponseCallback<ContractBean> contractResponseCallback=new ResponseCallback<ContractBean>() {
        @Override
        public void onSuccess(ContractBean contractBean) {
            // A null binder means onDestroy already ran and the views are unbound, so the reply is
            // dropped.
            if (null == unbinder) {
                return;
            }
            //1为待签署
            boolean isShowSing=false;
            if (null!=contractBean){
                // Status is compared only after the null check, because comparing a null status
                // with 1 would throw while unboxing.
                if (null!=contractBean.status){
                    if (1==contractBean.status){
                        isShowSing=true;
                        contractInfoId=contractBean.contractInfoId;
                    }
                }
            }
            // Showing the banner pushes the work area down by 35dp so it sits below the banner.
            // Hiding it sets the margin back to 0. The cast requires workView's layout params to
            // be FrameLayout params.
            if (isShowSing){
                signView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) workView.getLayoutParams();
                params.setMargins(0, ScreenUtil.dp2px(35),0,0);
                workView.setLayoutParams(params);
            }else {
                signView.setVisibility(View.GONE);
                FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) workView.getLayoutParams();
                params.setMargins(0, 0,0,0);
                workView.setLayoutParams(params);
            }
        }

        @Override
        public void onError(String msg) {
            if (null == unbinder) {
                return;
            }
            // A failed query is handled like "nothing to sign", so an earlier banner does not
            // linger.
            signView.setVisibility(View.GONE);
            FrameLayout.LayoutParams params= (FrameLayout.LayoutParams) workView.getLayoutParams();
            params.setMargins(0, 0,0,0);
            workView.setLayoutParams(params);
        }
    };
    /**
     * The reply string is used as the signing page URL and opened in the contract web view,
     * flagged as coming from this tab. Errors are ignored.
     */
    ResponseCallback<String>  signCall=new ResponseCallback<String>() {
        @Override
        public void onSuccess(String s) {
            Intent intent=new Intent(activity,WebViewContractActivity.class);
            intent.putExtra("url",s);
            intent.putExtra("fromMe", true);
            redirectActivity(intent, false);
        }

        @Override
        public void onError(String msg) {
        }
    };
    boolean hasCard;
    ResponseListCallback<SignInBean> signListCall = new ResponseListCallback<SignInBean>() {
        @Override
        public void onSuccess(List<SignInBean> data) {
            // Reset first so a list with no record for today clears an earlier signed state.
            isCurrSign = false;
            if (null == data || data.size() == 0) {
                signDayCount = 0;
            } else {
                // Each record counts as today when its day text contains today's date in
                // yyyy-MM-dd form, so a day value carrying a time after the date still matches.
                // The loop stops at the first match.
                String time = DateUtils.getNewCurrentDate("yyyy-MM-dd");
                signDayCount = data.size();
                for (SignInBean bean : data) {
                    if (bean.day.contains(time)) {
                        isCurrSign = true;
                        break;
                    }
                }
            }
            // Passing -1 removes the left icon for the signed state. The unsigned state gets the
            // sign-in icon back.
            if (isCurrSign) {
                TextUtils.setDrawbleLeft(tvSignin, -1);
                tvSignin.setText("已签到");
            } else {
                tvSignin.setText("签到");
                TextUtils.setDrawbleLeft(tvSignin, R.mipmap.ic_sign_in);
            }
        }

        @Override
        public void onError(String msg) {

        }
    };
    /**
     * Refreshes the header from the latest profile. The real name is preferred, with the nickname
     * as fallback, and the verification label uses the same rule as initView.
     */
    ResponseCallback<UserBean> UserCall = new ResponseCallback<UserBean>() {
        @Override
        public void onSuccess(UserBean data) {
            GlideUitl.load(activity, data.getHeadImgUrl(), headerAvatar);
            if (!TextUtils.isEmpty(data.getName())) {
                tvName.setText(data.getName());
            } else {
                tvName.setText(data.getNickName());
            }
            if (TextUtils.isEmpty(data.getIdentityCode())) {
                tvStatus.setText("去认证>");
            } else {
                tvStatus.setText("已认证");
                TextUtils.setDrawbleLeft(tvStatus, R.drawable.ic_authentication);
            }
        }

        @Override
        public void onError(String msg) {

        }
    };

    UserBaseBean userBaseBean;

    @OnClick({R.id.view_service, R.id.ll_info, R.id.tv_salary, R.id.tv_wallet, R.id.view_top, R.id.ll_sign_go})
    public void click(View view) {
        // Every bound click needs a signed-in user. Visitors go straight to quick login.
        if (!isLoginStatus()) {
            redirectActivity(QuickLoginActivity.class, true);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_wallet:
                Intent intent0 = new Intent(activity, Wallet2Activity.class);
                // Passes the sign-in state from the last sign list or dialog callback, so the
                // wallet screen can show it.
                intent0.putExtra("isCurrSign",isCurrSign);
                intent0.putExtra("signDayCount",signDayCount);
                redirectActivity(intent0, false);
                break;
            case R.id.tv_salary:
                redirectActivity(SalaryActivity.class, false);
                break;
            case R.id.ll_info:
            case R.id.view_top:
                Intent intent5 = new Intent(activity, PersonalActivity.class);
                redirectActivity(intent5, false);
                break;
            case R.id.view_service:
                Intent intent6 = new Intent(activity, ShopPageActivity.class);
                // The same status-3 rule as initView decides whether the group or the shop bean is
                // sent. The provider name is read back from the text view.
                if (getUser().getAffiliationUserStatus() == 3) {
                    intent6.putExtra("group", mCompanyBean);
                } else {
                    intent6.putExtra("mShop", mShop);
                }
                intent6.putExtra("name", tvServiceName.getText().toString());
                redirectActivity(intent6, false);
                break;
            case R.id.ll_sign_go:
                // Verified users request the signing URL for the stored contract id. Others get a
                // dialog explaining that verification must come first.
                if (getUser().isAuth()) {
                    contractController.signContract(contractInfoId,signCall);

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("为了保证是本人签署合同，请先认证");
                    builder.setNegativeButton("取消", negativeListener);
                    builder.setPositiveButton("去认证", positiveListener);
                    builder.create().show();
                }
                break;
        }
    }


    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
    /**
     * Opens the verification page in the contract web view. Its URL is read from app preferences
     * under the key "auth url".
     */
    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            Intent intent = new Intent(activity, WebViewContractActivity.class);
            intent.putExtra("url", AppSharePreferencesUtil.getStringForApp(activity, "auth url"));
            intent.putExtra("fromMe", true);
            redirectActivity(intent, false);
        }
    };

    /**
     * Cancels outstanding user requests and unbinds the views. The binder is set to null because
     * the contract callbacks check it before touching any view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != itemList) {
            itemList.clear();
            itemList = null;
        }
        if (null != controller) {
            controller.cancelRequest();
            controller = null;
        }
        if (null != signDialog) {
            signDialog = null;
        }
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The layout this fragment inflates. initView binds views from it.
     */
    @Override
    public int getLayout() {
        return R.layout.fragment_member;
    }
}
