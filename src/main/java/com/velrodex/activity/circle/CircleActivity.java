/*
 * Hosts a four-tab screen in which a bottom navigation bar switches among a home feed, a
 * known-people feed, a followed feed and a personal page, all placed in the container lay_fram1.
 * onCreate sets up the right-hand publish button and clears any fragments the system restored into
 * that container. It then builds the four fragment instances, wires the navigation listener and
 * shows tab 0. Each tab switch goes through setDefaultFragment, which hides the previous fragment
 * and shows the chosen one, so each fragment keeps its view and list between switches. The
 * listener then sets the title, the publish button and the toolbar visibility for the chosen tab.
 */
package com.velrodex.activity.circle;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.utils.StatusBarUtil;
import com.velrodex.utils.TextUtils;

import java.util.ArrayList;

/**
 * 蓝友圈
 */
public class CircleActivity extends BaseActivity {

    @BindView(R.id.nav_view1)
    BottomNavigationView navView;
    private ArrayList<Fragment> fragments;
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestReadWritePermission();
        setRightText("发布动态", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectActivity(ReleaseNewsActivity.class, false);
            }
        });

        // Title, publish button and icon are set here for the home tab, because the first
        // setDefaultFragment(0) below does not go through the navigation listener.
        setTitle("蓝友圈");
        TextUtils.setDrawbleLeft(tvRight, R.drawable.ic_release);
        tvRight.setVisibility(View.VISIBLE);
        // After the activity is recreated, the fragment manager re-attaches the old fragments in
        // lay_fram1. Removing them with commitNow finishes before the fresh instances from
        // getFragments are added, so old and new pages never sit in the container together.
        if (savedInstanceState != null) {
            FragmentManager restoredManager = getSupportFragmentManager();
            FragmentTransaction restoredTransaction = restoredManager.beginTransaction();
            for (Fragment restored : restoredManager.getFragments()) {
                if (restored.getId() == R.id.lay_fram1) {
                    restoredTransaction.remove(restored);
                }
            }
            restoredTransaction.commitNow();
        }
        fragments = getFragments();
        // The menu item ids inflated here must match the cases in the switch below.
        navView.inflateMenu(R.menu.bottom_nav_menu_blue_circle);
        mOnNavigationItemSelectedListener
                = new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Each case maps a menu id to an index in fragments: 0 home, 1 know, 2 focus, 3
                // me. That order must stay in step with getFragments.
                switch (item.getItemId()) {
                    case R.id.men_home:
                        setDefaultFragment(0);
                        StatusBarUtil.setLightMode(activity);
                        tvRight.setVisibility(View.VISIBLE);
                        setTitle("蓝友圈");
                        toolbar.setVisibility(View.VISIBLE);
                        return true;
                    case R.id.menu_know:
                        setDefaultFragment(1);
                        StatusBarUtil.setLightMode(activity);
                        tvRight.setVisibility(View.GONE);
                        setTitle("认识");
                        toolbar.setVisibility(View.VISIBLE);
                        return true;
                    case R.id.menu_love:
                        setDefaultFragment(2);
                        StatusBarUtil.setLightMode(activity);
                        tvRight.setVisibility(View.GONE);
                        toolbar.setVisibility(View.VISIBLE);
                        setTitle("关注");
                        return true;
                    case R.id.menu_me:
                        // The personal page hides the toolbar, and the other tabs make it visible
                        // again. After setDefaultFragment(3), currentFragment is the
                        // CircleMeFragment at index 3, so the cast below depends on that index
                        // keeping that type; the page refreshes on every selection.
                        toolbar.setVisibility(View.GONE);
                        setDefaultFragment(3);
                        StatusBarUtil.setLightMode(activity);
                        tvRight.setVisibility(View.GONE);
                        setTitle("我的主页");
                        ((CircleMeFragment) currentFragment).refresh();
                        return true;
                }
                // Returning false for an unknown id tells BottomNavigationView not to mark that
                // item as selected.
                return false;
            }
        };
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        //          去除图标着色，显示原图颜色
        navView.setItemIconTintList(null);
        setDefaultFragment(0);
    }

    /**
     * 设置当前Fragment
     */
    public void setDefaultFragment(int pos) {
        // Shows the fragment at pos, which must be 0 to 3. It adds the fragment to lay_fram1 the
        // first time and only hides and shows it afterwards. For example, switching from home to
        // focus hides index 0 and adds and shows index 2; switching back only toggles visibility.
        // currentFragment is updated right away, even though commitAllowingStateLoss applies the
        // transaction later and accepts a change that may be lost if state was already saved.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragments.get(pos).isAdded()) {
            transaction.add(R.id.lay_fram1, fragments.get(pos), "0");
        }
        transaction.show(fragments.get(pos));
        transaction.commitAllowingStateLoss();
        currentFragment = fragments.get(pos);

    }


    /**
     * The list order defines the tab indices used by the navigation listener.
     */
    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new CircleHomeFragment());
        list.add(new CircleKnowFragment());
        list.add(new CircleFocusFragment());
        list.add(new CircleMeFragment());
        return list;
    }


    @Override
    protected void setView() {
        // ButterKnife.bind fills navView from this layout, so it must run after setContentView.
        setContentView(R.layout.activity_circle);
        ButterKnife.bind(this);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }
}
