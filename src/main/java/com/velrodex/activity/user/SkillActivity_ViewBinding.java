/*
 * Binds SkillActivity's label list, add button, certificate preview and delete button from the
 * decor view or a given root. It fails with an IllegalStateException when any of the four views is
 * missing, and nulls them again on unbind.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.FullLabelView;

public class SkillActivity_ViewBinding implements Unbinder {
  private SkillActivity target;

  public SkillActivity_ViewBinding(SkillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SkillActivity_ViewBinding(SkillActivity target, View source) {
    this.target = target;

    target.fullLabelView = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'fullLabelView'", FullLabelView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'ivImg'", ImageView.class);
    target.ivCer = Utils.findRequiredViewAsType(source, R.id.iv_cer, "field 'ivCer'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    SkillActivity target = this.target;
    // target is null after the first unbind, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullLabelView = null;
    target.ivImg = null;
    target.ivCer = null;
    target.ivDel = null;
  }
}
