/*
 * Connects six rows of SetActivity to its click method and undoes that on unbind. Each view is
 * looked up under a root view and given a debouncing listener that forwards the clicked view to
 * click. Each view is also kept in a field so unbind can later remove its listener.
 */
package com.velrodex.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View view7f090198;

  private View view7f090184;

  private View view7f090185;

  private View view7f0901ae;

  private View view7f0901b4;

  private View view7f0901bd;

  public SetActivity_ViewBinding(SetActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted text names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'click'");
    view7f090198 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'click'");
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_security, "method 'click'");
    view7f090185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice, "method 'click'");
    view7f0901ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permission, "method 'click'");
    view7f0901b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive_msg, "method 'click'");
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. target is cleared first, then each listener is removed and its view
    // reference dropped so the activity's views are no longer held.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090198.setOnClickListener(null);
    view7f090198 = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
    view7f090185.setOnClickListener(null);
    view7f090185 = null;
    view7f0901ae.setOnClickListener(null);
    view7f0901ae = null;
    view7f0901b4.setOnClickListener(null);
    view7f0901b4 = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
  }
}
