/*
 * Binds InputDialog's EditText and two TextViews, and routes clicks on tv_bt to onViewClick. A
 * DebouncingOnClickListener ignores a second click arriving right after the first, so a quick
 * double tap gives a single callback. unbind clears the fields and removes that listener; calling
 * it twice throws.
 */
package com.velrodex.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View tvOkView;

  @UiThread
  public InputDialog_ViewBinding(InputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bt, "field 'tvOk' and method 'onViewClick'");
    target.tvOk = Utils.castView(view, R.id.tv_bt, "field 'tvOk'", TextView.class);
    // Kept separately because target.tvOk is cleared on unbind, yet the listener still has to be
    // removed from this view.
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title22, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.tvOk = null;
    target.tvSubTitle = null;

    // Removing the listener stops a later click from calling onViewClick on a dialog whose fields
    // are now null.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
