/*
 * Connects Wallet2Activity's view fields to its layout and later releases them. The two-argument
 * constructor looks up each id in the source view and assigns the matching field, casting it to
 * the field's type where one is given. The one-argument form uses the activity window's decor view
 * as the source. unbind nulls every field it set, and it can run only once per binding.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.TabView2;
import com.velrodex.view.WrapRecyclerView;

public class Wallet2Activity_ViewBinding implements Unbinder {
  private Wallet2Activity target;

  public Wallet2Activity_ViewBinding(Wallet2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Wallet2Activity_ViewBinding(Wallet2Activity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType fail with an exception naming the field in the
    // description string when the id is missing or the view has the wrong type, so layout and
    // field must agree.
    target.wrapRecylerView = Utils.findRequiredViewAsType(source, R.id.wrap_recyler, "field 'wrapRecylerView'", WrapRecyclerView.class);
    target.offsetView = Utils.findRequiredView(source, R.id.view_need_offset, "field 'offsetView'");
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_blue_bean_count, "field 'tvCount'", TextView.class);
    target.tabWallet = Utils.findRequiredViewAsType(source, R.id.tab_wallet, "field 'tabWallet'", TabView2.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvExpectAmount = Utils.findRequiredViewAsType(source, R.id.tv_expect_amount, "field 'tvExpectAmount'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_blue_record, "field 'tvRecord'", TextView.class);
    target.tvBonusDesc = Utils.findRequiredViewAsType(source, R.id.tv_bonus_desc, "field 'tvBonusDesc'", TextView.class);
    target.rlBonus = Utils.findRequiredView(source, R.id.rl_bonus, "field 'rlBonus'");
    target.rlblean = Utils.findRequiredView(source, R.id.blean_view, "field 'rlblean'");
  }

  @Override
  public void unbind() {
    Wallet2Activity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapRecylerView = null;
    target.offsetView = null;
    target.tvCount = null;
    target.tabWallet = null;
    target.tvTotalAmount = null;
    target.tvExpectAmount = null;
    target.tvRecord = null;
    target.tvBonusDesc = null;
    target.rlBonus = null;
    target.rlblean = null;
  }
}
