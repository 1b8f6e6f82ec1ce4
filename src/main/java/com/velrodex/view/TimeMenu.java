/*
 * Shows a bottom pop-up whose hour and minute wheels are limited to fixed half-hour slots, and on
 * OK gives the caller today's date joined with the picked time. initMenuView fills the wheels and
 * captures today's date. The shared click listener then either reports the choice through Callback
 * or just closes the menu. The title and callback are read later, so set both before the menu view
 * is built and shown.
 */
package com.velrodex.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.ToastUtil;
import com.ycuwq.datepicker.time.HourAndMinutePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom pop-up with an hour/minute picker limited to half-hour slots from 06:00 to 18:30; OK
 * reports today's date with the picked time, "yyyy-MM-dd HH:mm".
 */
public class TimeMenu extends GeneralSelectMenu {
    @BindView(R.id.blank_view)
    View blankView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.datePicker)
    HourAndMinutePicker datePicker;
    String title;
    Callback callback;
    private String selectDate;
    public boolean isMonthMode = false;
    public boolean isFilterDate;

    public TimeMenu(Activity pActivity) {
        super(pActivity);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onSelectItem(String selectedItem);
    }

    @Override
    public View getMenuView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.menu_time, null);
        return view;
    }


    @Override
    public void initMenuView(View view) {
        ButterKnife.bind(view);
        view.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        view.findViewById(R.id.tv_ok).setOnClickListener(listener);
        tvTitle = view.findViewById(R.id.tv_title);
        // The title is read only once, here, so setTitle must come before the view is built; a
        // null title is concatenated into the text "null".
        tvTitle.setText("" + title);
        datePicker = view.findViewById(R.id.datePicker);
        // hours 6..18, minutes 0 and 30
        List<Integer> hours = new ArrayList<>();
        List<Integer> minutes = new ArrayList<>();
        // The inclusive bound gives 13 hours, so the last slot offered is 18:30.
        for (int i = 6; i <= 18; i++) {
            hours.add(i);
        }
        datePicker.getHourPicker().setHour(hours);
        minutes.add(0);
        minutes.add(30);
        datePicker.getMinutePicker().setMunute(minutes);
        // selectDate is today's date; OK adds the picked hour and minute to it.
        selectDate = DateUtils.getNewCurrentDate("yyyy-MM-dd");
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_ok) {
                // This early return skips recyclePopupWindow, so the pop-up stays open after the
                // toast.
                if (isFilterDate && DateUtils.compareToDateByFormat(selectDate, "yyyy-MM-dd") >= 1) {
                    ToastUtil.getInstance().show("不能大于当天日期");
                    return;
                }
                if (callback != null) {
                    // The result joins the date, a space, the hour and the minute, each passed
                    // through DateUtils.formatDateAddZero, with a colon between them; with no
                    // callback, OK only closes the menu.
                    callback.onSelectItem(selectDate + " " + DateUtils.formatDateAddZero(datePicker.getHourPicker().getSelectedHour())
                            + ":" + DateUtils.formatDateAddZero(datePicker.getMinutePicker().getSelectedMinute()));
                }
            }
            // Reached both for cancel and for OK after the callback has run, and closes the
            // pop-up.
            recyclePopupWindow();
        }
    };


    public void setTitle(String title) {
        this.title = title;
    }

    public void show() {
        // Anchors the pop-up to the bottom edge with no x or y offset before it is displayed.
        setShowPosition(Gravity.BOTTOM, 0, 0);
        dealPopWindow();
    }

    @Override
    public void onMenuViewDismiss() {

    }
}
