/*
 * Binds SwitchCardActivity's card list, confirm button, card count and header container from the
 * decor view or a given root. Each view is required, so a missing ID throws an
 * IllegalStateException, and unbind nulls all four fields.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.PackRecyclerView;

public class SwitchCardActivity_ViewBinding implements Unbinder {
  private SwitchCardActivity target;

  public SwitchCardActivity_ViewBinding(SwitchCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchCardActivity_ViewBinding(SwitchCardActivity target, View source) {
    this.target = target;

    target.packRecyclerView = Utils.findRequiredViewAsType(source, R.id.packRecycler, "field 'packRecyclerView'", PackRecyclerView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_ok2, "field 'tvSure'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_card_count, "field 'tvCount'", TextView.class);
    target.llBank = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank'");
  }

  @Override
  public void unbind() {
    SwitchCardActivity target = this.target;
    // A cleared target marks an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packRecyclerView = null;
    target.tvSure = null;
    target.tvCount = null;
    target.llBank = null;
  }
}
