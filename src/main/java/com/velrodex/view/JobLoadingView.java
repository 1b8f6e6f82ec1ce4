/*
 * Footer for tkrefreshlayout's pull-up loading, inflated from loading_more_view, showing a frame
 * animation and a status text. The layout calls startAnim when loading begins, which starts the
 * animation and sets the in-progress text. onFinish and onAnimationEnd switch to the finished
 * text, and reset restores the in-progress text.
 */
package com.velrodex.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodex.R;
import com.lcodecore.tkrefreshlayout.IBottomView;

public class JobLoadingView extends FrameLayout implements IBottomView {

    private TextView refreshTextView;
    private ImageView loadingView;

    public JobLoadingView(Context context) {
        this(context, null);
    }

    public JobLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.loading_more_view, null);
        refreshTextView = (TextView) view.findViewById(R.id.tv);
        loadingView = (ImageView) view.findViewById(R.id.iv_loading);
        addView(view);
    }

    public void setImageResource() {
        // startAnim casts whatever drawable iv_loading holds to AnimationDrawable, so unless the
        // inflated layout already sets one, this must run first; a null or other drawable makes
        // startAnim fail.
        loadingView.setImageResource(R.drawable.anim_loading_view);
    }

    @Override
    public void startAnim(float height, float maxHeight) {
        AnimationDrawable drawable = (AnimationDrawable) loadingView.getDrawable();
        drawable.start();
        refreshTextView.setText("正在加载");
    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        refreshTextView.setText("加载完成");
    }

    @Override
    public void onPullReleasing(float v, float v1, float v2) {

    }

    @Override
    public void onFinish() {
        refreshTextView.setText("加载完成");
    }

    @Override
    public void reset() {
        refreshTextView.setText("正在加载");
    }

    @Override
    public View getView() {
        // The footer itself is the view the refresh layout attaches.
        return this;
    }
}
