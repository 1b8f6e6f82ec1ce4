/*
 * Binds SearchJobActivity's recycler and search field to their layout views by id, and unbind
 * nulls both fields and clears the target.
 */
package com.velrodex.activity.findjob;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.PackRecyclerView;

public class SearchJobActivity_ViewBinding implements Unbinder {
  private SearchJobActivity target;

  public SearchJobActivity_ViewBinding(SearchJobActivity target) {
    // With no root view given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SearchJobActivity_ViewBinding(SearchJobActivity target, View source) {
    this.target = target;

    target.packRecycler = Utils.findRequiredViewAsType(source, R.id.packRecycler, "field 'packRecycler'", PackRecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchJobActivity target = this.target;
    // The target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packRecycler = null;
    target.etSearch = null;
  }
}
