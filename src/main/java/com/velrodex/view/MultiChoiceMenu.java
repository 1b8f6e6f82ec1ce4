/*
 * Shows a bottom popup with two wheel pickers, one for a minimum value and one for a maximum.
 * setTitle and setData store the title, the two lists and the Callback, and initMenuView reads
 * them when it binds the layout, so they must be set before the menu view is built. Each wheel's
 * listener scrolls the other wheel when a special entry ("以上" on the min side, "--" on the max
 * side) is chosen, or when the max falls below the min. The OK button checks the pair and passes
 * both raw strings to Callback. Both buttons then recycle the popup.
 */
package com.velrodex.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiChoiceMenu extends GeneralSelectMenu {
    Activity activity;
    String title;
    /**
     * The one-list setData makes both fields refer to the same list.
     */
    List<String> listMinData, listMaxData;
    /**
     * Passed to the min wheel's setOffset; setMaxRange also subtracts it to turn a reported wheel
     * index back into a list position.
     */
    int offset = 2;
    int maxOffset = 2;
    WheelView minWheel, maxWheel;
    String selectItem;
    String maxSelectItem;
    /**
     * Last index the min wheel reported. It is the initial selection and is used in the
     * scroll-distance maths; it is updated only after each branch has run.
     */
    int index = 0;
    int maxIndex = 0;
    Callback callback;
    /**
     * Set when one wheel was pushed to its end by a special entry. The next ordinary selection
     * scrolls that wheel back and clears the flag.
     */
    boolean skip;
    public boolean isFilter = true;

    public MultiChoiceMenu(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View getMenuView() {
        return activity.getLayoutInflater().inflate(R.layout.menu_multi, null);
    }


    public void setData(List<String> list, Callback callback) {
        listMinData = list;
        listMaxData = list;
        this.callback = callback;
    }

    public void setData(List<String> minList, List<String> maxList, Callback callback) {
        listMinData = minList;
        listMaxData = maxList;
        this.callback = callback;
    }

    @Override
    public void initMenuView(View menuView) {
        menuView.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        menuView.findViewById(R.id.tv_ok).setOnClickListener(listener);
        ((TextView) menuView.findViewById(R.id.tv_title)).setText(title);
        minWheel = menuView.findViewById(R.id.wheel_min);
        maxWheel = menuView.findViewById(R.id.wheel_max);
        // Only the min list is checked, so whenever it is non-empty, listMaxData must also have an
        // item at maxIndex.
        if (listMinData != null && listMinData.size() > 0) {
            selectItem = listMinData.get(index);
            maxSelectItem = listMaxData.get(maxIndex);
        }
        //设置位置
        int w = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(30);
        LinearLayout.LayoutParams params_min = new LinearLayout.LayoutParams(w / 2, -1);
        minWheel.setLayoutParams(params_min);
        minWheel.setOffset(offset);
        minWheel.setSeletion(index);

        minWheel.setItems(listMinData);

        minWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int i, String s) {
                selectItem = s;
                if (selectItem.contains("以上")) {
                    // Scrolls the max wheel forward by item height × max-list size, which is at
                    // least the full length of that list, then lets the scroller settle it.
                    int scrollY = maxWheel.getItemHeight() * (listMaxData.size());
                    maxWheel.scrollBy(0, scrollY);
                    skip = true;
                    maxWheel.startScrollerTask();
                } else if (skip) {
                    // Scrolls back by (min-list size − i + 1) items; for example, size 10 and i =
                    // 4 gives 7 item heights upward.
                    int scrollY = maxWheel.getItemHeight() * (listMinData.size() - (i - 1));
                    maxWheel.scrollBy(0, -scrollY);
                    maxWheel.startScrollerTask();
                    skip = false;
                } else {
                    // Strips "元" so both labels can be compared as integers. If max < min, the max
                    // wheel moves down by (i − index + 1) items; for example, index 2 and i 5
                    // gives 4 items.
                    String max = maxSelectItem.replace("元", "");
                    String min = selectItem.replace("元", "");
                    if (TextUtils.stringToInt(max) < TextUtils.stringToInt(min)) {
                        int scrollY = maxWheel.getItemHeight() * (i - index + 1);
                        // When the new min position is past the end of the max list, the max wheel
                        // moves up one item instead.
                        if (i >= listMaxData.size())
                            scrollY = -maxWheel.getItemHeight();

                        maxWheel.scrollBy(0, scrollY);
                        maxWheel.startScrollerTask();
                    }
                }
                index = i;
            }
        });
        maxWheel.setOffset(maxOffset);
        maxWheel.setSeletion(maxIndex);
        maxWheel.setItems(listMaxData);
        maxWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int i, String s) {
                maxSelectItem = s;

                if (maxSelectItem.contains("--")) {
                    // The min wheel is pushed forward by max-list size × item height when an open
                    // maximum is picked.
                    int scrollY = minWheel.getItemHeight() * (listMaxData.size());
                    minWheel.scrollBy(0, scrollY);
                    minWheel.startScrollerTask();
                    skip = true;
                } else if (skip) {
                    // This uses the max wheel's item height and the max-list size to compute how
                    // far to move the min wheel back.
                    int scrollY = maxWheel.getItemHeight() * (listMaxData.size() - (i - 1));
                    minWheel.scrollBy(0, -scrollY);
                    minWheel.startScrollerTask();
                    skip = false;
                }
            }
        });
        maxWheel.setLayoutParams(params_min);
    }

    public void show() {
        // Anchors the popup at the bottom with no offset before the inherited dealPopWindow runs.
        setShowPosition(Gravity.BOTTOM, 0, 0);
        dealPopWindow();
    }

    @Override
    public void onMenuViewDismiss() {

    }

    public interface Callback {
        void onSelectItem(String data, String maxdata);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Any click that is not OK, such as cancel, skips straight to recycling the popup.
            if (view.getId() == R.id.tv_ok) {
                if (isFilter) {
                    // Before comparing as integers, the "--", "元" and "以上" markers are stripped;
                    // when max < min a toast is shown and the popup stays open. An open maximum
                    // ("--") is never smaller.
                    String max = maxSelectItem.replace("--", "").replace("元", "");
                    String min = selectItem.replace("--", "").replace("元", "").replace("以上", "");
                    if (!TextUtils.isEmpty(max) && TextUtils.stringToInt(max) < TextUtils.stringToInt(min)) {
                        ToastUtil.getInstance().show("最大值不能小于最小值");
                        return;
                    }
                }
                if (callback != null) {
                    // The callback receives the selected strings unchanged, with their "元", "--"
                    // or "以上" markers.
                    callback.onSelectItem(selectItem, maxSelectItem);
                }
            }
            // Reached both on cancel and after a successful OK; only a failed check returns before
            // it.
            recyclePopupWindow();
        }
    };

    /**
     * currentIndex is the min wheel's reported index (list position + offset), so the new list
     * starts at the item after it in listMinData.
     */
    public void setMaxRange(int currentIndex) {
        maxWheel.setOffset(maxOffset);
        // Builds a new list instead of changing listMinData. For example, with currentIndex 5 and
        // offset 2, the copy starts at position 4.
        List<String> list = new ArrayList<>();
        for (int i = currentIndex + 1 - offset; i < listMinData.size(); i++) {
            list.add(listMinData.get(i));
        }
        maxWheel.setItems(list);
        maxWheel.invalidate();
    }
}
