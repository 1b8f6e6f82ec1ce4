/*
 * An image that acts as an on/off switch: the starting state comes from the android:src attribute,
 * and each tap flips the state, swaps the image through setChecked, then notifies the listener if
 * one is set.
 */
package com.velrodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.velrodex.R;

public class SwitchView extends ImageView {

    boolean isOpen = false;
    Callback callback;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the raw src resource id, 0 when absent, so the switch starts off unless src is
        // ic_bt_open; attrs must be non-null, as in XML inflation.
        int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        if (resourceId == R.drawable.ic_bt_open) {
            isOpen = true;
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isOpen = !isOpen;
                setChecked(isOpen);
                if (callback != null) {
                    callback.onCheckedChanged(isOpen);
                }
            }
        });
    }

    /**
     * Sets the state and its image without firing the callback, so a later tap toggles from it.
     */
    public void setChecked(boolean isOpen) {
        this.isOpen = isOpen;
        if (isOpen) {
            setImageResource(R.drawable.ic_bt_open);
        } else {
            setImageResource(R.drawable.ic_bt_close);
        }
    }


    public void setOnCheckedChangeListener(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onCheckedChanged(boolean isChecked);
    }

}
