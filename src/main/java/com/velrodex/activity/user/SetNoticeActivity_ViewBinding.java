/*
 * Assigns the two SwitchView fields of SetNoticeActivity from a root view and clears them on
 * unbind. Each lookup throws if its id is missing or the view is not a SwitchView.
 */
package com.velrodex.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.SwitchView;

public class SetNoticeActivity_ViewBinding implements Unbinder {
  private SetNoticeActivity target;

  public SetNoticeActivity_ViewBinding(SetNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNoticeActivity_ViewBinding(SetNoticeActivity target, View source) {
    this.target = target;

    target.swiTuisong = Utils.findRequiredViewAsType(source, R.id.sv_notice, "field 'swiTuisong'", SwitchView.class);
    target.svRecommend = Utils.findRequiredViewAsType(source, R.id.sv_recommend, "field 'svRecommend'", SwitchView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can be nulled after this.target is cleared; a second unbind
    // throws.
    SetNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiTuisong = null;
    target.svRecommend = null;
  }
}
