/*
 * Binds SalaryActivity's wrapRecylerView to the view with id wrap_recyler. When no source is
 * given, it searches from the window's decor view, and it clears that field on unbind.
 */
package com.velrodex.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.WrapRecyclerView;

public class SalaryActivity_ViewBinding implements Unbinder {
  private SalaryActivity target;

  public SalaryActivity_ViewBinding(SalaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalaryActivity_ViewBinding(SalaryActivity target, View source) {
    this.target = target;

    target.wrapRecylerView = Utils.findRequiredViewAsType(source, R.id.wrap_recyler, "field 'wrapRecylerView'", WrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    SalaryActivity target = this.target;
    // Unbinding a second time throws, because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapRecylerView = null;
  }
}
