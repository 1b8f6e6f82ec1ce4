/*
 * Builds a horizontal row of indicator images, one per page, and highlights one of them.
 * initPointer must run before setCurrentPosition, because it creates the imageViews array that
 * setCurrentPosition indexes, and the position passed must lie between 0 and length-1.
 */
package com.velrodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrodex.R;
import com.velrodex.utils.ScreenUtil;

/**
 * 圆点标识符
 */
public class PointIndicatorView extends LinearLayout {
    Context context;
    private ImageView[] imageViews;
    /**
     * Drawable resources for the highlighted and normal dots; changing them only affects dots
     * styled afterwards by initPointer or setCurrentPosition.
     */
    public int selectImg = R.drawable.white_rect_select;
    public int unSelectImg = R.drawable.gray_rect_unselect;

    public PointIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void initPointer(int length) {
        //清空
        this.removeAllViews();
        imageViews = new ImageView[length];
        // -2 is WRAP_CONTENT for both sides; one LayoutParams instance is shared by every dot, so
        // margins set on it apply to each dot that holds it.
        LayoutParams params=new LayoutParams(-2,-2);
        params.leftMargin= ScreenUtil.dp2px(5);
        for (int i = 0; i < imageViews.length; i++) {
            //创建视图
            ImageView imageView = new ImageView(context);

            if(i==imageViews.length-1){
                params.rightMargin= ScreenUtil.dp2px(5);
            }
            imageView.setLayoutParams(params);
            //存入数组中
            imageViews[i] = imageView;
            //默认第一个圆点被选中
            if (i == 0) {
                imageViews[i].setBackgroundResource(selectImg);
            } else {
                imageViews[i].setBackgroundResource(unSelectImg);
            }
            //添加imageView
            this.addView(imageViews[i]);
        }
    }

    public void setCurrentPosition(int position) {
        // Every dot except position is reset to the normal drawable, and position is set on each
        // pass, so afterwards only it shows selectImg; a zero-length array skips the loop.
        for (int i = 0; i < imageViews.length; i++) {
            imageViews[position].setBackgroundResource(selectImg);
            if (position != i) {
                imageViews[i].setBackgroundResource(unSelectImg);
            }
        }
    }
}
