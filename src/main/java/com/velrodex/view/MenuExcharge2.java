/*
 * Bottom popup shell that inflates R.layout.menu_excharge2. Unlike the four-row form variant, it
 * wires no views and adds no rows, so its callback, postage and isPostage values are stored but
 * never read here.
 */
package com.velrodex.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.bean.AreaEntity;
import com.velrodex.bean.FullLabelBean;
import com.velrodex.bean.UserBean;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MenuExcharge2 extends GeneralSelectMenu {

    View contentView;
    FullLabelView fullLabelView;
    List<FullLabelBean> labelBeanList = new ArrayList<>();
    Activity activity;
    Callback callback;
    List<AreaEntity> lists = new ArrayList<>();
    CityPickerView customCityPicker = new CityPickerView();
    UserBean userBean;
    TextView tvPostage;
    double postage;
    boolean isPostage;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public MenuExcharge2(Activity activity) {
        super(activity);
        this.activity = activity;
        setShowPosition(Gravity.BOTTOM,0,0);

    }

    public void setPostage(boolean post,double postage){
        isPostage = post;
        this.postage = postage;
    }

    public View getMenuView() {
        contentView = activity.getLayoutInflater().inflate(R.layout.menu_excharge2,null);
        setShowView(contentView);
        return contentView;
    }

    /**
     * Left empty, so the inflated layout keeps only the behaviour its XML gives it.
     */
    public void initMenuView(View contentView) {

    }

    String area;

    public void show() {
        dealPopWindow();
        // Focus is enabled on popupWindow, inherited from GeneralSelectMenu, only after
        // dealPopWindow has run.
        popupWindow.setFocusable(true);
    }

    public interface Callback {
        void onOKCall(JSONObject jsonObject);
    }

    @Override
    public void onMenuViewDismiss() {

    }

    public void setId(String id) {

    }
}
