/*
 * Assigns ExperienceActivity's three @BindView fields by looking up each id in the source view and
 * casting it, failing if a view is missing or of another type. The one-argument constructor uses
 * the window's decor view as the source. unbind nulls those fields and throws if it is called a
 * second time.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.FullLabelView;

public class ExperienceActivity_ViewBinding implements Unbinder {
  private ExperienceActivity target;

  public ExperienceActivity_ViewBinding(ExperienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExperienceActivity_ViewBinding(ExperienceActivity target, View source) {
    this.target = target;

    target.fullLabelView = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'fullLabelView'", FullLabelView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvLen = Utils.findRequiredViewAsType(source, R.id.tv_len, "field 'tvLen'", TextView.class);
  }

  @Override
  public void unbind() {
    ExperienceActivity target = this.target;
    // A second unbind fails fast instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullLabelView = null;
    target.etContent = null;
    target.tvLen = null;
  }
}
