/*
 * Binds LeaveApplyActivity's annotated fields to views found by id under a given root and attaches
 * click listeners. tv_ok calls leaveClick, while ll_date and ll_reason both call click with the
 * tapped view. Every lookup is required, so a layout missing one of these ids fails at binding
 * time. unbind reverses all of this and may run only once.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class LeaveApplyActivity_ViewBinding implements Unbinder {
  private LeaveApplyActivity target;

  private View tvOkView;

  private View llDateView;

  private View llReasonView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public LeaveApplyActivity_ViewBinding(LeaveApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveApplyActivity_ViewBinding(final LeaveApplyActivity target, View source) {
    this.target = target;

    View view;
    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ry_image, "field 'ryImage'", RecyclerView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'leaveClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener drops rapid repeated taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leaveClick();
      }
    });
    target.tvLeaveDate = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'tvLeaveDate'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", TextView.class);
    target.llLeave = Utils.findRequiredView(source, R.id.sv_leave, "field 'llLeave'");
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'click'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reason, "method 'click'");
    llReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveApplyActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryImage = null;
    target.tvCompany = null;
    target.tvNote = null;
    target.tvOk = null;
    target.tvLeaveDate = null;
    target.etReason = null;
    target.llLeave = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    llReasonView.setOnClickListener(null);
    llReasonView = null;
  }
}
