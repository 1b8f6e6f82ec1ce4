/*
 * Binds InviteActivity's share bar and RecyclerView from the layout. The save, friend and moments
 * buttons all route to the same click method through debouncing listeners, which read the view id
 * to tell them apart. unbind clears the fields and detaches all three listeners.
 */
package com.velrodex.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrodex.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * These three hold only listener owners, since the buttons have no fields on the activity.
   */
  private View saveClickView;
  private View friendClickView;
  private View momentsClickView;

  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.shareView = Utils.findRequiredView(source, R.id.ll_share, "field 'shareView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    // Bound as "method 'click'" only, so the button is found and wired but never assigned to a
    // field.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'click'");
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "method 'click'");
    friendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_moments, "method 'click'");
    momentsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    // A null target means unbind already ran, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareView = null;
    target.recyclerView = null;

    saveClickView.setOnClickListener(null);
    saveClickView = null;
    friendClickView.setOnClickListener(null);
    friendClickView = null;
    momentsClickView.setOnClickListener(null);
    momentsClickView = null;
  }
}
