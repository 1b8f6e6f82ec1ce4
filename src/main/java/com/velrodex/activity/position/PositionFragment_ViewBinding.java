/*
 * Wires PositionFragment's button to its click method through a debouncing listener. unbind
 * detaches that listener and drops the fragment reference, and it may run only once per binding.
 */
package com.velrodex.activity.position;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class PositionFragment_ViewBinding implements Unbinder {
  private PositionFragment target;

  private View view2131296366;

  public PositionFragment_ViewBinding(final PositionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks R.id.bt; the view is kept so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.bt, "method 'click'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296366.setOnClickListener(null);
    view2131296366 = null;
  }
}
