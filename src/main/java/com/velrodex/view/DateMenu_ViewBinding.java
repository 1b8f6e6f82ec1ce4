/*
 * A ButterKnife binder that copies five views from a source view into DateMenu's fields and sets
 * them back to null on unbind.
 */
package com.velrodex.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.ycuwq.datepicker.date.DatePicker;

public class DateMenu_ViewBinding implements Unbinder {
  private DateMenu target;

  public DateMenu_ViewBinding(DateMenu target, View source) {
    this.target = target;

    // The required lookups throw if an id is missing from the source, or for the typed ones if the
    // view has the wrong type.
    target.blankView = Utils.findRequiredView(source, R.id.blank_view, "field 'blankView'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
  }

  @Override
  public void unbind() {
    DateMenu target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blankView = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.datePicker = null;
  }
}
