/*
 * Binds the fragment's wrapRecyclerView by looking it up in the given root view. unbind clears
 * that field and works only once.
 */
package com.velrodex.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.WrapRecyclerView;

public class JobRecommendFragment_ViewBinding implements Unbinder {
    private JobRecommendFragment target;

    public JobRecommendFragment_ViewBinding(JobRecommendFragment target, View source) {
        this.target = target;

        target.wrapRecyclerView = Utils.findRequiredViewAsType(source, R.id.wrapRecyclerView, "field 'wrapRecyclerView'", WrapRecyclerView.class);
    }

    @Override
    public void unbind() {
        JobRecommendFragment target = this.target;
        // The target is nulled below, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wrapRecyclerView = null;
    }
}
