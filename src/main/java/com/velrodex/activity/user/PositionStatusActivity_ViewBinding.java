/*
 * Binds the tab view and recycler view of a PositionStatusActivity to its fields and clears them
 * on unbind. The one-argument constructor searches the activity window's decor view, and
 * findRequiredViewAsType fails if either id is missing or has another type. unbind can run only
 * once: a second call throws IllegalStateException because target has already been set to null.
 */
package com.velrodex.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrodex.R;
import com.velrodex.view.TabView1;
import com.velrodex.view.WrapRecyclerView;

public class PositionStatusActivity_ViewBinding implements Unbinder {
    private PositionStatusActivity target;

    public PositionStatusActivity_ViewBinding(PositionStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PositionStatusActivity_ViewBinding(PositionStatusActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab , "field 'tabLayout'", TabView1.class);
        target.wrapRecylerView = Utils.findRequiredViewAsType(source, R.id.wrap_recyler, "field 'wrapRecylerView'", WrapRecyclerView.class);
    }

    @Override
    public void unbind() {
        PositionStatusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.wrapRecylerView = null;
    }
}
