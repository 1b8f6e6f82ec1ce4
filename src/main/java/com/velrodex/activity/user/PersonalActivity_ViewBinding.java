/*
 * Connects PersonalActivity's annotated fields and click handler to views under a root view. The
 * one-argument constructor uses the activity window's decor view. ivImg and fullView are looked up
 * by id, and the ll_header view forwards debounced clicks to click(View). unbind clears those
 * fields and the listener, and throws on a second call.
 */
package com.velrodex.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.FullLabelView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  private PersonalActivity target;

  /**
   * Held so that unbind can remove the listener it set.
   */
  private View view7f09019c;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the binding in the error raised when the view is missing.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CircleImageView.class);
    target.fullView = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'fullView'", FullLabelView.class);
    view =Utils.findRequiredView(source,R.id.ll_header,"method 'click'");
    view7f09019c=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.fullView = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c=null;
  }
}
