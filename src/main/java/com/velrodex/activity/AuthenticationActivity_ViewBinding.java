/*
 * Wires AuthenticationActivity's annotated fields and click handler to its layout. The
 * single-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root. tv_ok and iv_photo both route to click through debouncing listeners. unbind
 * clears the fields and listeners and refuses to run twice.
 */
package com.velrodex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * Kept apart from the target's fields so unbind can still detach the listeners after those
   * fields are nulled.
   */
  private View okClickView;
  private View photoClickView;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'okView' and method 'click'");
    target.okView = view;
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.msgWarnView = Utils.findRequiredView(source, R.id.tv_msg_warn, "field 'msgWarnView'");
    target.etIdentity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'etIdentity'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'click'");
    // The same view is stored as ImageView in ivPhoto and as a plain View for the listener.
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    photoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okView = null;
    target.msgWarnView = null;
    target.etIdentity = null;
    target.etName = null;
    target.ivPhoto = null;

    okClickView.setOnClickListener(null);
    okClickView = null;
    photoClickView.setOnClickListener(null);
    photoClickView = null;
  }
}
