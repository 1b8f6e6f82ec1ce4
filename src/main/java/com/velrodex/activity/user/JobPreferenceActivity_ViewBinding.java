/*
 * Binds the activity's full_view to fullLabelView, searching the given view or, by default, the
 * window's decor view. unbind clears that field and works only once.
 */
package com.velrodex.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.FullLabelView;

public class JobPreferenceActivity_ViewBinding implements Unbinder {
    private JobPreferenceActivity target;

    public JobPreferenceActivity_ViewBinding(JobPreferenceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JobPreferenceActivity_ViewBinding(JobPreferenceActivity target, View source) {
        this.target = target;

        target.fullLabelView = Utils.findRequiredViewAsType(source, R.id.full_view, "field 'fullLabelView'", FullLabelView.class);
    }

    @Override
    public void unbind() {
        JobPreferenceActivity target = this.target;
        // The target is nulled below, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fullLabelView = null;
    }
}
