// Stand-in for the skeleton screen library (com.ethanhua.skeleton): the placeholder rows of a RecyclerView while
// its data loads. The stand-in shows no placeholder: the RecyclerView keeps its real adapter throughout, which is
// what the screen looks like after hide().
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    /**
     * Every setter ignores its argument, unlike the library, where they set the skeleton layout,
     * the row count and the shimmer.
     */
    public static class Builder {
        public Builder adapter(RecyclerView.Adapter adapter) {
            return this;
        }

        public Builder load(int skeletonLayoutResID) {
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public Builder count(int itemCount) {
            return this;
        }

        public Builder angle(int shimmerAngle) {
            return this;
        }

        public Builder frozen(boolean frozen) {
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen();
            screen.show();
            return screen;
        }
    }
}
