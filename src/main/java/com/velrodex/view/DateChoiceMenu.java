/*
 * Popup with two WheelViews for choosing a minimum and a maximum item from the lists passed to
 * setData. initMenuView reads title and both lists, so setTitle and setData must come first. The
 * wheels' listeners record the current items, and the OK button passes them to callback. Both
 * buttons then recycle the popup.
 */
package com.velrodex.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.utils.ScreenUtil;

import java.util.List;

public class DateChoiceMenu extends GeneralSelectMenu {

    Activity activity;
    WheelView minWheel;
    WheelView maxWheel;
    List<String> listMinData;
    List<String> listMaxData;
    Callback callback;
    String title;

    String selectItem;
    String maxSelectItem;

    int offset = 2;
    int maxOffset = 2;
    /**
     * Start position of the min wheel. Its listener updates it, so a reused menu reopens at the
     * last min choice. maxIndex is never updated, so the max wheel opens at 0.
     */
    int index = 6;
    int maxIndex = 0;


    public void setTitle(String title) {
        this.title = title;
    }

    public DateChoiceMenu(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View getMenuView() {
        return activity.getLayoutInflater().inflate(R.layout.menu_multi, null);
    }

    /**
     * Both wheels show the same list.
     */
    public void setData(List<String> data, Callback callback) {
        this.listMinData = data;
        this.listMaxData = data;
        this.callback = callback;
    }

    public void setData(List<String> minData, List<String> maxData, Callback callback) {
        this.listMinData = minData;
        this.listMaxData = maxData;
        this.callback = callback;
    }

    @Override
    public void onMenuViewDismiss() {

    }

    @Override
    public void initMenuView(View menuView) {
        menuView.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        menuView.findViewById(R.id.tv_ok).setOnClickListener(listener);
        ((TextView) menuView.findViewById(R.id.tv_title)).setText(title);
        minWheel = menuView.findViewById(R.id.wheel_min);
        maxWheel = menuView.findViewById(R.id.wheel_max);

        // Presets the results to the starting positions, so pressing OK without scrolling still
        // returns values. Only the min list is checked here: it needs more than 6 entries, and the
        // max list must be non-empty.
        if (listMinData != null && listMinData.size() > 0) {
            selectItem = listMinData.get(index);
            maxSelectItem = listMaxData.get(maxIndex);
        }
        // Each wheel takes half of the screen width minus 30dp. For example, if dp2px(30) is 90 px
        // on a 1080 px screen, each wheel gets 495 px. Both wheels share this LayoutParams.
        int width = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(30);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 2, LinearLayout.LayoutParams.MATCH_PARENT);
        minWheel.setLayoutParams(layoutParams);
        minWheel.setOffset(offset);
        minWheel.setSeletion(index);
        minWheel.setItems(listMinData);
        minWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectItem = item;
                index = selectedIndex;
            }
        });

        maxWheel.setOffset(maxOffset);
        maxWheel.setSeletion(maxIndex);
        maxWheel.setItems(listMaxData);
        maxWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                maxSelectItem = item;
            }
        });
        maxWheel.setLayoutParams(layoutParams);
    }

    /**
     * minWheel is set in initMenuView, so this must be called after it.
     */
    public void setMinOffset(int offset) {
        minWheel.setOffset(offset);
    }

    public void show() {
        setShowPosition(Gravity.BOTTOM, 0, 0);
        dealPopWindow();
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Only tv_ok reports to callback. tv_cancel goes straight to recyclePopupWindow.
                case R.id.tv_ok:
                    if (callback != null) {
                        callback.onSelectItem(selectItem, maxSelectItem);
                    }
                    break;
            }
            recyclePopupWindow();
        }
    };


    public interface Callback {
        /**
         * 返回选中的最小值和最大值
         *
         * @param item    最小的item值
         * @param maxItem 最大的item值
         */
        void onSelectItem(String item, String maxItem);
    }
}
