/*
 * Wires ExchargeDialog's four view fields to views found by id, and clears them again on unbind.
 * The one-argument constructor searches the dialog's decor view, so it only works after
 * setContentView. A missing or wrongly typed view throws while binding, not later when the field
 * is used.
 */
package com.velrodex.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.FullLabelView;

public class ExchargeDialog_ViewBinding implements Unbinder {
  private ExchargeDialog target;

  @UiThread
  public ExchargeDialog_ViewBinding(ExchargeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchargeDialog_ViewBinding(ExchargeDialog target, View source) {
    this.target = target;

    target.fullLabelView = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'fullLabelView'", FullLabelView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'tvPostage'", TextView.class);
    target.llpostage = Utils.findRequiredView(source, R.id.ll_postage, "field 'llpostage'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchargeDialog target = this.target;
    // A second unbind fails at once, instead of silently acting on a target that has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullLabelView = null;
    target.tvExchange = null;
    target.tvPostage = null;
    target.llpostage = null;
  }
}
