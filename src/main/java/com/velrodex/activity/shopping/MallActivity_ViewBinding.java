/*
 * Looks up MallActivity's list, exchange-record entry and count text in a view tree, by default
 * the window's decor view. unbind nulls all three fields and throws if the binding was already
 * cleared.
 */
package com.velrodex.activity.shopping;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.WrapRecyclerView;

public class MallActivity_ViewBinding implements Unbinder {
  private MallActivity target;

  public MallActivity_ViewBinding(MallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MallActivity_ViewBinding(MallActivity target, View source) {
    this.target = target;

    target.wrapRecylerView = Utils.findRequiredViewAsType(source, R.id.wrap_recyler, "field 'wrapRecylerView'", WrapRecyclerView.class);
    // exchargeView is taken as a plain View, since only its visibility and click listener are
    // used.
    target.exchargeView = Utils.findRequiredView(source, R.id.ll_excharge, "field 'exchargeView'");
    target.tvBlueCount = Utils.findRequiredViewAsType(source, R.id.tv_blue_bean_count, "field 'tvBlueCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapRecylerView = null;
    target.exchargeView = null;
    target.tvBlueCount = null;
  }
}
