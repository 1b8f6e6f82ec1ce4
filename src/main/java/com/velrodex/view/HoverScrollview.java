/*
 * Forwards each scroll position change, after the base class has handled it, to at most one
 * registered listener, and exposes fillViewport as setFillScreen.
 */
package com.velrodex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 带滚动监听的 NestedScrollView
 */
public class HoverScrollview extends NestedScrollView {

    public HoverScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new listener replaces the old one; null stops forwarding.
     */
    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /**
     * With fillViewport on, content shorter than the view is stretched to fill its height.
     */
    public void setFillScreen(boolean b) {
        setFillViewport(b);
    }

    public interface ScrollViewListener {
        /**
         * @param scrollView
         * @param x          当前Srollview 在X轴滚动的距离
         * @param y          当前ScrollView 在Y轴滚动的距离
         * @param oldX       ScrollView在X轴上一次滚动的距离
         * @param oldY       ScrollView在Y轴上一次滚动的距离
         */
        void onScrollChanged(HoverScrollview scrollView, int x, int y, int oldX, int oldY);
    }
}
