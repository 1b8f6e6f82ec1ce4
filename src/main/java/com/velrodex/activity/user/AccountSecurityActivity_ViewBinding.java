/*
 * Looks up the views of AccountSecurityActivity's layout, stores them in its fields and routes
 * taps on the ll_del_account row to its click() method. unbind() later sets those fields to null
 * and detaches the listener. The constructor must run before the activity reads the fields, and
 * unbind() may be called only once.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
    private AccountSecurityActivity target;

    /**
     * Holds the ll_del_account view so unbind() can remove the click listener set on it.
     */
    private View view2131296661;

    public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
        // Without an explicit root view, the views are searched for under the whole window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
        target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        target.llWechart = Utils.findRequiredViewAsType(source, R.id.ll_wechart, "field 'llWechart'", LinearLayout.class);
        target.tvwechart = Utils.findRequiredViewAsType(source, R.id.tv_wechart, "field 'tvwechart'", TextView.class);
        target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
        // llPlay is bound as a plain View, with no type cast.
        target.llPlay = Utils.findRequiredView(source, R.id.ll_play, "field 'llPlay'");
        view = Utils.findRequiredView(source, R.id.ll_del_account, "method 'click'");
        view2131296661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
    }

    @Override
    public void unbind() {
        AccountSecurityActivity target = this.target;
        // A second unbind() throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.llPhone = null;
        target.llPassword = null;
        target.llWechart = null;
        target.tvwechart = null;
        target.tvPlay = null;
        target.llPlay = null;

        view2131296661.setOnClickListener(null);
        view2131296661 = null;
    }
}
