/*
 * Fills ExchargeRecordActivity's wrapRecylerView from a view tree, by default the window's decor
 * view, and clears it on unbind, which throws if called a second time.
 */
package com.velrodex.activity.shopping;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.WrapRecyclerView;

public class ExchargeRecordActivity_ViewBinding implements Unbinder {
  private ExchargeRecordActivity target;

  public ExchargeRecordActivity_ViewBinding(ExchargeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchargeRecordActivity_ViewBinding(ExchargeRecordActivity target, View source) {
    this.target = target;

    // Fails when R.id.wrap_recyler is absent or is not a WrapRecyclerView, naming the field in the
    // error.
    target.wrapRecylerView = Utils.findRequiredViewAsType(source, R.id.wrap_recyler, "field 'wrapRecylerView'", WrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    ExchargeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapRecylerView = null;
  }
}
