/*
 * Binds the eight view fields of BonusInfoActivity to views found by id under a root view, and
 * clears them again on unbind. The single-argument constructor uses the activity window's decor
 * view as that root. findRequiredViewAsType throws an exception naming the field if a view is
 * absent or of the wrong type.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.PackRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class BonusInfoActivity_ViewBinding implements Unbinder {
  private BonusInfoActivity target;

  public BonusInfoActivity_ViewBinding(BonusInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BonusInfoActivity_ViewBinding(BonusInfoActivity target, View source) {
    this.target = target;

    target.tvEntryInfo = Utils.findRequiredViewAsType(source, R.id.tv_entry_info, "field 'tvEntryInfo'", TextView.class);
    target.tvJobName = Utils.findRequiredViewAsType(source, R.id.tv_jobName, "field 'tvJobName'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_recommend_people, "field 'tvPeople'", TextView.class);
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'imageView'", CircleImageView.class);
    target.packRecyclerView = Utils.findRequiredViewAsType(source, R.id.pack_recyler, "field 'packRecyclerView'", PackRecyclerView.class);
  }

  @Override
  public void unbind() {
    BonusInfoActivity target = this.target;
    // A second unbind throws instead of passing silently, and clearing target first marks this
    // binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views so they are not kept after
    // unbinding.
    target.tvEntryInfo = null;
    target.tvJobName = null;
    target.tvPeople = null;
    target.tvBonus = null;
    target.tvCode = null;
    target.tvTime = null;
    target.imageView = null;
    target.packRecyclerView = null;
  }
}
