/*
 * Strips the left, top and right system window insets and keeps only the bottom one, so this
 * layout's system-window handling reacts to the bottom edge alone.
 */
package com.velrodex.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Mutates the passed Rect before super uses it, so padding from fitSystemWindows comes
        // only from insets.bottom.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            insets.left=0;
            insets.top=0;
            insets.right=0;
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
           // Rebuilds the insets with only the bottom value before the default handling. For
           // example, (0, 63, 0, 120) becomes (0, 0, 0, 120).
           return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0,0,0,insets.getSystemWindowInsetBottom()));
        }
        return insets;
    }
}
