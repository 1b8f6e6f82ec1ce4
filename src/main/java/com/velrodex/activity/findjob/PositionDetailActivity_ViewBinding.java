/*
 * Binds PositionDetailActivity's fields to the views in its layout by id and wires both tv_left
 * and tv_right to onBottomClick. unbind reverses this: it nulls each bound field, detaches both
 * click listeners and clears the target, so a second unbind throws.
 */
package com.velrodex.activity.findjob;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class PositionDetailActivity_ViewBinding implements Unbinder {
  private PositionDetailActivity target;

  private View tvLeftView;
  private View tvRightView;

  public PositionDetailActivity_ViewBinding(PositionDetailActivity target) {
    // With no root view given, the activity's whole decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public PositionDetailActivity_ViewBinding(final PositionDetailActivity target, View source) {
    this.target = target;

    View view;
    // tv_left is bound both as a field and as a click source; the description string is used in
    // the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onBottomClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onBottomClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBottomClick(clicked);
      }
    });
    target.memberBottomView = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'memberBottomView'", LinearLayout.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.tvShare3 = Utils.findRequiredViewAsType(source, R.id.tv_share3, "field 'tvShare3'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.contentView = Utils.findRequiredView(source, R.id.fl_content, "field 'contentView'");
    // tv_right has no field and is only wired to the click handler; its view is kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onBottomClick'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBottomClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PositionDetailActivity target = this.target;
    // The target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.memberBottomView = null;
    target.tvCall = null;
    target.tvShare3 = null;
    target.tvSign = null;
    target.contentView = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
