/*
 * Bottom popup for drilling down through administrative areas. Each request asks control for the
 * subdivisions of a keyword, and the reply replaces the list shown in an indexable RecyclerView.
 * Each tap appends the tapped entity to addressLabel and fetches that entity's children. When the
 * tapped entity reaches the final level ("street" when byStreet is true, "district" otherwise),
 * the selection collected in addressLabel goes to callback and the popup is recycled. initMenuView
 * looks up ids from the menu_area layout that getMenuView inflates.
 */
package com.velrodex.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velrodex.R;
import com.velrodex.activity.user.AddressLabelView;
import com.velrodex.adapter.AreaAdapter;
import com.velrodex.bean.AreaEntity;
import com.velrodex.controller.DistrictControl;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.TextUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

public class MenuArea extends GeneralSelectMenu {

    IndexableLayout indexableLayout;
    Activity activity;
    AreaAdapter aapter;
    View contentView;
    List<AreaEntity> listMenu;
    Callback callback;
    DistrictControl control = new DistrictControl();

    AddressLabelView addressLabel;

    /**
     * show() sends mLevel as the subdistrict depth; every other request here passes a literal 1.
     */
    int mLevel = 1;
    /**
     * Chooses which level ends the selection: "street" when true, "district" when false.
     */
    boolean byStreet = true;

    /**
     * Shared by every requestData call. A successful reply replaces listMenu in place and
     * refreshes aapter, which initMenuView gave this list, so aapter must exist before any reply
     * arrives. Errors are ignored, so the previous list stays on screen.
     */
    ResponseListCallback<AreaEntity> responseListCallback = new ResponseListCallback<AreaEntity>() {
        @Override
        public void onSuccess(List<AreaEntity> list) {
            listMenu.clear();
            listMenu.addAll(list);
            aapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String str) {

        }
    };
    /**
     * adcode of the last final-level pick, stored only when a callback is set, so the next show()
     * opens at that area's subdivisions.
     */
    String keyword;

    public void setByStreet(boolean bylevel) {
        this.byStreet = bylevel;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public MenuArea(Activity activity) {
        super(activity);
        this.activity = activity;
        setShowPosition(Gravity.BOTTOM,0,0);
        listMenu = new ArrayList<>();
        setClickOutsideDismiss(false);
    }

    public View getMenuView() {
        contentView = activity.getLayoutInflater().inflate(R.layout.menu_area,null);
        setShowView(contentView);
        return contentView;
    }

    public void initMenuView(View contentView) {
        indexableLayout  = contentView.findViewById(R.id.indexableLayout);

        // An empty listener makes the root clickable, so taps on the panel itself are consumed by
        // it.
        contentView.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealPopWindow();
            }
        });
        addressLabel = contentView.findViewById(R.id.addressLabel);
        addressLabel.setCallBack(new AddressLabelView.CallBack() {
            @Override
            public void onSelect(AreaEntity entity, String data) {
                // Picking an earlier label jumps back to it: its name goes to control.selectName
                // and data is passed as the request keyword.
                if (entity != null) {
                    control.selectName = entity.getName();
                    requestData(1,data);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        indexableLayout.setLayoutManager(layoutManager);
        aapter = new AreaAdapter(activity);
        indexableLayout.setAdapter(aapter);
        aapter.setDatas(listMenu);
        indexableLayout.setOverlayStyle_Center();
        aapter.setCallback(new AreaAdapter.Callback() {
            @Override
            public void onSelectItem(AreaEntity entity, int pos) {
                // The child fetch runs before the level check, so even a final pick sends one more
                // request. addData comes before getSelectData, so the reported list includes this
                // entity.
                requestData(1,entity.adcode);
                addressLabel.addData(entity);
               if (byStreet){
                   if ("street".equals(entity.level)){
                       if (callback != null) {
                           keyword = entity.adcode;
                           callback.onSelectItem(addressLabel.getSelectData());
                       }
                       recyclePopupWindow();
                       return;
                   }
               }else{
                   if ("district".equals(entity.level)){
                       if (callback != null) {
                           keyword = entity.adcode;
                           callback.onSelectItem(addressLabel.getSelectData());
                       }
                       recyclePopupWindow();
                       return;
                   }
               }
            }
        });
    }

    public void show() {
        dealPopWindow();
        requestData(mLevel,keyword);
    }

    public void setLastData(List<AreaEntity> areaEntityList){
        if (areaEntityList != null && addressLabel != null){
            addressLabel.fillData(areaEntityList);
        }
    }

    public void requestData(int level,String keyword){
        HttpParams params = new HttpParams();
        params.put("subdistrict", level);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keywords", keyword);
        }
        params.put("key", "YOUR_AMAP_KEY");
        control.getData(params,responseListCallback);
    }

    public interface Callback {
        void onSelectItem(List<AreaEntity> entity);
    }

    @Override
    public void onMenuViewDismiss() {

    }
}
