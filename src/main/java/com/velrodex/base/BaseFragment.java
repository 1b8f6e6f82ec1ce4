/*
 * Base for the app's fragments: onCreateView inflates the subclass layout once, keeps it in view,
 * and on later calls detaches that same view from its old parent before returning it again.
 * initView runs on every onCreateView, so subclasses bind against the cached view each time. The
 * other helpers mirror the activity base: login check by stored token, navigation, toasts, the
 * empty view, enable and disable styling, and forwarding of read/write permission results.
 */
package com.velrodex.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.velrodex.R;
import com.velrodex.bean.UserBean;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.ReadWritePermission;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.ToastUtil;
import com.velrodex.utils.UserSharedPreferencesUtil;

public abstract class BaseFragment extends Fragment {
    /**
     * fragment view
     */
    View view, rootView;
    /**
     * 页码
     */
    protected int pageNum = 1;
    /**
     * pagesize
     */
    protected int pageSize = 10;
    /**
     * 是否已经请求
     */
    public boolean isExecute;
    /**
     * activity context
     */
    public AppCompatActivity activity;

    public abstract void initView(View v);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached here so helpers that need a context can use it; it holds the host from the latest
        // onCreateView.
        activity = (AppCompatActivity) getActivity();
        if (view == null) {
            view = inflater.inflate(getLayout(), container, false);
        } else {
            // A view can have only one parent, so the cached view is removed from the container it
            // was added to before the framework attaches it again.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        rootView = view;
        initView(rootView);
        return view;
    }

    public abstract int getLayout();

    /**
     * 获取用户信息
     *
     * @return
     */

    public UserBean getUser() {
        return AppUtils.getUser(activity);
    }

    /**
     * 判断是否登录
     *
     * @return true 登录 false 不登录
     */
    public boolean isLoginStatus() {
        return !TextUtils.isEmpty(UserSharedPreferencesUtil.getString(activity, "TOKEN"));
    }


    /**
     * fragment 页面跳转
     *
     * @param intent
     * @param isFinish 是否关闭当前页面
     */
    public void redirectActivity(Intent intent, boolean isFinish) {
        this.startActivity(intent);
        if (isFinish) {
            // Finishes the host activity, not only this fragment.
            getActivity().finish();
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
        intent.setClass(getActivity(), cls);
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
     * 页面跳转 获取返回值
     *
     * @param intent      activity.class
     * @param requestCode requestCode
     */
    public void redirectActivityResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    protected View emptyView;

    public View setEmptyView() {
        // Needs rootView, so it only works after onCreateView, and it returns null when the layout
        // has no rl_no_data view.
        emptyView = rootView.findViewById(R.id.rl_no_data);
        if(emptyView!=null){
            emptyView.setVisibility(View.VISIBLE);
        }
        return emptyView;
    }

    ReadWritePermission readWritePermission;

    /**
     * The helper is kept so onRequestPermissionsResult can forward the result; that forwarding
     * happens only when this fragment's own result callback is invoked.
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
        // Disabling and enabling also swap the background to the fixed disable or enable color,
        // replacing any background the view had.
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

}
