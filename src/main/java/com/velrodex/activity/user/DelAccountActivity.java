/*
 * Hosts the three account-deletion steps in one container and switches between them when a
 * DelAccountEvent arrives on the EventBus. It registers for events in onCreate and unregisters in
 * onDestroy. Events for step 2 or 3 hide the other fragments and then show or add the target one.
 * Each fragment is added once and afterwards only shown or hidden, so its views and input survive
 * switching.
 */
package com.velrodex.activity.user;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.eventbean.DelAccountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 删除账号
 */
public class DelAccountActivity extends BaseActivity {

    /**
     * Fragment references let switches hide or show existing instances instead of adding
     * duplicates; after recreation they are recovered from the fragment manager.
     */
    FragmentManager fm;
    DelAccount1Fragment infoFragment;
    DelAccount2Fragment commitFragment;
    DelAccount3Fragment successFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("注销账号");
        EventBus.getDefault().register(this);
        fm = getSupportFragmentManager();
        // On a fresh start the first step is added. After recreation the manager already holds the
        // fragments, so they are only found by type and reassigned, which avoids adding second
        // copies.
        if (savedInstanceState == null) {
            switch1();
        } else {
            for (Fragment f : fm.getFragments()) {
                if (f instanceof DelAccount1Fragment) {
                    infoFragment = (DelAccount1Fragment) f;
                } else if (f instanceof DelAccount2Fragment) {
                    commitFragment = (DelAccount2Fragment) f;
                } else if (f instanceof DelAccount3Fragment) {
                    successFragment = (DelAccount3Fragment) f;
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep delivering to, and
        // holding, the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_del_account);
        ButterKnife.bind(this);
    }

    public void switch1() {
        FragmentTransaction transaction = fm.beginTransaction();
        if (infoFragment == null) {
            infoFragment = new DelAccount1Fragment();
            // The tag is the fragment's toString; restoring relies on type checks, not on this
            // tag.
            transaction.add(R.id.fl_content2, infoFragment, infoFragment.toString());
        } else {
            transaction.show(infoFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, but
        // the change is then lost if the activity is recreated from that state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows step 2, hiding steps 1 and 3 where they exist. For example, coming from step 1 it
     * hides infoFragment and adds a new commitFragment.
     */
    public void switch2() {
        FragmentTransaction transaction2 = fm.beginTransaction();
        if (infoFragment != null) {
            transaction2.hide(infoFragment);
        }
        if (successFragment != null) {
            transaction2.hide(successFragment);
        }
        if (commitFragment == null) {
            commitFragment = new DelAccount2Fragment();
            transaction2.add(R.id.fl_content2, commitFragment, commitFragment.toString());
        } else {
            transaction2.show(commitFragment);
        }
        transaction2.commitAllowingStateLoss();
    }

    /**
     * Same pattern for step 3, hiding both earlier steps before showing or adding successFragment.
     */
    public void switch3() {
        FragmentTransaction transaction3 = fm.beginTransaction();
        if (infoFragment != null) {
            transaction3.hide(infoFragment);
        }
        if (commitFragment != null) {
            transaction3.hide(commitFragment);

        }
        if (successFragment == null) {
            successFragment = new DelAccount3Fragment();
            transaction3.add(R.id.fl_content2, successFragment, successFragment.toString());
        } else {
            transaction3.show(successFragment);
        }
        transaction3.commitAllowingStateLoss();
    }

    /**
     * Runs on the main thread because it commits fragment transactions. Only steps 2 and 3 are
     * handled; no event leads back to step 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DelAccountEvent event) {
        if (event.step == 2) {
            switch2();
        }
        if (event.step == 3) {
            switch3();
        }
    }
}
