/*
 * Looks up the three option TextViews by id under a root view and stores them in a SexView's
 * fields; unbind clears those fields and the stored target, and a second unbind throws.
 */
package com.velrodex.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;

public class SexView_ViewBinding implements Unbinder {
  private SexView target;

  /**
   * Uses the target itself as the root to search.
   */
  public SexView_ViewBinding(SexView target) {
    this(target, target);
  }

  public SexView_ViewBinding(SexView target, View source) {
    this.target = target;

    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
    target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
  }

  @Override
  public void unbind() {
    SexView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem1 = null;
    target.tvItem2 = null;
    target.tvItem3 = null;
  }
}
