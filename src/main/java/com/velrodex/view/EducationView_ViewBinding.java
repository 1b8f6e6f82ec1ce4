/*
 * A ButterKnife binder for EducationView's tvOpen and tvLabel, which sets both back to null on
 * unbind.
 */
package com.velrodex.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;

public class EducationView_ViewBinding implements Unbinder {
  private EducationView target;

  public EducationView_ViewBinding(EducationView target) {
    // Uses the view itself as the lookup source, since the labels are inflated into it.
    this(target, target);
  }

  public EducationView_ViewBinding(EducationView target, View source) {
    this.target = target;

    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    EducationView target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpen = null;
    target.tvLabel = null;
  }
}
