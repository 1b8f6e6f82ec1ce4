/*
 * Connects LoginActivity's @BindView fields to their views and wires the four test-account views
 * to testAccountLogin. Each view reference is kept so unbind() can detach its listener and clear
 * the activity's fields. findRequiredView fails when an id is absent from the layout, naming the
 * field or method in its message.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvName2View;

  private View tvName3View;

  private View tvName4View;

  private View tvName1View;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks up views in the window's decor view, so it must run after setContentView; setView
    // calls ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.testLoginView = Utils.findRequiredView(source, R.id.ll_test_login, "field 'testLoginView'");
    target.tvLoginType = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    target.msgcodeLoginView = Utils.findRequiredView(source, R.id.msgcode_login, "field 'msgcodeLoginView'");
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.llWarn = Utils.findRequiredViewAsType(source, R.id.ll_warn, "field 'llWarn'", LinearLayout.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvPro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name2, "method 'testAccountLogin'");
    tvName2View = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a rapid double tap fills the form only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testAccountLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name3, "method 'testAccountLogin'");
    tvName3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testAccountLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name4, "method 'testAccountLogin'");
    tvName4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testAccountLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name1, "method 'testAccountLogin'");
    tvName1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testAccountLogin(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind is rejected. Clearing target first means that any later call fails here
    // instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.testLoginView = null;
    target.tvLoginType = null;
    target.msgcodeLoginView = null;
    target.ivSelect = null;
    target.llWarn = null;
    target.tvPro = null;

    // Detaching each listener releases its anonymous class's reference to the target activity.
    tvName2View.setOnClickListener(null);
    tvName2View = null;
    tvName3View.setOnClickListener(null);
    tvName3View = null;
    tvName4View.setOnClickListener(null);
    tvName4View = null;
    tvName1View.setOnClickListener(null);
    tvName1View = null;
  }
}
