/*
 * Looks up tv_left and tv_right in the source view and stores them in the target's fields; unbind
 * nulls those fields again. The one-argument constructor uses the target itself as the source
 * view.
 */
package com.velrodex.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;

/**
 * Binds the two contact slots of the row FillContactView has just inflated; it binds again for
 * every row.
 */
public class FillContactView_ViewBinding implements Unbinder {
  private FillContactView target;

  public FillContactView_ViewBinding(FillContactView target) {
    this(target, target);
  }

  public FillContactView_ViewBinding(FillContactView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, and its
    // message names the field.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    FillContactView target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
  }
}
