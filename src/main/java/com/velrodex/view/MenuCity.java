/*
 * Bottom popup that shows a three-column grid of MenuBean names and remembers the last pick in
 * lastSelectItem, so its isSelect flag can be restored when the grid opens again. A tap reports
 * the entity and a filter string to callback, with "全国" mapped to an empty string, then recycles
 * the popup.
 */
package com.velrodex.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.R;
import com.velrodex.adapter.CityAapter;
import com.velrodex.bean.MenuBean;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MenuCity extends GeneralSelectMenu {

    Activity activity;
    RecyclerView recyclerView;
    View contentView;
    List<MenuBean> listMenu;
    Callback callback;
    /**
     * Name of the last picked entry, starting as "全国". Entries are matched by name, so every entry
     * with a duplicate name is flagged in setLastSelectItem.
     */
    String lastSelectItem = "全国";

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public MenuCity(Activity activity) {
        super(activity);
        this.activity = activity;
        setShowPosition(Gravity.BOTTOM,0,0);
        listMenu = new ArrayList<>();
    }

    public View getMenuView() {
        contentView = activity.getLayoutInflater().inflate(R.layout.menu_city,null);
        setShowView(contentView);
        return contentView;
    }

    public void initMenuView(View contentView) {
        recyclerView = contentView.findViewById(R.id.recycleView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // With 40 or more entries at setup, the list height is fixed at 400dp; for example, 40
        // items make 14 rows of three. The cast assumes a LinearLayout parent.
        if(listMenu.size()>=40){
            LinearLayout.LayoutParams params =(LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height = ScreenUtil.dp2px(400);
            recyclerView.setLayoutParams(params);
        }
        CityAapter aapter = new CityAapter(listMenu);
        aapter.setActivity(activity);
        recyclerView.setAdapter(aapter);
        aapter.setCallback(new CityAapter.Callback() {
            @Override
            public void onSelectItem(MenuBean entity, int pos) {
                if (callback != null) {
                    if (Objects.equals(entity.name, "全国")) {
                        callback.onSelectItem(entity, "");
                    } else {
                        callback.onSelectItem(entity, entity.name);
                    }
                    // Updated only when a callback exists; the popup is recycled either way.
                    lastSelectItem = entity.name;
                }
                recyclePopupWindow();
            }
        });
    }


    /**
     * A null list keeps the current entries. Only the first name match is flagged, and other flags
     * are not cleared here, unlike in setLastSelectItem.
     */
    public void setData(List<MenuBean> listMenu){
        if (listMenu != null){
            this.listMenu.clear();
            this.listMenu.addAll(listMenu);
        }
        if (TextUtils.isEmpty(lastSelectItem)) {
            return;
        }
        for(MenuBean menuBean:this.listMenu){
            if (Objects.equals(menuBean.name, lastSelectItem)){
                menuBean.isSelect = true;
                return;
            }
        }
    }

    /**
     * Appends without clearing and passes each index as a string: {"A","B"} adds MenuBean("0","A")
     * and MenuBean("1","B").
     */
    public void setData(String[] listMenu){
        if (listMenu != null){
            for(int i=0 ;i<listMenu.length ;i++){
                this.listMenu.add(new MenuBean(i+"",listMenu[i]));
            }
        }
    }
    public void show() {
        // Flags are recomputed before the popup opens, so the grid highlights the last pick.
        setLastSelectItem();
        dealPopWindow();
    }

    public void setLastSelectItem() {
        if (Objects.equals("", lastSelectItem)) {
            return;
        }
        if (listMenu != null) {
            for (MenuBean bean : listMenu) {
                if (bean.name.equals(lastSelectItem)) {
                    bean.isSelect = true;
                }else{
                    bean.isSelect = false;
                }
            }
        }
    }

    public interface Callback{
        void onSelectItem(MenuBean entity,String data);
    }

    @Override
    public void onMenuViewDismiss() {

    }
}
