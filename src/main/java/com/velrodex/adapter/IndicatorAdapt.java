/*
 * Builds the tab titles and underline for a MagicIndicator navigator from a list of help
 * categories. Each index gets a bold, 16-size title showing the category name, colored color_33
 * when normal and blue_color when selected. Tapping a title passes its index to the listener set
 * with setOnIndicatorTapClickListener. The indicator beneath is a fixed-width line in blue_color.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;

import com.velrodex.R;
import com.velrodex.bean.HelpCategoryBean;
import com.velrodex.utils.ScreenUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class IndicatorAdapt extends CommonNavigatorAdapter {

    public IndicatorAdapt(List<HelpCategoryBean> titleDataList) {
        mTitleDataList = titleDataList;
    }

    List<HelpCategoryBean> mTitleDataList;

    @Override
    public int getCount() {
        // A null list counts as zero tabs, so no title view is requested.
        return mTitleDataList == null ? 0 : mTitleDataList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        // The index is the tab position and follows the list order.
        simplePagerTitleView.setText(mTitleDataList.get(index).getCategoryName());
        simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_33));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.blue_color));
        simplePagerTitleView.setTextSize(16);
        TextPaint tp = simplePagerTitleView.getPaint();
        // Fake bold draws the title heavier without needing a bold typeface.
        tp.setFakeBoldText(true);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is registered do nothing. The index is final so the
                // anonymous listener can capture it.
                if (mListener != null) {
                    mListener.onTabClick(index);
                }
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY gives the line the fixed width set below instead of the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(context.getResources().getColor(R.color.blue_color));
        // Sizes are given in dp and converted to pixels: the line is 35dp wide, with a 5dp Y
        // offset.
        indicator.setLineWidth(ScreenUtil.dp2px(35));
        indicator.setYOffset(ScreenUtil.dp2px(5));
        return indicator;
    }

    private OnIndicatorTapClickListener mListener = null;

    public interface OnIndicatorTapClickListener {
        void onTabClick(int position);
    }

    public void setOnIndicatorTapClickListener(OnIndicatorTapClickListener listener) {
        this.mListener = listener;
    }

}
