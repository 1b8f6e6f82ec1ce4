/*
 * Pages a fixed list of prebuilt ImageViews in a ViewPager, using each view itself as its page
 * key.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImgPagerAdapter extends PagerAdapter {

    List<ImageView> views;
    Context context;

    public ImgPagerAdapter(List<ImageView> views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the prepared view for this position. A view still attached to a parent can't be
        // added again, so destroyItem must have removed it first.
        container.addView(views.get(position));

        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity match works because instantiateItem returns the view it added.
        return view == object;
    }
}
