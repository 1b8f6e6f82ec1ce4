/*
 * Lays out a row of small grey text labels from a string array, skipping empty entries and putting
 * a short vertical divider between labels. addData rebuilds the row from scratch on each call, and
 * setColor affects only labels created after it.
 */
package com.velrodex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodex.utils.TextUtils;

public class JobLabelView extends LinearLayout {
    public JobLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    int normalColor = Color.parseColor("#565666");

    public void addData(String[] filed){
        // Clearing first makes repeated calls replace the labels rather than append to them.
        removeAllViews();
        for (int i = 0; i < filed.length; i++) {
            if(!TextUtils.isEmpty(filed[i])){
                TextView textView = getTextView();
                textView.setText(filed[i] + "");
                addView(textView);
                // separator only between this label and a non-empty next one
                if((i+1 >= filed.length || !TextUtils.isEmpty(filed[i+1])) && i!=filed.length-1){
                    // Example: {"A", "", "B"} gets no divider at all, since A's neighbour is empty
                    // and B is last; {"A", "B"} gets one divider after A.
                    addView(lineView());
                }
            }
        }
        int count = filed.length;
    }

    public TextView getTextView(){
        TextView textView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setTextColor(normalColor);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    public View lineView(){
        View view = new View(getContext());
        view.setBackgroundColor(Color.parseColor("#CCCCCC"));
        // A 0.5dp by 11dp line with 6dp on each side, centered vertically in the row.
        LayoutParams layoutParams = new LayoutParams(dp2px(getContext(),0.5F),dp2px(getContext(),11));
        layoutParams.leftMargin = dp2px(getContext(),6);
        layoutParams.rightMargin = dp2px(getContext(),6);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(layoutParams);
        return view;
    }

    private int dp2px(Context context,float value){
        // Uses this view's own context metrics rather than the system metrics the other views use.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value, context.getResources().getDisplayMetrics());
    }

    public void setColor(int color) {
        // Applies only to TextViews built by later getTextView calls; labels already shown keep
        // their color.
        this.normalColor = color;
    }
}
