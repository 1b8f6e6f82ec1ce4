/*
 * Connects MemberLeaveApplyActivity to its layout: the constructor finds the required image grid
 * and customer text views and stores them in the activity's fields. It also wires the OK view to
 * leaveClick through a debouncing click listener. unbind clears those fields and the listener, and
 * may run only once.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class MemberLeaveApplyActivity_ViewBinding implements Unbinder {
    private MemberLeaveApplyActivity target;

    private View tvOkView;

    @UiThread
    public MemberLeaveApplyActivity_ViewBinding(MemberLeaveApplyActivity target) {
        // With no explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberLeaveApplyActivity_ViewBinding(final MemberLeaveApplyActivity target, View source) {
        this.target = target;

        View view;
        target.ryImage = Utils.findRequiredViewAsType(source, R.id.ry_image, "field 'ryImage'", RecyclerView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'leaveClick'");
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leaveClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberLeaveApplyActivity target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ryImage = null;
        target.tvCustomer = null;

        // Detaches the click listener so the OK view no longer calls into the activity.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
