/*
 * A bottom popup with a wheel picker for either a full date or a year-month, which checks the
 * choice against today and reports it through Callback. isMonthMode, isFilterDate and title are
 * read in initMenuView, so they must be set before the menu view is built. selectDate starts as
 * today and is then kept up to date by the picker's listener. Any click on cancel or OK closes the
 * popup. OK first runs the date checks and calls the callback, and a failed check returns early
 * and leaves the popup open.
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
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.ToastUtil;
import com.ycuwq.datepicker.date.DatePicker;

/**
 * 日期选择弹框
 */
public class DateMenu extends GeneralSelectMenu {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.datePicker)
    DatePicker datePicker;
    @BindView(R.id.blank_view)
    View blankView;
    /**
     * May stay null, in which case OK only closes the popup.
     */
    Callback callback;
    /**
     * While empty, the title text from the layout is kept.
     */
    String title = "";

    /**
     * In month mode selectDate holds only year and month, with no day.
     */
    public boolean isMonthMode = false;
    public boolean isFilterDate;// 是否过滤大于当前日期
    /**
     * Checked separately from isFilterDate, so both checks can apply to one click.
     */
    public boolean isSelectFuture;//是否选择未来时间
    private String selectDate;

    public DateMenu(Activity context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View getMenuView() {
        return LayoutInflater.from(activity).inflate(R.layout.menu_date, null);
    }

    @Override
    public void initMenuView(View view) {
        ButterKnife.bind(view);
        view.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        view.findViewById(R.id.tv_ok).setOnClickListener(listener);
        // The title and picker are looked up directly from the inflated view.
        tvTitle = view.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText("" + title);
        }

        datePicker = view.findViewById(R.id.datePicker);
        datePicker.setIndicatorText("年", "月", "日");
        datePicker.setIndicatorTextColor(activity.getResources().getColor(R.color.blue_color));

        // 日期选择监听
        datePicker.setOnDateSelectedListener(new DatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                // Keeps selectDate in step with the wheels, built from the picker's year, month
                // and day and dropping the day in month mode.
                if (isMonthMode) {
                    selectDate = year + "-" + DateUtils.formatDateAddZero(month);
                } else {
                    selectDate = year + "-" + DateUtils.formatDateAddZero(month) + "-" + DateUtils.formatDateAddZero(day);
                }
            }
        });
        // Seeds today's date so that OK without scrolling returns today. In month mode the first
        // seven characters keep only the "yyyy-MM" part.
        selectDate = DateUtils.getNewCurrentDate("yyyy-MM-dd");
        if (isMonthMode) {
            datePicker.setMonthMode();
            selectDate = selectDate.substring(0, 7);
            if (isFilterDate) {
                // Ends the year wheel at the current year and moves it to the entry five from the
                // end of its list.
                datePicker.getYearPicker().setEndYear(DateUtils.getNowYear());
                int position = datePicker.getYearPicker().getDataList().size() - 5;
                datePicker.getYearPicker().setCurrentPosition(position);
                // Caps the months at the current date, with the month wheel set to the current
                // year and its first entry.
                datePicker.getMonthPicker().setMaxDate(DateUtils.getCurrentDateTime());
                datePicker.getMonthPicker().setYear(DateUtils.getNowYear());
                datePicker.getMonthPicker().setCurrentPosition(0);
            }
        }
    }

    /**
     * 设置选中年份
     *
     * @param offset
     */
    public void setYearOffset(int offset) {
        // datePicker is only assigned in initMenuView, so this must not be called before the menu
        // view is built.
        datePicker.getYearPicker().setSelectedYear(offset, true);
    }

    /**
     * Shared by cancel and OK. Only OK runs the checks and the callback.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_ok) {
                if (isFilterDate) {
                    if (isMonthMode) {
                        // The early return skips recyclePopupWindow, so the user can correct the
                        // choice.
                        if (DateUtils.compareToYearMonth(selectDate)) {
                            ToastUtil.getInstance().show("不能大于当前年月");
                            return;
                        }
                    } else {

                        // A result of 1 or more from the comparison is taken as a day after today.
                        if (DateUtils.compareToDateByFormat(selectDate, "yyyy-MM-dd") >= 1) {
                            ToastUtil.getInstance().show("不能大于当天日期");
                            return;
                        }
                    }
                }
                if (isSelectFuture) {
                    if (DateUtils.compareToDateByFormat(selectDate, "yyyy-MM-dd") < 0) {
                        ToastUtil.getInstance().show("不能小于当天日期");
                        return;
                    }
                }
                if (callback != null) {
                    long timestamp;
                    String newDate;
                    if (isMonthMode) {

                        // Month mode reports the first of the month at midnight, so a selectDate
                        // of "Y-MM" gives "Y-MM-01 00:00:00", and the timestamp is parsed from
                        // that same day.
                        newDate = selectDate + "-01" + " 00:00:00";
                        timestamp = DateUtils.timeTotimstamp(selectDate + "-01", "yyyy-MM-dd");
                    } else {
                        timestamp = DateUtils.timeTotimstamp(selectDate, "yyyy-MM-dd");
                        // The timestamp is parsed from a day with no time, so the formatted
                        // newDate carries that day's 00:00:00.
                        newDate = DateUtils.formatDate(timestamp, "yyyy-MM-dd HH:mm:ss");
                    }
                    callback.onSelectItem(selectDate, newDate, timestamp);
                }
            }
            // Reached on cancel and after a successful OK.
            recyclePopupWindow();
        }
    };

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onMenuViewDismiss() {

    }

    public void show() {
        // Anchors the popup at the bottom with no offset.
        setShowPosition(Gravity.BOTTOM, 0, 0);
        dealPopWindow();
    }


    /**
     * time gets selectDate, position gets the full "yyyy-MM-dd HH:mm:ss" string, and timestamp
     * gets the parsed value.
     */
    public interface Callback {

        /**
         * 选中条目回调
         *
         * @param time
         * @param position
         * @param timestamp
         */
        void onSelectItem(String time, String position, long timestamp);

    }
}
