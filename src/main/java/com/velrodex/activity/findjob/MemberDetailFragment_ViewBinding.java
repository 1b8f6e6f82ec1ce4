/*
 * Connects a MemberDetailFragment to its inflated layout. Each annotated field is looked up by id
 * in the given root view and cast to its declared type, and the address and factory rows get click
 * listeners that forward to the fragment's onclick. unbind reverses this by setting every field to
 * null and detaching both listeners, and it may run only once per instance.
 */
package com.velrodex.activity.findjob;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.FillWelfaceView;
import com.velrodex.view.TableView;
import com.youth.banner.Banner;

public class MemberDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private MemberDetailFragment target;

  /**
   * Kept so unbind can detach the listener set on the address row.
   */
  private View addressView;

  /**
   * Kept so unbind can detach the listener set on the factory row.
   */
  private View factoryView;

  /**
   * Must run on the UI thread, with source being the fragment's inflated root view.
   */
  @UiThread
  public MemberDetailFragment_ViewBinding(final MemberDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted
    // description names the field in that error.
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.imageBanner, "field 'flBanner'", Banner.class);
    target.tvPositionName = Utils.findRequiredViewAsType(source, R.id.tv_position_name, "field 'tvPositionName'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvRequestCount = Utils.findRequiredViewAsType(source, R.id.tv_request_count, "field 'tvRequestCount'", TextView.class);
    target.tvSexAge = Utils.findRequiredViewAsType(source, R.id.tv_sex_age, "field 'tvSexAge'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.fillView = Utils.findRequiredViewAsType(source, R.id.fill_view, "field 'fillView'", FillWelfaceView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    target.tableView = Utils.findRequiredViewAsType(source, R.id.table_view, "field 'tableView'", TableView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    target.tvTimeType = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tvTimeType'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvFactoryInfo = Utils.findRequiredViewAsType(source, R.id.tv_factory_info, "field 'tvFactoryInfo'", TextView.class);
    target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tvPublic'", TextView.class);
    target.tvPublicDate = Utils.findRequiredViewAsType(source, R.id.tv_public_date, "field 'tvPublicDate'", TextView.class);
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.llBonus = Utils.findRequiredViewAsType(source, R.id.ll_bonus, "field 'llBonus'", LinearLayout.class);
    target.llBonusDesc = Utils.findRequiredViewAsType(source, R.id.ll_bonus_desc, "field 'llBonusDesc'", LinearLayout.class);
    // The description names the target method, so a missing row reports which click handler could
    // not be connected.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onclick'");
    addressView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // burst of taps reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    // Uses the same handler as the address row; onclick tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_factory, "method 'onclick'");
    factoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDetailFragment target = this.target;
    // Calling unbind twice throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no references to the old views, so code that writes to these
    // fields must not run after unbind.
    target.flBanner = null;
    target.tvPositionName = null;
    target.tvSalary = null;
    target.tvRequestCount = null;
    target.tvSexAge = null;
    target.tvAddress = null;
    target.fillView = null;
    target.ivCompanyLogo = null;
    target.tableView = null;
    target.tvDesc = null;
    target.tvPriceType = null;
    target.tvTimeType = null;
    target.tvFactoryName = null;
    target.tvFactoryInfo = null;
    target.tvPublic = null;
    target.tvPublicDate = null;
    target.tvBonus = null;
    target.tvHot = null;
    target.llBonus = null;
    target.llBonusDesc = null;

    // Listeners are removed before the references are dropped, so the rows no longer call back
    // into the fragment.
    addressView.setOnClickListener(null);
    addressView = null;
    factoryView.setOnClickListener(null);
    factoryView = null;
  }
}
