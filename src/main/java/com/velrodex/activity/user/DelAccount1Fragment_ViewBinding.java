/*
 * Binds the description and continue labels of DelAccount1Fragment from the given root view and
 * clears both on unbind; unbinding twice throws IllegalStateException.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;

public class DelAccount1Fragment_ViewBinding implements Unbinder {
  private DelAccount1Fragment target;

  @UiThread
  public DelAccount1Fragment_ViewBinding(DelAccount1Fragment target, View source) {
    this.target = target;

    // Required lookups: a missing id, or a view that is not a TextView, fails here during binding
    // rather than later on use.
    target.tvDelDesc = Utils.findRequiredViewAsType(source, R.id.tv_del_desc, "field 'tvDelDesc'", TextView.class);
    target.tvDel1 = Utils.findRequiredViewAsType(source, R.id.tv_del1, "field 'tvDel1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelAccount1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelDesc = null;
    target.tvDel1 = null;
  }
}
