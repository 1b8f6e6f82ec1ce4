/*
 * Connects AboutActivity's two version labels and three clickable views. The labels are found by
 * id and stored in the activity's fields. The privacy, user-protocol and update views get
 * listeners that call protocolClick or updateClick. Those views are kept here so unbind can detach
 * their listeners. After unbind, every reference is null and a second unbind throws.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvPrivacyView;

  private View tvUserProtocolView;

  private View llUpdateView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCurVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurVersion'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'protocolClick'");
    tvPrivacyView = view;
    // ButterKnife's debouncing listener ignores a click that follows too quickly after another, so
    // a double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on because protocolClick picks the page by its id.
        target.protocolClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'protocolClick'");
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.protocolClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'updateClick'");
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.updateClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvCurVersion = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the unbound activity.
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
  }
}
