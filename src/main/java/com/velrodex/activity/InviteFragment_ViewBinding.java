/*
 * ButterKnife-style binder for InviteFragment. The constructor looks up each required view in
 * source and assigns it to the fragment's fields, failing with the quoted description if a view is
 * missing or has the wrong type. It also wires two debounced click listeners. unbind() reverses
 * all of it exactly once: it nulls the fields and detaches the listeners from the two clickable
 * views it kept.
 */
package com.velrodex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.PackRecyclerView;
import com.velrodex.view.RefreshLayout;

/**
 * Binds InviteFragment's views and sends tv_invite clicks to click() and tv_look clicks to
 * lookClick().
 */
public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  /**
   * Kept only so unbind() can remove the click listeners from these views.
   */
  private View tvLookView;
  private View tvInviteView;

  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    View view;
    target.tvBlueCount = Utils.findRequiredViewAsType(source, R.id.tv_blue_bean_count, "field 'tvBlueCount'", TextView.class);
    target.tvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'tvInviteCount'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout1, "field 'refreshLayout'", RefreshLayout.class);
    target.packRecyclerView = Utils.findRequiredViewAsType(source, R.id.pack_recyler, "field 'packRecyclerView'", PackRecyclerView.class);
    target.llInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    // One lookup serves both the tvLook field and its click handler, so the same view instance
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'lookClick'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    // Debounced, so a burst of taps does not run lookClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookClick();
      }
    });
    target.offsetView = Utils.findRequiredView(source, R.id.view_need_offset, "field 'offsetView'");
    // tv_invite has a handler but no field in the fragment, so it is found as a plain View and
    // never cast.
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'click'");
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    InviteFragment target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBlueCount = null;
    target.tvInviteCount = null;
    target.refreshLayout = null;
    target.packRecyclerView = null;
    target.llInvite = null;
    target.llThree = null;
    target.tvLook = null;
    target.offsetView = null;

    // Detaching the listeners drops the anonymous classes, which still capture the fragment.
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
  }
}
