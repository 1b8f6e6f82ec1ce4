/*
 * Binds ShopFragment's text views, location row and image banner to the inflated layout. It also
 * attaches a debouncing click listener on the location row that calls the fragment's click().
 * unbind nulls every bound field and detaches that listener. A second unbind throws
 * IllegalStateException.
 */
package com.velrodex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.youth.banner.Banner;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View locationClickView;

  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'locationView' and method 'click'");
    target.locationView = view;
    locationClickView = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat taps, so click() is not run
    // twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    target.imageBanner = Utils.findRequiredViewAsType(source, R.id.imageBanner, "field 'imageBanner'", Banner.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.locationView = null;
    target.imageBanner = null;

    // Detaching the listener stops it from reaching a fragment whose view fields are now null.
    locationClickView.setOnClickListener(null);
    locationClickView = null;
  }
}
