/*
 * Binds the recycler view with id wrap_recyler to the wrapRecyclerView field of a
 * RecommendBonusActivity and clears it on unbind. The one-argument form searches the window's
 * decor view, and unbind throws IllegalStateException on a second call because target is set to
 * null on the first.
 */
package com.velrodex.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.WrapRecyclerView;

public class RecommendBonusActivity_ViewBinding implements Unbinder {
    private RecommendBonusActivity target;

    public RecommendBonusActivity_ViewBinding(RecommendBonusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RecommendBonusActivity_ViewBinding(RecommendBonusActivity target, View source) {
        this.target = target;

        target.wrapRecyclerView = Utils.findRequiredViewAsType(source, R.id.wrap_recyler, "field 'wrapRecyclerView'", WrapRecyclerView.class);
    }

    @Override
    public void unbind() {
        RecommendBonusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wrapRecyclerView = null;
    }
}
