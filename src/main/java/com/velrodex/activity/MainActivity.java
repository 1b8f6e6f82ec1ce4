package com.velrodex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.velrodex.R;
import com.velrodex.activity.findjob.FindJobFragment;
import com.velrodex.activity.user.MemberFragment;
import com.velrodex.activity.user.QuickLoginActivity;
import com.velrodex.base.BaseActivity;
import com.velrodex.base.MZLifecycle;
import com.velrodex.bean.IconBean;
import com.velrodex.bean.OperationBean;
import com.velrodex.bean.UserBaseBean;
import com.velrodex.bean.VersionBean;
import com.velrodex.config.AppContants;
import com.velrodex.controller.ContractSignManage;
import com.velrodex.controller.DistrictControl;
import com.velrodex.controller.PositionController;
import com.velrodex.controller.UserController;
import com.velrodex.controller.VersionUpdate;
import com.velrodex.db.BottomNagetionConfig;
import com.velrodex.dialog.AlertDialog;
import com.velrodex.dialog.OperationalDialog;
import com.velrodex.dialog.ProtocolDialog;
import com.velrodex.eventbean.JpushEvent;
import com.velrodex.eventbean.TokenExpireEvent;
import com.velrodex.http.ResponseCallback;
import com.velrodex.jpush.MsgEvent;
import com.velrodex.utils.ActivityStackManager;
import com.velrodex.utils.AppSharePreferencesUtil;
import com.velrodex.utils.LogUtil;
import com.velrodex.utils.NotifacitonPermission;
import com.velrodex.utils.StatusBarUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.UserSharedPreferencesUtil;
import com.velrodex.view.BottomNatigationView;
import com.lzy.okgo.model.HttpParams;
import com.umeng.commonsdk.UMConfigure;
import com.zaldenex.crasheye.Crasheye;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {


    @BindView(R.id.nav_view)
    BottomNatigationView navView;
    NotifacitonPermission permission = new NotifacitonPermission();
    private Fragment currentFragment;
    private ArrayList<Fragment> fragments;

    DistrictControl districtControl = new DistrictControl();
    UserController controller = new UserController();
    PositionController positionController = new PositionController();
    List<BottomNatigationView.Item> listIcons;
    BottomNagetionConfig config;
    ResponseCallback<List<OperationBean>> Operationcallback = new ResponseCallback<List<OperationBean>>() {
        @Override
        public void onSuccess(List<OperationBean> data) {
            // A null or empty list shows no dialog.
            if (data != null && data.size() > 0) {
                OperationalDialog dialog = new OperationalDialog(activity);
                dialog.handData(data);
                dialog.show();
                dialog.setCloseClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The ids of the operations the user closed are sent back as
                        // "sysExtensionIds".
                        JSONObject object = new JSONObject();
                        try {
                            object.put("sysExtensionIds", dialog.getIds());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        controller.closeOperation(object);
                    }
                });
            }
        }

        @Override
        public void onError(String error) {

        }
    };
    ResponseCallback<String> refreshCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            UserSharedPreferencesUtil.saveString(activity, "TOKEN", data);
            // The flag is cleared a second after the new token is saved, not at once.
            navView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserSharedPreferencesUtil.saveBoolean(activity, "refresh token...", false);

                }
            }, 1000);
        }

        @Override
        public void onError(String error) {
            UserSharedPreferencesUtil.saveBoolean(activity, "refresh token...", false);
        }
    };

    ResponseCallback<String> msgCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            // The server returns the unread count as a string.
            int result = TextUtils.stringToInt(data);
            // The count is put on tab 2, the message tab; on error it is reset to zero.
            navView.changeMsgCount(2, result);

        }

        @Override
        public void onError(String error) {
            navView.changeMsgCount(2, 0);
        }


    };
    AlertDialog alertDialog;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    DialogInterface.OnClickListener negativeListener1 = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            UserSharedPreferencesUtil.clean(activity);
            finish();
        }
    };
    DialogInterface.OnClickListener positiveListener1 = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // The login screen is opened first, and the user data is cleared after that.
            redirectActivity(QuickLoginActivity.class, true);
            UserSharedPreferencesUtil.clean(activity);

        }
    };
    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }
    @Override
    protected void setView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // A value of -1 means no userType was passed in; only then is the token refreshed.
        int type = getIntent().getIntExtra("userType", -1);
        if (isLoginStatus() && type == -1) {
            // This flag marks a refresh in progress. Both refresh callbacks clear it, the success
            // path only after a one-second delay.
            UserSharedPreferencesUtil.saveBoolean(activity, "refresh token...", true);
            new UserController().refreshToken(refreshCall);
        }
        if (isLoginStatus()) {

            ContractSignManage smanage = new ContractSignManage();
            smanage.activity = activity;
            smanage.isAuth = getUserBean().isAuth();
            smanage.getAuthUrl();
            controller.getBaseUserInfo(getUserBean().getUserId(),activity,UserBaseCall);
        }
        // While the privacy dialog has not been accepted, the version check, SDK setup and
        // district download are all skipped. They run on a later start, after onOk has cleared
        // this flag.
        if ( AppSharePreferencesUtil.getBooleanForAPP(activity,"is first show dialog",true)) {
            privacyShow();
        } else {
            controller.getVersionInfo(callback);

            // The third-party SDKs start only once the user has agreed to the protocol; a user who
            // cancels never reaches this point because the activity finishes.
            if (AppSharePreferencesUtil.getBooleanForAPP(activity,"agree protocol",false)) {
                JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
                JPushInterface.init(activity);     // 初始化 JPush
                JPushInterface.setDebugMode(false); // 设置关闭日志
                Crasheye.init(activity, "YOUR_CRASHEYE_APP_KEY");
                UMConfigure.init(activity, "YOUR_UMENG_APP_KEY", "DEBUG", UMConfigure.DEVICE_TYPE_PHONE, null);
                UMConfigure.init(activity, 2,null);
                UMConfigure.setLogEnabled(true);
            }
            HttpParams po = new HttpParams();
            // Asks for three levels below the top. The resulting JSON is cached under "json for
            // provices city dis".
            po.put("subdistrict", 3);
            po.put("key", "YOUR_AMAP_KEY");
            districtControl.getData(po, responseCallback);
            if (isLoginStatus()) {
               initJpush();

            }

        }



    }

     /**
      * Shows the fragment at position (0 to 3, matching getHuiyuanFragments) and hides the one
      * shown before; it is added on first use and only shown after that.
      */
     public  void setDefaultFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // The tag is the position as a string, so the fragment manager is checked as well as
        // isAdded; a fragment with that tag may already exist even if this instance was never
        // added.
        if (!fragments.get(position).isAdded() && fm.findFragmentByTag(position + "") == null) {
            fm.executePendingTransactions();
            ft.add(R.id.lay_fram, fragments.get(position), position + "");
            ft.addToBackStack(null);
        } else {
            ft.show(fragments.get(position));
        }
        // State saving is disabled below, so a commit after the state is saved is allowed rather
        // than throwing.
        ft.commitAllowingStateLoss();
        // Must be set after the commit so the next call hides the fragment now shown.
        currentFragment = fragments.get(position);
    }

    /**
     * The order here fixes the indexes used everywhere else: 0 home, 1 invite, 2 msg, 3 me. The
     * icon callback casts index 0 to FindJobFragment.
     */
    private ArrayList<Fragment> getHuiyuanFragments() {
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new FindJobFragment());

        fragmentArrayList.add(new InviteFragment());
        fragmentArrayList.add(new NotifyFragment());
        fragmentArrayList.add(new MemberFragment());

        return fragmentArrayList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JpushEvent event) {

        if (isLoginStatus()) {
            positionController.msgCount(msgCall);

        }


    }
    @Override
    protected void onResume() {
        super.onResume();
        // The activity may already be finishing here, for example after the privacy dialog was
        // declined.
        if (activity==null||activity.isFinishing()||activity.isDestroyed()) {
            return;
        }

        if (isLoginStatus()) {
            positionController.msgCount(msgCall);
            controller.getSysOperation(Operationcallback);

        }
        // Opened from a push, so the app jumps to the message tab. clickIndex is set and
        // invalidated by hand because the tab was not chosen by a click.
        if (getIntent().getBooleanExtra("jpush", false)) {
            setDefaultFragment(2);
            navView.clickIndex = 2;
            navView.invalidate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgEvent event) {
        // The count is fetched 700 ms later instead of at once. positionController may be null
        // after onDestroy, so it is rebuilt before use.
        navView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLoginStatus()) {
                    if (positionController == null) {
                        positionController = new PositionController();
                    }
                    positionController.msgCount(msgCall);
                }
            }
        }, 700);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TokenExpireEvent event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Raised when the token is no longer valid. Both buttons clear the stored user data; one
        // finishes the activity, the other goes to login.
        builder.setMessage("你的帐号登录过期或已在其他设备登录，请重新登录");
        builder.setTitle("");
        builder.setNegativeButton("我知道了", negativeListener1);
        builder.setPositiveButton("重新登录", positiveListener1);
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Returns true only when the dialog was actually shown. It returns false when the activity is
     * going away or the dialog was already accepted, so repeat calls from onError do not stack
     * dialogs.
     */
    public boolean privacyShow() {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return false;
        }
        if (!AppSharePreferencesUtil.getBooleanForAPP(MainActivity.this, "is first show dialog", true)) {
            return false;
        }
        // The location SDK is told the privacy notice was shown before the user agrees or
        // declines.
        AMapLocationClient.updatePrivacyShow(activity, true, true);
        ProtocolDialog dialog = new ProtocolDialog(MainActivity.this);
        dialog.setIocnVisibility(View.GONE);
        dialog.setTitle("个人信息保护声明");
        dialog.setContent(getResources().getString(R.string.user_privacy));
        dialog.setCallBack(new ProtocolDialog.CallBack() {
            @Override
            public void onOk() {
                Crasheye.init(activity, "YOUR_CRASHEYE_APP_KEY");
                JCollectionAuth.setAuth(activity, true);  //同意时
                AMapLocationClient.updatePrivacyAgree(activity, true);
                AppSharePreferencesUtil.saveBooleanForAPP(activity,"agree protocol",true);
                // Clearing this flag makes later starts skip the dialog and run the normal
                // start-up path.
                AppSharePreferencesUtil.saveBooleanForAPP(getApplication(),"is first show dialog",false);

            }

            @Override
            public void onCancel() {
                AMapLocationClient.updatePrivacyAgree(activity, false);
                JCollectionAuth.setAuth(activity, false);  //当不同意时
                // Declining closes the main screen, so nothing that needs consent runs.
                MainActivity.this.finish();
            }
        });
        dialog.showDialog(null);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Pressing back clears the push alias and tags and finishes the activity. The key
            // event is still passed on to super afterwards.
            JPushInterface.deleteAlias(activity, AppContants.ALIAS_SEQUENCE);
            JPushInterface.cleanTags(activity, AppContants.TAGS);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            AppSharePreferencesUtil.saveBooleanForAPP(activity, "first cancel notion", true);
        }
    };
    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            permission.open(activity);
        }
    };

    /**
     * The alias is the user id and the only tag is the user status, so a push can target one user
     * or one status group.
     */
    void initJpush() {
        //设置极光推送别名和标签
        JPushInterface.setAlias(activity, AppContants.ALIAS_SEQUENCE, getUserBean().getUserId());
        Set<String> sets = new TreeSet<>();
        // A TreeSet is used to hold the single status tag.
        sets.add(getUserBean().getStatus() + "");
        JPushInterface.setTags(activity, AppContants.TAGS, sets);//sets是Set <String>
        LogUtil.d("register id=" + JPushInterface.getRegistrationID(activity));

    }

    ResponseCallback<String> responseCallback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            AppSharePreferencesUtil.saveStringForApp(activity, "json for provices city dis", data);

        }

        @Override
        public void onError(String error) {

        }
    };
    ResponseCallback<VersionBean> callback = new ResponseCallback<VersionBean>() {
        @Override
        public void onSuccess(VersionBean data) {
            VersionUpdate update = new VersionUpdate(data, activity);
            if (update.isUpdate()) {
                update.showDialogForDownload(toolbar);
            } else {
                // The notification prompt is skipped when notifications are already on or the user
                // once cancelled it; cancelling stores "first cancel notion".
                if (permission.isNotificationEnabled(activity) || AppSharePreferencesUtil.getBooleanForAPP(activity, "first cancel notion", false)) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("请开启消息通知");
                builder.setNegativeButton("取消", negativeListener);
                builder.setPositiveButton("确定", positiveListener);
                builder.create().show();
            }

        }

        @Override
        public void onError(String error) {
            // A failed version check falls back to the privacy dialog, which shows only if it has
            // not yet been accepted.
            privacyShow();
        }
    };
    ResponseCallback<UserBaseBean> UserBaseCall=new ResponseCallback<UserBaseBean>() {
        @Override
        public void onSuccess(UserBaseBean data) {
            UserSharedPreferencesUtil.saveString(activity, "Residence Provinces", data.getResidenceProvinces());
            UserSharedPreferencesUtil.saveString(activity, "Residence address", data.getResidenceAddress());

        }

        @Override
        public void onError(String error) {

        }
    };
    ResponseCallback<IconBean> iconCall = new ResponseCallback<IconBean>() {
        @Override
        public void onSuccess(IconBean data) {
            // The tab icons are replaced from the server data and redrawn; the home fragment gets
            // its own part of the same response.
            config.configIcon(listIcons, data.getDhlContent());
            navView.invalidate();
            // This relies on index 0 being FindJobFragment, as built in getHuiyuanFragments.
            FindJobFragment fragment = (FindJobFragment) fragments.get(0);
            fragment.loadIcon(data.getMqdcContent());
        }

        @Override
        public void onError(String error) {

        }
    };

    @Override
    protected void onDestroy() {
        // Requests are cancelled and the controllers set to null so that late callbacks do not
        // reach a destroyed activity.
        super.onDestroy();
        if (controller != null) {
            controller.cancelRequest();
            controller = null;
        }
        if (positionController != null) {
            positionController.cancelRequest();
            positionController = null;
        }
        if (districtControl != null) {
            districtControl.cancelRequest();
            districtControl = null;
        }
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (currentFragment != null) {
            currentFragment = null;
        }
        // Unregistering here stops further events from reaching this activity.
        EventBus.getDefault().unregister(this);
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // navView is used right after this call, so the view must already be bound by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the event handlers below touch navView
        // and dialogs of this activity.
        EventBus.getDefault().register(this);
        fragments = getHuiyuanFragments();
        config = new BottomNagetionConfig(activity);
        listIcons = config.getMenuData();
        navView.fillData(listIcons);
        StatusBarUtil.setLightMode(activity);
        navView.setCallback(new BottomNatigationView.Callback() {

            @Override
            public void onItemClick(String name, BottomNatigationView.Item item) {

                switch (name) {
                    case "home":
                        setDefaultFragment(0);
                        StatusBarUtil.setLightMode(activity);
                        break;
                    case "invite":
                        setDefaultFragment(1);
                        StatusBarUtil.setDarkMode(activity);

                        break;
                    case "msg":
                        if (isLoginStatus()) {
                            hideBackArrow();
                            setDefaultFragment(2);
                            StatusBarUtil.setLightMode(activity);
                        } else {
                            redirectActivity(QuickLoginActivity.class, true);
                        }

                        break;
                    case "me":
                        setDefaultFragment(3);
                        StatusBarUtil.setLightMode(activity);
                        break;
                }
            }

        });
        // The home tab is shown first so that currentFragment is set before any tab click.
        setDefaultFragment(0);
        controller.getIconInfo(iconCall);
    }

    /**
     * Both overloads skip super, so no fragment or view state is saved. After the process is
     * recreated, the fragments are always built fresh.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        //不保存状态
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存状态
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.d("onLowMemory ...");
        // The process is killed only while no activity of the app is visible; all activities are
        // finished first.
        if (!MZLifecycle.isApplicationVisible()) {
            ActivityStackManager.getInstance().finishAllActivity();
            //结束进程之前可以把你程序的注销或者退出代码放在这段代码之前
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
            System.exit(0);
        }
    }
}
