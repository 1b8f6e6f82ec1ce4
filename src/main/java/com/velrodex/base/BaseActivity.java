/*
 * Base for the app's screens: onCreate locks portrait, calls the subclass's setView to set the
 * layout, styles the status bar, registers the activity in ActivityStackManager and then looks up
 * an optional shared title header. Header helpers, the empty page, navigation shortcuts, the
 * loading dialog and read/write permission forwarding work on the views and objects found or
 * created here. The activity also hides the soft keyboard on taps outside the focused EditText and
 * forces a default font scale on its resources. Each instance removes itself from the stack in
 * onDestroy, and goHome finishes everything on the stack except MainActivity.
 */
package com.velrodex.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velrodex.R;
import com.velrodex.activity.MainActivity;
import com.velrodex.bean.UserBean;
import com.velrodex.dialog.LoadingDialog;
import com.velrodex.utils.ActivityStackManager;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.ReadWritePermission;
import com.velrodex.utils.StatusBarUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.ToastUtil;
import com.velrodex.utils.UserSharedPreferencesUtil;

import java.util.Stack;

/**
 * activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Set by initHeader to the rl_no_data view, or null when the layout has none.
     */
    public View emptyView;
    /**
     * 分页当前页
     */
    public int pageNum = 1;
    /**
     * 分页每页显示条数
     */
    public int pageSize = 10;
    /**
     * 加载框
     */
    LoadingDialog loadingDialog;
    /**
     * 是否已经请求
     */
    public boolean isExecute;
    /**
     * 当前上下文
     */
    public AppCompatActivity activity;
    /**
     * These header views are filled by initHeader and stay null when the subclass layout lacks the
     * matching id.
     */
    protected View toolbar;
    public TextView tvRight;
    public TextView tvLeft;
    protected ImageView ivBack;
    public ImageView ivRight;
    public ImageView ivRight1;
    public TextView tvTitle;
    /**
     * Must set the content view; it runs in onCreate before initHeader, whose lookups depend on
     * the content already being in place.
     */
    protected abstract void setView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //固定竖屏状态
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Assigned before super.onCreate so code reached from setView or the helpers can use
        // activity from the start.
        activity = this;
        super.onCreate(savedInstanceState);
        setView();
        setStatusBar();
        // Registering here pairs with the removal in onDestroy, keeping the stack to the live
        // activities that goHome can finish.
        ActivityStackManager.getInstance().addActivity(this);
        initHeader();
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setLightMode(this);
    }
      public void setBlueStatusBar(){
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_color), 0);
        StatusBarUtil.setDarkMode(this);
    }
    public void setGrayStatusBar(){
        StatusBarUtil.setColor(this, getResources().getColor(R.color.background_space), 0);
        StatusBarUtil.setLightMode(this);
    }
    View lineView;

    /**
     * Every lookup is optional; only the back arrow gets a listener here, and it finishes the
     * screen.
     */
    public void initHeader() {
        tvTitle = (TextView) findViewById(R.id.title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        ivRight1 = (ImageView) findViewById(R.id.iv_right1);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        this.toolbar = (View) findViewById(R.id.ll_title_header);
        lineView = (View) findViewById(R.id.line);
        emptyView = findViewById(R.id.rl_no_data);
        ivBack = (ImageView) findViewById(R.id.iv_back);

        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setWhiteBack(){
        if (ivBack != null) {
            ivBack.setImageResource(R.drawable.ic_left_arrow_white);
        }
    }
    public void setCloseBack(){
        if (ivBack != null) {
            ivBack.setImageResource(R.drawable.ic_close_title);
        }
    }
    ImageView ivHome;

    /**
     * Re-attaches the back listener and, when isShowHome is true, sends the home view to goHome,
     * otherwise hides it; the home view is left alone while ivHome is null.
     */
    public void initTransparentBar(boolean isShowHome) {
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (ivHome != null) {
            if (isShowHome) {
                ivHome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goHome();
                    }
                });
            } else{
                ivHome.setVisibility(View.GONE);
            }
        }
    }

    public void hideLine() {
        if (lineView != null) {
            lineView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty or null content leaves the right text view unchanged; otherwise it is shown with the
     * text, so the layout must contain tv_right as it is used directly.
     */
    public void setRightText(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(content);
        }
    }

    public void setRightText(String content, View.OnClickListener onClickListener) {
        if (!TextUtils.isEmpty(content)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(content);
            tvRight.setOnClickListener(onClickListener);
        }
    }

    public void hideBackArrow() {
        if (ivBack != null) {
            ivBack.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the left text view and routes both it and the home image, when present, to goHome.
     */
    public void showHome() {
        if (tvLeft != null) {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goHome();
                }
            });
        }
        if (ivHome != null) {
            ivHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goHome();
                }
            });
        }
    }

    protected void goHome() {
        // Walks the whole stack and finishes every activity that is not a MainActivity, this one
        // included when it is not one, leaving the main screen on top.
        Stack<Activity> stack = ActivityStackManager.getInstance().getAllActivity();
        for (int i = 0; i < stack.size(); i++) {
            Activity item = stack.get(i);
            if (item instanceof MainActivity) {
                continue;
            }
            ((Activity) stack.get(i)).finish();
        }
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public UserBean getUserBean() {
        return AppUtils.getUser(BaseActivity.this);
    }

    public String getlocalStorage() {
        return AppUtils.getLocalStorage(BaseActivity.this, "user", "localStorage");
    }

    /**
     * 判断是否登录
     *
     * @return true 登录 false 不登录
     */
    public boolean isLoginStatus() {
        // Logged in means a non-empty TOKEN value in the user shared preferences; no server check
        // is made.
        return !TextUtils.isEmpty(UserSharedPreferencesUtil.getString(activity, "TOKEN"));
    }

    /**
     * 页面跳转
     *
     * @param intent
     * @param isFinish 是否销毁当前页面
     */
    public void redirectActivity(Intent intent, boolean isFinish) {
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    /**
     * 页面跳转
     *
     * @param cls      activity.class
     * @param isFinish 是否关闭当前页面
     */
    public void redirectActivity(Class<?> cls, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // Builds an explicit intent for cls and delegates, so finishing follows the same rule as
        // the Intent overload.
        redirectActivity(intent, isFinish);
    }

    /**
     * 显示提示
     *
     * @param text
     */
    public final void showToast(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ToastUtil.getInstance().show(text);
    }

    /**
     * 页面跳转
     *
     * @param cls      activity.class
     * @param isFinish 是否关闭当前页面
     * @param bundle   bundle
     */
    public void redirectActivity(Class<?> cls, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, cls);
        redirectActivity(intent, isFinish);
    }

    /**
     * 页面跳转 获取返回值
     *
     * @param cls
     * @param bundle
     * @param requestCode
     */
    public void redirectActivityResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 页面跳转
     *
     * @param intent       activity.class
     * @param requestCode  requestCode
     */
    public void redirectActivityResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void setEmptyPage(int imageID, String text) {
        // Requires an rl_no_data view in the layout; the image and text are set only when their
        // views exist, and the action button appears only if setEmptyAction was called earlier
        // with non-empty text and a listener.
        findViewById(R.id.rl_no_data).setVisibility(View.VISIBLE);
        ImageView mIvImage = (ImageView) findViewById(R.id.image);
        TextView mTvShow = (TextView) findViewById(R.id.tv_show);
        if (mIvImage != null) {
            mIvImage.setImageResource(imageID);
        }
        if (mTvShow != null) {
            mTvShow.setText(text);
        }
        if (!TextUtils.isEmpty(action) && actionListener != null) {
            TextView textView = (TextView) findViewById(R.id.tv_action2);
            textView.setText(action);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(actionListener);
        }
    }

    String action;
    View.OnClickListener actionListener;

    public void setEmptyAction(String action, View.OnClickListener actionListener) {
        this.action = action;
        this.actionListener = actionListener;
    }

    ReadWritePermission readWritePermission;

    /**
     * Keeps the helper so onRequestPermissionsResult can hand the system's answer back to it.
     */
    public void requestReadWritePermission() {
        readWritePermission = new ReadWritePermission();
        readWritePermission.requstPermission(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (readWritePermission != null) {
            readWritePermission.setOnResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 禁用view
     *
     * @param view
     */
    public void disableView(View view) {
        view.setEnabled(false);
        view.setBackgroundColor(getResources().getColor(R.color.disable_color));
    }

    /**
     * 启用view
     *
     * @param view
     */
    public void enableView(View view) {
        view.setEnabled(true);
        view.setBackgroundColor(getResources().getColor(R.color.enable_color));
    }

    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, and the event is always passed on, so the tap
        // still reaches its target after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // True only when the focused view is an EditText and the touch lies outside its bounds: an
        // EditText at (100,200) sized 300x50 spans x 100 to 400 and y 200 to 250, so a touch at
        // (50,220) hides the keyboard while (150,220) does not. Points on an edge count as outside
        // because the comparisons are strict.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Creates the dialog once and reuses it, resetting its loading text each time before showing.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setText("正在加载...");
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void closeLoading() {
        if (loadingDialog == null) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here applies the font-scale reset below when the system reports a
        // non-default scale.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        // Any font scale other than 1 causes the configuration to be replaced with defaults, so
        // text sizes ignore the system font setting: a scale of 1.3 is put back to 1 before the
        // resources are returned.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onDestroy() {
        // Removing here keeps goHome from finishing activities that are already destroyed.
        ActivityStackManager.getInstance().getAllActivity().remove(this);
        super.onDestroy();
    }
}
