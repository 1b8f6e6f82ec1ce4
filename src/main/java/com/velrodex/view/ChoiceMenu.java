/*
 * Shows a bottom popup that lists MenuBean rows in a RecyclerView; the adapter is built from the
 * list given to setData, and a tapped row goes to Callback. Call order matters: listMenu and
 * isHideTitleBar are read when initMenuView builds the view. show() sets the bottom position each
 * time before dealPopWindow. Unlike BottomChoiceMenu, no 取消 row is added and the list is used as
 * given.
 */
package com.velrodex.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.R;
import com.velrodex.adapter.MenuAapter;
import com.velrodex.bean.MenuBean;

import java.util.List;

public class ChoiceMenu extends GeneralSelectMenu {
    Activity activity;
    View contentView ;
    RecyclerView recyclerView ;
    public boolean isHideTitleBar ;
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        void onSelectItem(MenuBean menuBean);
    }
    Callback callback;
    public ChoiceMenu(Activity context ){
        super(context);
        activity = context ;
    }

    @Override
    public View getMenuView() {
        contentView = activity.getLayoutInflater().inflate(R.layout.menu_identity, null);
        setShowView(contentView);
        return contentView;
    }

    public void show(){
        // The position is reapplied on every show rather than once in the constructor.
        setShowPosition(Gravity.BOTTOM,0,0);
        dealPopWindow();
    }


    /**
     * must set this. when menuView created
     */
    @Override
    public void initMenuView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);
        TextView tv_title_bar = (TextView) view.findViewById(R.id.tv_title_bar);
        // Checked only when the view is built, so the flag must be set before then.
        if(isHideTitleBar){
            tv_title_bar.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        MenuAapter aapter = new MenuAapter(listMenu);
        aapter.setActivity(activity);

        recyclerView.setAdapter(aapter);

        aapter.setCallback(new MenuAapter.Callback() {
            @Override
            public void onSelectItem(MenuBean bean, int position) {
                // With no callback the tap does nothing and the popup stays open.
                if(callback!=null) {
                    callback.onSelectItem(bean);
                    recyclePopupWindow();
                }
            }
        });

    }

    @Override
    public void onMenuViewDismiss() {

    }


    public void setSelectItemKey(String key){
        // Stores the key in tag, marks the row whose id matches and clears every other row's flag.
        tag = key;
        if(listMenu!=null)
            for (MenuBean menuBean : listMenu) {
                if(menuBean.id.equals(key))
                    menuBean.isSelect = true;
            else
                menuBean.isSelect = false;
        }
    }




    List<MenuBean> listMenu ;
    String tag;
    public void setData(List<MenuBean> data){
        // Keeps the caller's list itself, so flags set by setSelectItemKey land on the caller's
        // MenuBean objects.
        listMenu = data ;
    }

}
