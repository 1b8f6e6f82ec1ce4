// Stand-in for the tab indicator library (net.lucode.hackware.magicindicator): the layout view that holds a
// navigator (a row of tab titles) and passes the page changes on to it.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {
    private CommonNavigator mNavigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library accepts any navigator type and calls detach and attach hooks on the old and new
     * ones.
     */
    public void setNavigator(CommonNavigator navigator) {
        removeAllViews();
        mNavigator = navigator;
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    /** The titles don't follow the scroll here; only the selection changes them. */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
