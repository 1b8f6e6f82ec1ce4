/*
 * ButterKnife binder that sets CityView.tvOpen from the view with id tv_open, failing if that view
 * is absent, and clears the field on unbind.
 */
package com.velrodex.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;

public class CityView_ViewBinding implements Unbinder {
  private CityView target;

  public CityView_ViewBinding(CityView target) {
    this(target, target);
  }

  public CityView_ViewBinding(CityView target, View source) {
    this.target = target;

    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
  }

  @Override
  public void unbind() {
    CityView target = this.target;
    // target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpen = null;
  }
}
