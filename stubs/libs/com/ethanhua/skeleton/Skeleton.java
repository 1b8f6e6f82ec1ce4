// Stand-in for the skeleton screen library (com.ethanhua.skeleton): entry point of the builder.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class Skeleton {

    /**
     * The RecyclerView is ignored here, while the library's builder keeps it for show().
     */
    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder();
    }
}
