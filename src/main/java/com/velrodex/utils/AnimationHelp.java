/*
 * Fades a view out or in with AlphaAnimation and reports the end of each fade through one shared
 * Callback. Each direction keeps its last animation so that a new call, or clear, can cancel it.
 * Fill-after leaves the view at its final alpha, while its visibility property is never changed.
 */
package com.velrodex.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationHelp {
    private AlphaAnimation mHideAnimation = null;
    private AlphaAnimation mShowAnimation = null;
    /**
     * Read when an animation ends, not when it starts, so replacing or nulling it during a fade
     * changes who gets that fade's report.
     */
    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }



    /**
     * 隐藏动画效果
     * alpha 从 1 到  0
     * @param view
     * @param duration
     */
    public void setHideAnimation(View view, int duration) {
        // A null view or a negative duration is ignored, and a duration of zero gives an instant
        // fade.
        if(view == null || duration < 0){
            return;
        }
        // Cancels the previous hide fade, which may be running on a different view, before the
        // field is replaced.
        if(mHideAnimation != null){
            mHideAnimation.cancel();
        }
        mHideAnimation = new AlphaAnimation(1.0f,0.0f);
        mHideAnimation.setDuration(duration);
        //保持动画效果
        mHideAnimation.setFillAfter(true);
        mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(callback != null){
                    callback.onHideEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starting an animation on a view replaces whatever that view was running, including a
        // show fade from this helper.
        view.startAnimation(mHideAnimation);
    }

    /**
     * 显示动画效果
     * alpha 从 0 到  1
     * @param view
     * @param duration
     */
    public void setShowAnimation(View view, int duration) {
        if(view == null || duration < 0){
            return;
        }
        if(mShowAnimation != null){
            mShowAnimation.cancel();
        }
        mShowAnimation = new AlphaAnimation(0.0f,1.0f);
        mShowAnimation.setDuration(duration);
        //保持动画效果
        mShowAnimation.setFillAfter(true);
        mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(callback != null){
                    callback.onShowEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(mShowAnimation);
    }

    /**
     * clear
     */
    public void clear(){
        // Cancels both fades, for example when the owning screen goes away. The fields keep their
        // objects, so later calls still work.
        if(mHideAnimation != null){
            mHideAnimation.cancel();
        }
        if(mShowAnimation != null){
            mShowAnimation.cancel();
        }
    }
    
    /**
     * onHideEnd follows setHideAnimation and onShowEnd follows setShowAnimation; both are called
     * only if a callback is set at that moment.
     */
    public interface Callback{
        public void onHideEnd();
        public void onShowEnd();
    }
}
