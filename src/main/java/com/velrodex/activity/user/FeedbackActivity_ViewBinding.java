/*
 * Wires FeedbackActivity's views. The four @BindView fields are looked up by id and cast, and the
 * ll_feedback, bt_ok and img_add views each get a DebouncingOnClickListener that forwards to
 * clickView, which then switches on the view id. References to those three views are kept so that
 * unbind can detach their listeners.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.MultiSegmentView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Held only so that unbind can remove the click listeners set in the constructor.
   */
  private View llFeedbackView;
  private View btOkView;
  private View imgAddView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.ed_feedback, "field 'etFeedback'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.multiSegmentView = Utils.findRequiredViewAsType(source, R.id.multi_view, "field 'multiSegmentView'", MultiSegmentView.class);
    target.proveView = Utils.findRequiredViewAsType(source, R.id.iv_prove, "field 'proveView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'clickView'");
    llFeedbackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so taps arriving at nearly the same moment lead to a single clickView call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'clickView'");
    btOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "method 'clickView'");
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind fails fast instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;
    target.etPhone = null;
    target.multiSegmentView = null;
    target.proveView = null;

    // Removing each listener also drops the anonymous listener's reference to the activity.
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
  }
}
