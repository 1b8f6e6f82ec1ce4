/*
 * Looks up the shop page's views in a given root and stores each one in the matching field of a
 * ShopPageActivity, then clears those fields again on unbind. The one-argument constructor uses
 * the activity window's decor view as that root, so the layout must already be set when it runs.
 * Every lookup is required: Butter Knife's Utils throws an IllegalStateException naming the field
 * when an ID is absent or the view has a different type.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.ImgHorizontalContainerView;
import com.velrodex.view.TabView1;

public class ShopPageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private ShopPageActivity target;

  public ShopPageActivity_ViewBinding(ShopPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in field order. The first missing view stops the constructor with an
   * exception, and the fields assigned before it stay assigned.
   */
  public ShopPageActivity_ViewBinding(ShopPageActivity target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLeaderType = Utils.findRequiredViewAsType(source, R.id.tv_leader_type, "field 'tvLeaderType'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    // llShop receives the view with ID iv_headerbg, typed as ImageView, so the field in the
    // activity must accept an ImageView.
    target.llShop = Utils.findRequiredViewAsType(source, R.id.iv_headerbg, "field 'llShop'", ImageView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvServiceYear = Utils.findRequiredViewAsType(source, R.id.tv_service_year, "field 'tvServiceYear'", TextView.class);
    target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
    target.tvDispatchCount = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_count, "field 'tvDispatchCount'", TextView.class);
    target.tvCommissionerTitle = Utils.findRequiredViewAsType(source, R.id.tv_commissioner_title, "field 'tvCommissionerTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabLayout'", TabView1.class);
    // offsetView, imgInfoView and rlNegation are looked up without a type check and stay plain
    // View references.
    target.offsetView = Utils.findRequiredView(source, R.id.view_need_offset, "field 'offsetView'");
    target.ivInviteCode = Utils.findRequiredViewAsType(source, R.id.iv_inviteCode, "field 'ivInviteCode'", ImageView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.tvBelongShop = Utils.findRequiredViewAsType(source, R.id.tv_belong_shop, "field 'tvBelongShop'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.shopDownView = Utils.findRequiredViewAsType(source, R.id.rl_shop_down, "field 'shopDownView'", RelativeLayout.class);
    target.imgParentView = Utils.findRequiredViewAsType(source, R.id.ihcv, "field 'imgParentView'", ImgHorizontalContainerView.class);
    target.imgInfoView = Utils.findRequiredView(source, R.id.ll_img_info, "field 'imgInfoView'");
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_address2, "field 'tvAddress2'", TextView.class);
    target.rlNegation = Utils.findRequiredView(source, R.id.rl_negation, "field 'rlNegation'");
  }

  @Override
  public void unbind() {
    ShopPageActivity target = this.target;
    // A second unbind on the same binding reaches this throw because target was nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its view tree. Any later use of
    // these fields in the activity sees null.
    target.ivHeader = null;
    target.tvName = null;
    target.tvLeaderType = null;
    target.llInfo = null;
    target.llShop = null;
    target.flContent = null;
    target.tvServiceYear = null;
    target.tvPraiseCount = null;
    target.tvDispatchCount = null;
    target.tvCommissionerTitle = null;
    target.tabLayout = null;
    target.offsetView = null;
    target.ivInviteCode = null;
    target.ivCall = null;
    target.tvBelongShop = null;
    target.ivDown = null;
    target.shopDownView = null;
    target.imgParentView = null;
    target.imgInfoView = null;
    target.tvAddress2 = null;
    target.rlNegation = null;
  }
}
