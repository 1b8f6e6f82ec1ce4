/*
 * Binds the seven view fields of BorrowDetailActivity to views looked up by id under a root view,
 * and clears them on unbind. When only the activity is given, the root is the window's decor view.
 * A missing view, or one of the wrong class, makes findRequiredViewAsType throw with the quoted
 * field description.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.TimeLineView;

public class BorrowDetailActivity_ViewBinding implements Unbinder {
  private BorrowDetailActivity target;

  public BorrowDetailActivity_ViewBinding(BorrowDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BorrowDetailActivity_ViewBinding(BorrowDetailActivity target, View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, so the layout must use these classes or
    // their subclasses for these ids.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_img_status, "field 'ivStatus'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'tvPayAccount'", TextView.class);
    target.tvResidentName = Utils.findRequiredViewAsType(source, R.id.tv_resident_name, "field 'tvResidentName'", TextView.class);
    target.tvLookBorrow = Utils.findRequiredViewAsType(source, R.id.tv_look_borrow, "field 'tvLookBorrow'", TextView.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlView'", RelativeLayout.class);
    target.lineTimeView = Utils.findRequiredViewAsType(source, R.id.tlv, "field 'lineTimeView'", TimeLineView.class);
  }

  @Override
  public void unbind() {
    BorrowDetailActivity target = this.target;
    // Unbinding twice throws, and target is cleared before the fields so the binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no view references after unbind.
    target.ivStatus = null;
    target.tvAmount = null;
    target.tvPayAccount = null;
    target.tvResidentName = null;
    target.tvLookBorrow = null;
    target.rlView = null;
    target.lineTimeView = null;
  }
}
