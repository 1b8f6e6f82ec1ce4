/*
 * Assigns DeveloperActivity's two view fields from the given root, or from the decor view by
 * default. unbind nulls them again.
 */
package com.velrodex.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;

public class DeveloperActivity_ViewBinding implements Unbinder {
  private DeveloperActivity target;

  public DeveloperActivity_ViewBinding(DeveloperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeveloperActivity_ViewBinding(DeveloperActivity target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredView(source, R.id.rl_no_data, "field 'emptyView'");
    target.developerView = Utils.findRequiredView(source, R.id.developer, "field 'developerView'");
  }

  @Override
  public void unbind() {
    DeveloperActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.developerView = null;
  }
}
