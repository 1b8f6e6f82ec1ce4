/*
 * Keeps two parallel lists, the MenuBean entries and their display names, and feeds the names to a
 * WheelView. When OK is tapped, it returns the MenuBean at the scrolled position. Unless
 * isSelectMode is set, every setData form prepends an extra first entry with an empty code
 * labelled 全部. For that reason the mode flag must be set before setData is called. The returned
 * entry depends on the wheel's reported index minus offset matching a listMenu position.
 */
package com.velrodex.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 单项选择 类似于选择城市 选择年龄那种要不然滚动效果
 */

public class WheelChoiceMenu extends GeneralSelectMenu {
    List<MenuBean> listMenu = new ArrayList<>();
    List<String> listData;
    public boolean isSelectMode;

    public interface Callback {
        void onSelectItem(MenuBean menuBean);
    }

    Activity activity;
    String selectItem;


    public WheelChoiceMenu(Activity pActivity) {
        super(pActivity);
        activity = pActivity;
        listData = new ArrayList<>();
    }

    @Override
    public View getMenuView() {
        View view = activity.getLayoutInflater().inflate(R.layout.menu_wheel, null);
        return view;
    }

    public void setData(List<MenuBean> menuBeans) {
        if (menuBeans != null) {
            listMenu.clear();
            listData.clear();
            listMenu.addAll(menuBeans);
            for (MenuBean bean : menuBeans) {
                // listData is cleared together with listMenu, so calling setData twice keeps
                // both lists lined up.
                listData.add(bean.name);
            }
        }
        // Runs even when menuBeans is null, and then prepends to whatever the lists already hold.
        if (listMenu != null && !isSelectMode) {
            listMenu.add(0, new MenuBean("", "全部"));
            listData.add(0, "全部");

        }

    }

    public void setData(List<MenuBean> menuBeans, String unit) {
        if (menuBeans != null) {
            listMenu.clear();
            listData.clear();
            listMenu.addAll(menuBeans);
            for (MenuBean bean : menuBeans) {
                listData.add(bean.name);
            }
        }
        if (listMenu != null && !isSelectMode) {
            // Works like the one-argument form, except that the prepended label has unit appended.
            listMenu.add(0, new MenuBean("", "全部" + unit));
            listData.add(0, "全部" + unit);

        }

    }

    public void setData(String[] menuBeans) {
        if (menuBeans != null) {
            // Unlike the list forms, this one clears neither list, so it appends to any earlier
            // data.
            for (int i = 0; i < menuBeans.length; i++) {
                // Each entry's code is its array index as text, e.g. the third name gets "2"; once
                // the first entry is prepended, that item sits at list position 3.
                listMenu.add(new MenuBean(i + "" + "", menuBeans[i]));
                listData.add(menuBeans[i]);
            }
            if (!isSelectMode) {
                listMenu.add(0, new MenuBean("", "全部"));
                listData.add(0, "全部");

            }
        }


    }

    @Override
    public void initMenuView(View view) {
        view.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        view.findViewById(R.id.tv_ok).setOnClickListener(listener);
        WheelView wheelView = view.findViewById(R.id.wheel_view);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        if (listData != null && listData.size() > 0) {
            // selectItem starts at the first name, so it has a value before the wheel reports any
            // change.
            selectItem = listData.get(0);
        }
        tvTitle.setText(title);
        wheelView.setOffset(offset);
        wheelView.setSeletion(index);
        wheelView.setItems(listData);
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectItem = item;
                // The reported index minus offset is used as the listMenu position, e.g. a
                // reported 3 with offset 2 gives position 1.
                mSelectedIndex = selectedIndex - offset;
            }
        });
    }

    Callback callback;
    int mSelectedIndex;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show() {
        setShowPosition(Gravity.BOTTOM, 0, 0);
        dealPopWindow();
    }

    @Override
    public void onMenuViewDismiss() {

    }

    String title;
    int offset = 2;

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_ok) {
                // mSelectedIndex defaults to 0, so OK without scrolling returns the first entry;
                // with an empty listMenu the size check skips the callback.
                if (callback != null && mSelectedIndex < listMenu.size()) {
                    MenuBean menuBean = listMenu.get(mSelectedIndex);
                    callback.onSelectItem(menuBean);
                }
            }
            recyclePopupWindow();
        }
    };
    int index = 0;

}
