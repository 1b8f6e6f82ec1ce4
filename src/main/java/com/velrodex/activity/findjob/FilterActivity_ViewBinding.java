/*
 * Butter Knife view binding for FilterActivity. The constructor looks up each required view by id
 * in the given root and assigns it to the activity's fields, and unbind clears those fields again.
 * The one-argument constructor uses the window's decor view as the root, so it needs the content
 * view to be set first. unbind may run once; a second call throws IllegalStateException.
 */
package com.velrodex.activity.findjob;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.EducationView;
import com.velrodex.view.LabourView;
import com.velrodex.view.SexView;
import com.velrodex.view.SmartScrollView;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Binds FilterActivity's scroll view, buttons and filter views.
 */
public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  public FilterActivity_ViewBinding(FilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilterActivity_ViewBinding(FilterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name is used in that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'refreshLayout'", SmartScrollView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age_label, "field 'tvAge'", TextView.class);
    target.sexView = Utils.findRequiredViewAsType(source, R.id.sexview, "field 'sexView'", SexView.class);
    target.rangeSeekBar = Utils.findRequiredViewAsType(source, R.id.rangeSeekbar, "field 'rangeSeekBar'", RangeSeekBar.class);
    target.educationView = Utils.findRequiredViewAsType(source, R.id.education_view, "field 'educationView'", EducationView.class);
    target.labourView = Utils.findRequiredViewAsType(source, R.id.labour, "field 'labourView'", LabourView.class);
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.refreshLayout = null;
    target.tvOk = null;
    target.tvReset = null;
    target.tvAge = null;
    target.sexView = null;
    target.rangeSeekBar = null;
    target.educationView = null;
    target.labourView = null;
  }
}
