/*
 * Binds CircleHomeFragment's list view: the constructor looks up wrap_recyler in the given view,
 * checks its type and assigns wrapRecyclerView, and unbind releases it.
 */
package com.velrodex.activity.circle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.WrapRecyclerView;

public class CircleHomeFragment_ViewBinding implements Unbinder {
  private CircleHomeFragment target;

  @UiThread
  public CircleHomeFragment_ViewBinding(CircleHomeFragment target, View source) {
    this.target = target;

    target.wrapRecyclerView = Utils.findRequiredViewAsType(source, R.id.wrap_recyler, "field 'wrapRecyclerView'", WrapRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleHomeFragment target = this.target;
    // A repeated unbind throws because target was already cleared, and nulling the field lets the
    // view be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapRecyclerView = null;
  }
}
