/*
 * Binder that fills CustomerDialog's three view fields from a source view and clears them again on
 * unbind. A second unbind throws.
 */
package com.velrodex.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;

public class CustomerDialog_ViewBinding implements Unbinder {
  private CustomerDialog target;

  public CustomerDialog_ViewBinding(CustomerDialog dialog) {
    // The one-argument form searches the dialog window's decor view, so the content view has to be
    // set before binding.
    this(dialog, dialog.getWindow().getDecorView());
  }

  public CustomerDialog_ViewBinding(CustomerDialog target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'tvCancel'", ImageView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvCopy = null;
    target.ivCall = null;
  }
}
