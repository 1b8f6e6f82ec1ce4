/*
 * Binder for BorrowDialog: the constructor looks up each annotated view in the inflated layout and
 * wires the save button to genPicture, and unbind reverses this exactly once.
 */
package com.velrodex.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class BorrowDialog_ViewBinding implements Unbinder {
  private BorrowDialog target;

  private View tvSave;

  public BorrowDialog_ViewBinding(final BorrowDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or the view has the wrong type, so the layout and
    // the fields must stay in step.
    target.tvApplyContent = Utils.findRequiredViewAsType(source, R.id.tv_apply_content, "field 'tvApplyContent'", TextView.class);
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    target.tvApplyDate = Utils.findRequiredViewAsType(source, R.id.tv_apply_date, "field 'tvApplyDate'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.ll_content, "field 'view'");
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'genPicture'");
    tvSave = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap triggers one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.genPicture();
      }
    });
  }

  @Override
  public void unbind() {
    BorrowDialog target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplyContent = null;
    target.tvApplyName = null;
    target.tvApplyDate = null;
    target.view = null;

    tvSave.setOnClickListener(null);
    tvSave = null;
  }
}
