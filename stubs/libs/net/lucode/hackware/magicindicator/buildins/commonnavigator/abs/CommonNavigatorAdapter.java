// Stand-in for the tab indicator library (net.lucode.hackware.magicindicator): what CommonNavigator asks its
// adapter for (the app's adapter/IndicatorAdapt implements it).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
