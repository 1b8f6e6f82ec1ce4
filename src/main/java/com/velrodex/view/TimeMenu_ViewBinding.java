/*
 * Binds TimeMenu's five annotated view fields to views looked up by id in a source view, and
 * clears them again on unbind.
 */
package com.velrodex.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.ycuwq.datepicker.time.HourAndMinutePicker;

public class TimeMenu_ViewBinding implements Unbinder {
  private TimeMenu target;

  public TimeMenu_ViewBinding(TimeMenu target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw when an id is missing or the view has the wrong type,
    // and the message names the field.
    target.blankView = Utils.findRequiredView(source, R.id.blank_view, "field 'blankView'");
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", HourAndMinutePicker.class);
  }

  @Override
  public void unbind() {
    TimeMenu target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blankView = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvOk = null;
    target.datePicker = null;
  }
}
