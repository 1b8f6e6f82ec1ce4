/*
 * ButterKnife-style binder that puts MainActivity's nav_view into its navView field and clears
 * that field again in unbind().
 */
package com.velrodex.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.BottomNatigationView;

/**
 * Binds MainActivity's bottom navigation view.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // When built from the activity alone, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", BottomNatigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;
  }
}
