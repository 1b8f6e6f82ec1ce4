/*
 * Header for tkrefreshlayout's pull-down refresh, inflated from job_refresh_view, swapping between
 * a status text and a GIF loading view as the layout reports progress. Pull callbacks pick a text
 * from configurable strings by the pull fraction. startAnim hides the text and shows the GIF, and
 * onFinish shows the result text for one second before telling the layout the animation ended and
 * swapping back. Until their setters are called, the pull, release and refreshing strings are
 * empty; only the result string has a default.
 */
package com.velrodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.velrodex.R;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

import pl.droidsonroids.gif.GifImageView;

public class JobRefreshView extends FrameLayout implements IHeaderView {
    private ImageView refreshArrow;
    private TextView refreshTextView;
    private GifImageView loadingView;
    private String pullDownStr = "";
    private String releaseRefreshStr = "";
    private String refreshingStr = "";
    private String refreshResult = "刷新成功";

    public JobRefreshView(Context context) {
        this(context, null);
    }

    public JobRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.job_refresh_view, null);
        refreshArrow = (ImageView) view.findViewById(R.id.iv_arrow);
        refreshTextView = (TextView) view.findViewById(R.id.tv);
        loadingView = (GifImageView) view.findViewById(R.id.iv_loading);
        addView(view);
    }

    public void setArrowResource(@DrawableRes int resId) {
        refreshArrow.setImageResource(resId);
    }

    public void setTextColor(@ColorInt int color) {
        refreshTextView.setTextColor(color);
    }

    public void setPullDownStr(String pullDownStr) {
        this.pullDownStr = pullDownStr;
    }

    public void setReleaseRefreshStr(String releaseRefreshStr) {
        this.releaseRefreshStr = releaseRefreshStr;
    }

    public void setRefreshingStr(String refreshingStr) {
        this.refreshingStr = refreshingStr;
    }

    public void setRefreshResult(String refreshResult) {
        this.refreshResult = refreshResult;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // A fraction below 1 shows the pull prompt and above 1 the release prompt; exactly 1
        // leaves the previous text in place.
        if(fraction<1){
            refreshTextView.setText(pullDownStr);
        }
        if(fraction>1){
            refreshTextView.setText(releaseRefreshStr);
        }
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // During release only the pull prompt is restored; at fraction 1 or more the current text
        // stays.
        if (fraction < 1) {
            refreshTextView.setText(pullDownStr);
        }
    }


    @Override
    public void startAnim(float height, float maxHeight) {
        refreshTextView.setText(refreshingStr);
        refreshTextView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);

    }

    @Override
    public void onFinish(final OnAnimEndListener listener) {
        refreshTextView.setText(refreshResult);
        loadingView.setVisibility(GONE);
        refreshTextView.setVisibility(VISIBLE);
        // Runs after 1000 ms: the listener is told first, then the view returns to the GIF-shown,
        // text-hidden state that reset also sets, ready for the next pull.
        loadingView.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAnimEnd();
                loadingView.setVisibility(VISIBLE);
                refreshTextView.setVisibility(GONE);
            }
        }, 1000);
    }

    @Override
    public void reset() {
        // Same end state as the delayed block in onFinish.
        loadingView.setVisibility(VISIBLE);
        refreshTextView.setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }
}
