/*
 * Binds CustomerActivity's annotated view fields to the views with matching ids, and clears them
 * again. Each lookup throws if the id is missing or, for typed fields, if the view has a different
 * type, and the message names the field. unbind nulls every field it set and can run only once.
 */
package com.velrodex.activity.findjob;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.TabView1;
import com.youth.banner.Banner;

public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  public CustomerActivity_ViewBinding(CustomerActivity target) {
    // Searches the whole window's view tree, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerActivity_ViewBinding(CustomerActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabView1.class);
    target.imageBanner = Utils.findRequiredViewAsType(source, R.id.imageBanner, "field 'imageBanner'", Banner.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'tvAuthentication'", TextView.class);
    target.tvCompanyInformation = Utils.findRequiredViewAsType(source, R.id.tv_company_information, "field 'tvCompanyInformation'", TextView.class);
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    // offsetView is a plain View field, so no type check is made.
    target.offsetView = Utils.findRequiredView(source, R.id.view_need_offset, "field 'offsetView'");
  }

  @Override
  public void unbind() {
    CustomerActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.imageBanner = null;
    target.tvCompany = null;
    target.tvAuthentication = null;
    target.tvCompanyInformation = null;
    target.ivCompanyLogo = null;
    target.offsetView = null;
  }
}
