/*
 * Binds Protocol2Dialog's description text, root layout and scroll view, and sends clicks on both
 * buttons to its click method through debouncing listeners. The two button views are kept so
 * unbind can remove their listeners. unbind clears every field, and it throws if called a second
 * time. The binding needs a source view: Protocol2Dialog is not a window, so there is no
 * decor-view constructor.
 */
package com.velrodex.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class Protocol2Dialog_ViewBinding implements Unbinder {
  private Protocol2Dialog target;

  private View view7f09007a;

  private View view7f090075;

  @UiThread
  public Protocol2Dialog_ViewBinding(final Protocol2Dialog target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_root_content, "field 'rootView'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.netstedcrollview, "field 'nestedScrollView'", NestedScrollView.class);
    // Both buttons share click, which tells them apart by view id, so a new button needs a
    // matching id check there.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'click'");
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'click'");
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Protocol2Dialog target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.rootView = null;
    target.nestedScrollView = null;

    // Detaching the listeners stops them from holding the dialog object after it is unbound.
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
  }
}
