/*
 * Binds the five views DelAccount2Fragment uses: the delete label, phone field, code field,
 * get-code label and reason group. They come from the fragment's root view and are nulled on
 * unbind. Each lookup is required, so a missing id or wrong type fails during binding; unbinding
 * twice throws.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;

public class DelAccount2Fragment_ViewBinding implements Unbinder {
  private DelAccount2Fragment target;

  @UiThread
  public DelAccount2Fragment_ViewBinding(DelAccount2Fragment target, View source) {
    this.target = target;

    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.cetPhone = Utils.findRequiredViewAsType(source, R.id.cet_phone, "field 'cetPhone'", TextView.class);
    // The code field is bound as a plain TextView, matching the declared type of cetCode.
    target.cetCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'cetCode'", TextView.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'tvGetCode'", TextView.class);
    target.rgParent = Utils.findRequiredViewAsType(source, R.id.rg_parent, "field 'rgParent'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelAccount2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDel = null;
    target.cetPhone = null;
    target.cetCode = null;
    target.tvGetCode = null;
    target.rgParent = null;
  }
}
