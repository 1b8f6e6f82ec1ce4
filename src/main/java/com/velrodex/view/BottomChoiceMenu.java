/*
 * Shows a popup menu anchored to the bottom of the screen. It lists MenuBean rows in a
 * RecyclerView and reports the tapped row through Callback. setData fills listMenu and appends a
 * 取消 row. show() first re-marks the row whose name equals lastSelectItem, then calls
 * dealPopWindow. Tapping a row forwards it and remembers its name, unless it is the 取消 row or no
 * callback is set. Every tap recycles the popup.
 */
package com.velrodex.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.R;
import com.velrodex.adapter.MenuAapter;
import com.velrodex.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BottomChoiceMenu extends GeneralSelectMenu {
    Activity activity;
    View contentView ;
    RecyclerView recyclerView ;
    List<MenuBean> listMenu ;
    /**
     * Name of the last chosen row, used by show() to rebuild selection flags. It is set by a tap
     * (only when a callback is present) or by setSelectItemKey.
     */
    String lastSelectItem;
    String title;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        void onSelectItem(MenuBean menuBean);
    }
    Callback callback;
    public BottomChoiceMenu(Activity context ){
        super(context);
        activity = context ;

        // The bottom position is set once here, so every later show() reuses it.
        setShowPosition(Gravity.BOTTOM,0,0);
        listMenu = new ArrayList<>();
    }

    public void setTitle(String title ){
        this.title  =title;
    }

    @Override
    public View getMenuView() {
        contentView = activity.getLayoutInflater().inflate(R.layout.menu_bottom, null);
        setShowView(contentView);
        return contentView;
    }

    public void show(){
        // Selection flags are rebuilt from lastSelectItem before the popup opens.
        setLastSelectItem();
        dealPopWindow();
    }


    /**
     * must set this. when menuView created
     */
    @Override
    public void initMenuView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        MenuAapter aapter = new MenuAapter(listMenu);
        aapter.setActivity(activity);

        recyclerView.setAdapter(aapter);

        aapter.setCallback(new MenuAapter.Callback() {
            @Override
            public void onSelectItem(MenuBean bean, int position) {
                // The 取消 row is never forwarded and never stored as lastSelectItem. When no
                // callback is set, nothing is recorded either.
                if(callback!=null &&!Objects.equals("取消",bean.name)) {
                    callback.onSelectItem(bean);
                    lastSelectItem = bean.name;
                }
                // Runs for every tap, including the 取消 row, whether or not a callback is set.
                recyclePopupWindow();
            }
        });

    }

    @Override
    public void onMenuViewDismiss() {

    }


    /**
     * Matches on id, unlike setLastSelectItem which matches on name; lastSelectItem then holds the
     * matched row's name, or the key itself when no row matches.
     */
    public void setSelectItemKey(String key){
        lastSelectItem = key;
        if(listMenu!=null)
            for (MenuBean menuBean : listMenu) {
                if(menuBean.id.equals(key)) {
                    menuBean.isSelect = true;
                    lastSelectItem = menuBean.name;
                }
            else
                menuBean.isSelect = false;
        }
    }


    public void setLastSelectItem(){
        // Only an empty string skips the pass. A null value falls through, matches no name and
        // clears every flag.
        if(Objects.equals("",lastSelectItem))
            return;

        if(listMenu!=null)
            for (MenuBean menuBean : listMenu) {
                if(menuBean.name.equals(lastSelectItem))
                    menuBean.isSelect = true;
            else
                menuBean.isSelect = false;
        }
    }

    public void setData(List<MenuBean> data){
        if(data!=null) {
            // A non-null list replaces the current rows. A null list leaves them in place.
            listMenu.clear();
            listMenu.addAll(data);
        }
        // Each call appends the 取消 row with an empty id, after any replacement above.
        if(listMenu!=null)
            listMenu.add(new MenuBean("","取消"));
    }

    public void setData(String[] menu){
        if(menu!=null){
            for (int i = 0; i < menu.length; i++) {
                // Ids are array positions as strings: {"A","B"} gives ids "0" and "1", followed by
                // the 取消 row. Rows already in listMenu are kept, not cleared.
                listMenu.add(new MenuBean(i+"",menu[i])) ;
            }
            listMenu.add(new MenuBean("","取消"));
        }
    }

}
