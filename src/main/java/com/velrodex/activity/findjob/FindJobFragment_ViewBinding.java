/*
 * Butter Knife binding for FindJobFragment. It assigns the fragment's view fields from the given
 * root and wires the click listeners: the four job tabs call onClick with the clicked TextView,
 * and the search view calls searchClick. The clickable views are also kept in this binding's own
 * fields, so unbind can detach their listeners after clearing the fragment's fields. Only the
 * two-argument constructor exists, so the caller passes the fragment's inflated root; unbind may
 * run once.
 */
package com.velrodex.activity.findjob;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.HoverScrollview;
import com.velrodex.view.JobTypeView;
import com.velrodex.view.PointIndicatorView;
import com.velrodex.view.RefreshLayout;
import com.velrodex.view.TabFilterView;
import com.youth.banner.Banner;

/**
 * Binds FindJobFragment's views; the three job-type tabs go to onClick(TextView) and tv_search to
 * searchClick().
 */
public class FindJobFragment_ViewBinding implements Unbinder {
  private FindJobFragment target;

  /**
   * Own references to the clickable views, kept so unbind can remove their listeners after the
   * fragment's fields are nulled; tv_search has no fragment field, so this is its only reference.
   */
  private View tvCompanyView;
  private View tvCommonWorkView;
  private View tvSkillView;
  private View tvPracticeView;
  private View tvSearchView;

  /**
   * target is final so the anonymous listeners below can call it; they keep reaching the fragment
   * until unbind removes them.
   */
  public FindJobFragment_ViewBinding(final FindJobFragment target, View source) {
    this.target = target;

    // Reused for each clickable id: first found untyped so a listener can be set on it, then cast
    // for the field.
    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.fixedBar = Utils.findRequiredViewAsType(source, R.id.fixed_bar1, "field 'fixedBar'", TabFilterView.class);
    target.inTabParentView = Utils.findRequiredViewAsType(source, R.id.in_tabview, "field 'inTabParentView'", RelativeLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.hoverScrollview, "field 'scrollview'", HoverScrollview.class);
    target.outTabParent = Utils.findRequiredViewAsType(source, R.id.out_tab, "field 'outTabParent'", RelativeLayout.class);
    target.pointIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pointIndicatorView'", PointIndicatorView.class);
    target.outHoverView = Utils.findRequiredViewAsType(source, R.id.ll_out_hover, "field 'outHoverView'", LinearLayout.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'flBanner'", Banner.class);
    target.jobTypeView = Utils.findRequiredViewAsType(source, R.id.jobtype_view, "field 'jobTypeView'", JobTypeView.class);
    // Lookup and cast are separate steps because the same view also receives a listener; the
    // message names both the field and the method for a missing id.
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onClick'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    tvCompanyView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the re-enable it posts has
    // run, so a quick double tap on a tab gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is a TextView before passing it, naming doClick
        // and onClick in its error.
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_work, "field 'tvCommonWork' and method 'onClick'");
    target.tvCommonWork = Utils.castView(view, R.id.tv_common_work, "field 'tvCommonWork'", TextView.class);
    tvCommonWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skill, "field 'tvSkill' and method 'onClick'");
    target.tvSkill = Utils.castView(view, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    tvSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_practice, "field 'tvPractice' and method 'onClick'");
    target.tvPractice = Utils.castView(view, R.id.tv_practice, "field 'tvPractice'", TextView.class);
    tvPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, TextView.class));
      }
    });
    // Only the method is bound for tv_search, so no fragment field is set here or cleared in
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'searchClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
  }

  @Override
  public void unbind() {
    FindJobFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.fixedBar = null;
    target.inTabParentView = null;
    target.scrollview = null;
    target.outTabParent = null;
    target.pointIndicatorView = null;
    target.outHoverView = null;
    target.flBanner = null;
    target.jobTypeView = null;
    target.tvCompany = null;
    target.tvCommonWork = null;
    target.tvSkill = null;
    target.tvPractice = null;

    // Removing the listeners drops their captured reference to the fragment, so later clicks
    // cannot reach an unbound fragment.
    tvCompanyView.setOnClickListener(null);
    tvCompanyView = null;
    tvCommonWorkView.setOnClickListener(null);
    tvCommonWorkView = null;
    tvSkillView.setOnClickListener(null);
    tvSkillView = null;
    tvPracticeView.setOnClickListener(null);
    tvPracticeView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
