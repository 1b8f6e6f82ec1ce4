/*
 * Connects NotifyFragment's three view fields to views in the inflated layout, and clears them
 * again on unbind. Butter Knife's findRequiredViewAsType throws if an id is missing or has the
 * wrong type. unbind works once; a second call throws IllegalStateException.
 */
package com.velrodex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.TabView2;
import com.velrodex.view.WrapRecyclerView;

public class NotifyFragment_ViewBinding implements Unbinder {
  private NotifyFragment target;

  public NotifyFragment_ViewBinding(NotifyFragment target, View source) {
    this.target = target;

    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabview, "field 'tabView'", TabView2.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_hot_service, "field 'tvService'", TextView.class);
    target.wrapRecyclerView = Utils.findRequiredViewAsType(source, R.id.wrapRecyclerView, "field 'wrapRecyclerView'", WrapRecyclerView.class);
  }

  @Override
  public void unbind() {
    NotifyFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabView = null;
    target.tvService = null;
    target.wrapRecyclerView = null;
  }
}
