/*
 * Binds OperationalDialog's pager, close button and indicator from its content views and clears
 * them on unbind. The binding has no click handlers, so unbind only nulls the three fields, and it
 * throws if called twice.
 */
package com.velrodex.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.PointIndicatorView;

public class OperationalDialog_ViewBinding implements Unbinder {
  private OperationalDialog target;

  @UiThread
  public OperationalDialog_ViewBinding(OperationalDialog target) {
    // Looks the views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationalDialog_ViewBinding(OperationalDialog target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'banner'", ViewPager.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicatorView'", PointIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationalDialog target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivClose = null;
    target.indicatorView = null;
  }
}
