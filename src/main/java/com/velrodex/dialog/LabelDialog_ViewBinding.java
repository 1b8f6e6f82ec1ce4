/*
 * Binds a LabelDialog's views and its confirm click. The one-argument constructor looks views up
 * under the dialog window's decor view. The two-argument constructor assigns etLabel and
 * tvSubTitle, keeps the tv_bt view and routes its clicks to okClick through a debouncing listener.
 * unbind reverses all of this and may run only once per binding.
 */
package com.velrodex.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class LabelDialog_ViewBinding implements Unbinder {
  private LabelDialog target;

  /**
   * Kept so unbind can detach the click listener from the tv_bt view.
   */
  private View view7f0902f6;

  @UiThread
  public LabelDialog_ViewBinding(LabelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelDialog_ViewBinding(final LabelDialog target, View source) {
    this.target = target;

    View view;
    target.etLabel = Utils.findRequiredViewAsType(source, R.id.et_label66, "field 'etLabel'", EditText.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title22, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bt, "method 'okClick'");
    view7f0902f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelDialog target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLabel = null;
    target.tvSubTitle = null;

    view7f0902f6.setOnClickListener(null);
    view7f0902f6 = null;
  }
}
