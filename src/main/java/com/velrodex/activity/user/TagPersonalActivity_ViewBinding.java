/*
 * Connects the wrv field of TagPersonalActivity to the view with id R.id.wrv, searching the
 * window's decor view when no source view is passed. findRequiredViewAsType throws if the view is
 * absent or not a PackRecyclerView. unbind clears the field and may run only once, because a
 * second call throws.
 */
package com.velrodex.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.PackRecyclerView;

public class TagPersonalActivity_ViewBinding implements Unbinder {
  private TagPersonalActivity target;

  public TagPersonalActivity_ViewBinding(TagPersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TagPersonalActivity_ViewBinding(TagPersonalActivity target, View source) {
    this.target = target;

    target.wrv = Utils.findRequiredViewAsType(source, R.id.wrv, "field 'wrv'", PackRecyclerView.class);
  }

  @Override
  public void unbind() {
    TagPersonalActivity target = this.target;
    // Clearing target first makes any second unbind call fail here instead of touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrv = null;
  }
}
