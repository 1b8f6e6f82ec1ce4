/*
 * Binds MemberFragment's views for the ButterKnife library. The constructor looks up each required
 * view in source, stores it on the target, and gives six views a debouncing listener that forwards
 * to target.click(View). click tells the taps apart by the view passed in. The six View handles
 * kept here exist only so that unbind can detach those listeners. unbind may run once only: it
 * clears the target and every stored reference.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.AverageButtonImgView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MemberFragment's header, grids and banners, and sends the six ids of its @OnClick to
 * click(View).
 */
public class MemberFragment_ViewBinding implements Unbinder {
  private MemberFragment target;

  /**
   * Kept only so unbind can remove the listeners. tv_salary, tv_wallet and view_top have no field
   * on the target, so these handles are the only references to them.
   */
  private View viewServiceView;
  private View llInfoView;
  private View llSignGoView;
  private View tvSalaryView;
  private View tvWalletView;
  private View viewTopView;

  public MemberFragment_ViewBinding(final MemberFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its description string if the id is missing from source or
    // the view has another type. The layout must therefore contain every id bound here.
    target.cvServiceImg = Utils.findRequiredViewAsType(source, R.id.cv_service_img, "field 'cvServiceImg'", CircleImageView.class);
    target.headerAvatar = Utils.findRequiredViewAsType(source, R.id.header_avatar, "field 'headerAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.averageButtonImgView1 = Utils.findRequiredViewAsType(source, R.id.averageView1, "field 'averageButtonImgView1'", AverageButtonImgView.class);
    target.averageButtonImgView2 = Utils.findRequiredViewAsType(source, R.id.averageView2, "field 'averageButtonImgView2'", AverageButtonImgView.class);
    target.averageButtonImgView3 = Utils.findRequiredViewAsType(source, R.id.averageView3, "field 'averageButtonImgView3'", AverageButtonImgView.class);
    target.averageButtonImgView4 = Utils.findRequiredViewAsType(source, R.id.averageView4, "field 'averageButtonImgView4'", AverageButtonImgView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.view_service, "field 'serviceView' and method 'click'");
    target.serviceView = view;
    viewServiceView = view;
    // A DebouncingOnClickListener ignores taps that come in quick succession, shared across all
    // its instances, so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSignin = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tvSignin'", TextView.class);
    target.tvVisitor = Utils.findRequiredViewAsType(source, R.id.tv_visitor, "field 'tvVisitor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'infoView' and method 'click'");
    target.infoView = view;
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_go, "field 'signView' and method 'click'");
    target.signView = view;
    llSignGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // workView is bound without a listener. It takes no part in click.
    target.workView = Utils.findRequiredView(source, R.id.ll_work, "field 'workView'");
    // Bound for click handling only, so no field on the target receives this view.
    view = Utils.findRequiredView(source, R.id.tv_salary, "method 'click'");
    tvSalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'click'");
    tvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_top, "method 'click'");
    viewTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberFragment target = this.target;
    // The first call clears target, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields, so it holds no references into the unbound view tree.
    target.cvServiceImg = null;
    target.headerAvatar = null;
    target.tvName = null;
    target.tvStatus = null;
    target.averageButtonImgView1 = null;
    target.averageButtonImgView2 = null;
    target.averageButtonImgView3 = null;
    target.averageButtonImgView4 = null;
    target.tvServiceName = null;
    target.serviceView = null;
    target.tvSignin = null;
    target.tvVisitor = null;
    target.infoView = null;
    target.signView = null;
    target.workView = null;

    // The listeners are removed as well. Each one captures target, and without this the views
    // would keep reaching the fragment.
    viewServiceView.setOnClickListener(null);
    viewServiceView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    llSignGoView.setOnClickListener(null);
    llSignGoView = null;
    tvSalaryView.setOnClickListener(null);
    tvSalaryView = null;
    tvWalletView.setOnClickListener(null);
    tvWalletView = null;
    viewTopView.setOnClickListener(null);
    viewTopView = null;
  }
}
