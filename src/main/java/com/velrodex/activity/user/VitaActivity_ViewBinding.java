/*
 * Connects VitaActivity's fields to views in its layout and sends clicks on nine views to
 * VitaActivity.click. Each clickable view is also kept in a private field so unbind can remove its
 * listener later. unbind clears every bound field and listener, and may run only once because a
 * second call throws.
 */
package com.velrodex.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.ExperienceView;
import com.velrodex.view.PackRecyclerView;
import com.velrodex.view.SkillView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VitaActivity_ViewBinding implements Unbinder {
  private VitaActivity target;

  /**
   * Kept only so unbind can detach listeners; rl_base has a listener here but no matching field in
   * VitaActivity.
   */
  private View rlJobClickTarget;
  private View rlIntentClickTarget;
  private View rlExpClickTarget;
  private View tvAddExpClickTarget;
  private View rlSkillClickTarget;
  private View tvAddSkillClickTarget;
  private View rlTagClickTarget;
  private View tvAddTagClickTarget;
  private View rlBaseClickTarget;

  /**
   * Without an explicit source, views are looked up in the activity window's decor view, so the
   * layout must already be set.
   */
  public VitaActivity_ViewBinding(VitaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it to call click.
   */
  public VitaActivity_ViewBinding(final VitaActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, then used both for the cast field and
    // for the listener.
    View view;
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex_mark, "field 'ivSex'", ImageView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary1, "field 'tvSalary'", TextView.class);
    target.tvEntry = Utils.findRequiredViewAsType(source, R.id.tv_entry, "field 'tvEntry'", TextView.class);
    // findRequiredView throws if the id is missing, and castView throws if the view is not the
    // requested type; the description string names the member in that error.
    view = Utils.findRequiredView(source, R.id.rl_job_need, "field 'rlJob' and method 'click'");
    target.rlJob = Utils.castView(view, R.id.rl_job_need, "field 'rlJob'", RelativeLayout.class);
    rlJobClickTarget = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap does not open an editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_intent, "field 'rlIntent' and method 'click'");
    target.rlIntent = Utils.castView(view, R.id.rl_intent, "field 'rlIntent'", RelativeLayout.class);
    rlIntentClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Display-only views such as this one get a field but no listener.
    target.experienceView = Utils.findRequiredViewAsType(source, R.id.exview, "field 'experienceView'", ExperienceView.class);
    view = Utils.findRequiredView(source, R.id.rl_exp, "field 'rlExp' and method 'click'");
    target.rlExp = Utils.castView(view, R.id.rl_exp, "field 'rlExp'", RelativeLayout.class);
    rlExpClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_expr, "field 'tvAddExp' and method 'click'");
    target.tvAddExp = Utils.castView(view, R.id.tv_add_expr, "field 'tvAddExp'", TextView.class);
    tvAddExpClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.skillView = Utils.findRequiredViewAsType(source, R.id.skill_view, "field 'skillView'", SkillView.class);
    view = Utils.findRequiredView(source, R.id.rl_skill, "field 'rlSkill' and method 'click'");
    target.rlSkill = Utils.castView(view, R.id.rl_skill, "field 'rlSkill'", RelativeLayout.class);
    rlSkillClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_skill, "field 'tvSkill' and method 'click'");
    target.tvSkill = Utils.castView(view, R.id.tv_add_skill, "field 'tvSkill'", TextView.class);
    tvAddSkillClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The tag grid is bound without a listener; taps on the grid items are left to its adapter.
    target.prv = Utils.findRequiredViewAsType(source, R.id.prv, "field 'prv'", PackRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_tag, "field 'rlTag' and method 'click'");
    target.rlTag = Utils.castView(view, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
    rlTagClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_tag, "field 'tvTag' and method 'click'");
    target.tvTag = Utils.castView(view, R.id.tv_add_tag, "field 'tvTag'", TextView.class);
    tvAddTagClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound only for its click, so the description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.rl_base, "method 'click'");
    rlBaseClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VitaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws at the check above instead of clearing
    // twice.
    this.target = null;

    // The fields are nulled so the activity no longer holds its views after unbinding.
    target.civHead = null;
    target.tvName = null;
    target.tvInfo = null;
    target.ivSex = null;
    target.tvSalary = null;
    target.tvEntry = null;
    target.rlJob = null;
    target.rlIntent = null;
    target.experienceView = null;
    target.rlExp = null;
    target.tvAddExp = null;
    target.skillView = null;
    target.rlSkill = null;
    target.tvSkill = null;
    target.prv = null;
    target.rlTag = null;
    target.tvTag = null;

    // Each listener is removed before its view reference is dropped, so a late click can no longer
    // reach click on an unbound activity.
    rlJobClickTarget.setOnClickListener(null);
    rlJobClickTarget = null;
    rlIntentClickTarget.setOnClickListener(null);
    rlIntentClickTarget = null;
    rlExpClickTarget.setOnClickListener(null);
    rlExpClickTarget = null;
    tvAddExpClickTarget.setOnClickListener(null);
    tvAddExpClickTarget = null;
    rlSkillClickTarget.setOnClickListener(null);
    rlSkillClickTarget = null;
    tvAddSkillClickTarget.setOnClickListener(null);
    tvAddSkillClickTarget = null;
    rlTagClickTarget.setOnClickListener(null);
    rlTagClickTarget = null;
    tvAddTagClickTarget.setOnClickListener(null);
    tvAddTagClickTarget = null;
    rlBaseClickTarget.setOnClickListener(null);
    rlBaseClickTarget = null;
  }
}
