/*
 * Binds CustomerPositionFragment's list field under a given root. It throws if the id is missing
 * or the view is not a WrapRecyclerView, and nulls the field in unbind, which throws on a second
 * call.
 */
package com.velrodex.activity.findjob;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.WrapRecyclerView;

public class CustomerPositionFragment_ViewBinding implements Unbinder {
  private CustomerPositionFragment target;

  public CustomerPositionFragment_ViewBinding(CustomerPositionFragment target, View source) {
    this.target = target;

    target.wrapRecyler = Utils.findRequiredViewAsType(source, R.id.wrap_recyler, "field 'wrapRecyler'", WrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    CustomerPositionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapRecyler = null;
  }
}
