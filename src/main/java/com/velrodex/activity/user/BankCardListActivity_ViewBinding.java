/*
 * Butter Knife binding for BankCardListActivity. The constructor fills the activity's list,
 * header, empty-view and count fields from the root view, using the window's decor view when no
 * root is passed. unbind nulls those fields once and throws if called again.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.PackRecyclerView;

/**
 * Binds BankCardListActivity's card list, header and empty view.
 */
public class BankCardListActivity_ViewBinding implements Unbinder {
  private BankCardListActivity target;

  public BankCardListActivity_ViewBinding(BankCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BankCardListActivity_ViewBinding(BankCardListActivity target, View source) {
    this.target = target;

    target.packRecyclerView = Utils.findRequiredViewAsType(source, R.id.packRecycler, "field 'packRecyclerView'", PackRecyclerView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_add_card1, "field 'tvCard'", TextView.class);
    // cardHeadView and emptyView are bound as plain View through findRequiredView, so only their
    // presence is checked; the others are also checked against their declared classes.
    target.cardHeadView = Utils.findRequiredView(source, R.id.sv_card, "field 'cardHeadView'");
    target.emptyView = Utils.findRequiredView(source, R.id.rl_no_data, "field 'emptyView'");
    target.tvCardCount = Utils.findRequiredViewAsType(source, R.id.tv_card_count, "field 'tvCardCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packRecyclerView = null;
    target.tvCard = null;
    target.cardHeadView = null;
    target.emptyView = null;
    target.tvCardCount = null;
  }
}
