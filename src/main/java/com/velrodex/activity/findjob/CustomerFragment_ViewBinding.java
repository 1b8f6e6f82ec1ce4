/*
 * Binds the fragment's two text views under a given root. It routes clicks on the address view to
 * the fragment's click method through a debouncing listener, which drops rapid repeat taps. The
 * address view is kept so unbind can remove that listener as well as null both fields. unbind
 * throws if called a second time.
 */
package com.velrodex.activity.findjob;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class CustomerFragment_ViewBinding implements Unbinder {
  private CustomerFragment target;

  private View addressClickView;

  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    // A single lookup serves both the field and the click binding, so the error message names both
    // if the id is missing.
    View view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'click'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    CustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescribe = null;
    target.tvAddress = null;

    addressClickView.setOnClickListener(null);
    addressClickView = null;
  }
}
