/*
 * Bottom popup form for a delivery address with four clickable rows: recipient, phone, region and
 * detailed address. The rows are prefilled from userBean and stored preferences. Each row opens an
 * editor that writes back into its FullLabelBean and refreshes that row. The confirm button checks
 * the values and hands them to callback as a JSONObject. The region is also kept in area, filled
 * from preferences or the three-level city picker, and wrapData reads it from there rather than
 * from the row. setPostage picks which confirm button initMenuView shows, so it must be called
 * before that setup.
 */
package com.velrodex.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.adapter.FullLabelAdapter;
import com.velrodex.bean.AreaEntity;
import com.velrodex.bean.FullLabelBean;
import com.velrodex.bean.UserBean;
import com.velrodex.dialog.LabelDialog;
import com.velrodex.utils.AppSharePreferencesUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.ToastUtil;
import com.velrodex.utils.UserSharedPreferencesUtil;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuExcharge extends GeneralSelectMenu {

    View contentView;
    FullLabelView fullLabelView;
    /**
     * Row models shared with fullLabelView; the editors change these beans directly and then
     * refresh the row at its adapter position.
     */
    List<FullLabelBean> labelBeanList = new ArrayList<>();
    Activity activity;
    Callback callback;
    List<AreaEntity> lists = new ArrayList<>();
    CityPickerView customCityPicker = new CityPickerView();
    /**
     * Dereferenced in the constructor, so it must not be null.
     */
    UserBean userBean;
    TextView tvPostage;
    double postage;
    boolean isPostage;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public MenuExcharge(Activity activity, UserBean userBean) {
        super(activity);
        this.userBean = userBean;
        this.activity = activity;
        setShowPosition(Gravity.BOTTOM,0,0);
        // Rows are added in display order, but wrapData and the item callback find them by label
        // text, not by index.
        FullLabelBean bean = new FullLabelBean();
        bean.leftLable = "收件人";
        // The recipient falls back from real name to nickname; with neither, only a hint is set
        // and rightLable is left unset.
        if (!TextUtils.isEmpty(this.userBean.getName())) {
            bean.rightLable = this.userBean.getName();
        } else if (!TextUtils.isEmpty(this.userBean.getNickName())) {
            bean.rightLable = this.userBean.getNickName();
        } else {
            bean.rightHint = "请输入";
        }
        bean.isClick = true;
        labelBeanList.add(bean);

        FullLabelBean bean1 = new FullLabelBean();
        bean1.leftLable = "收件号码";
        if (!TextUtils.isEmpty(this.userBean.getPhone())) {
            bean1.rightLable = this.userBean.getPhone();
        } else {
            bean1.rightHint = "请输入";
        }
        bean1.isClick = true;
        labelBeanList.add(bean1);

        FullLabelBean bean2 = new FullLabelBean();
        bean2.leftLable = "选择地区";
        // A stored region fills both the row and area, so wrapData can pass without the picker
        // being opened.
        String provinces = UserSharedPreferencesUtil.getString(activity,"Residence Provinces");
        if (TextUtils.isEmpty(provinces)) {
            bean2.rightHint = "请选择";
        }else{
            bean2.rightLable = provinces;
            area = provinces;
        }
        bean2.isClick = true;
        labelBeanList.add(bean2);

        FullLabelBean bean3 = new FullLabelBean();
        bean3.leftLable = "详细地址";
        String address = UserSharedPreferencesUtil.getString(activity,"Residence address");
        if (TextUtils.isEmpty(address)) {
            bean3.rightHint = "请输入";
        }else{
            bean3.rightLable = address;
        }
        bean3.isClick = true;
        labelBeanList.add(bean3);

        // The picker is loaded from JSON saved in app preferences and set up with province, city
        // and district wheels, each cyclic, with five items visible.
        customCityPicker.init(activity, AppSharePreferencesUtil.getStringForApp(activity,"json for provices city dis"));
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .visibleItemsCount(5)
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .setShowGAT(true)
                .build();
        customCityPicker.setConfig(cityConfig);

    }

    /**
     * Read only in initMenuView, so calling this after setup does not change the buttons.
     */
    public void setPostage(boolean post,double postage){
        isPostage = post;
        this.postage = postage;
    }

    public void setId(String id) {
    }

    public View getMenuView() {
        contentView = activity.getLayoutInflater().inflate(R.layout.menu_excharge,null);
        setShowView(contentView);
        return contentView;
    }

    public void initMenuView(View contentView) {
        fullLabelView = contentView.findViewById(R.id.full_view);
        TextView tvSure = contentView.findViewById(R.id.tv_exchange);
        tvPostage = contentView.findViewById(R.id.tv_postage);
        View llPostage = contentView.findViewById(R.id.ll_postage);

        // Only one confirm button is visible, and both call wrapData. A postage of 5.0 shows as
        // "确定并支付5.0元" because %s formats the double directly.
        if (isPostage){
            llPostage.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.GONE);
            tvPostage.setText(String.format("确定并支付%s元",postage));
        }else{
            llPostage.setVisibility(View.GONE);
            tvSure.setVisibility(View.VISIBLE);
        }

        // An empty listener makes the root clickable, so taps inside the panel are consumed by it.
        contentView.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrapData();
            }
        });

        tvPostage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrapData();
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclePopupWindow();
            }
        });

        fullLabelView.fillData(labelBeanList);
        // Rows are told apart by a substring match on leftLable, so the four label texts must stay
        // distinct.
        fullLabelView.adapter.setCallBack(new FullLabelAdapter.CallBack() {
            @Override
            public void onItemCall(FullLabelBean item) {
                if (item.leftLable.contains("选择地区")) {
                    customCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                        @Override
                        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                            // Names are joined with single spaces: province A, city B and district
                            // C give "A B C". The same string goes to area for checking and to the
                            // row for display.
                            area = province.getName() + " " + city.getName() + " " + district.getName();
                            item.rightLable = area;
                            int position = fullLabelView.adapter.getItemPosition(item);
                            fullLabelView.adapter.notifyItemChanged(position);
                        }
                    });
                    customCityPicker.showCityPicker();
                } else if (item.leftLable.contains("收件人")) {
                    LabelDialog dialog = new LabelDialog(activity);
                    dialog.setCallback(new LabelDialog.Callback() {
                        @Override
                        public void onSure(String msg) {
                            item.rightLable = msg;
                            int position = fullLabelView.adapter.getItemPosition(item);
                            fullLabelView.adapter.notifyItemChanged(position);
                        }
                    });
                    dialog.showDialog();
                    // Limits are applied after showDialog: 10 characters for the recipient name.
                    dialog.setMaxLength(10);

                    dialog.setHint(item.leftLable);
                    dialog.setLabelTitle(item.leftLable);
                }  else if (item.leftLable.contains("收件号码")) {
                    LabelDialog dialog = new LabelDialog(activity);
                    dialog.setCallback(new LabelDialog.Callback() {
                        @Override
                        public void onSure(String msg) {
                            item.rightLable = msg;
                            int position = fullLabelView.adapter.getItemPosition(item);
                            fullLabelView.adapter.notifyItemChanged(position);
                        }
                    });
                    dialog.showDialog();
                    dialog.setMaxLength(11);
                    // 11 characters and input type 3, Android's phone input class, for the number.
                    dialog.setInputType(3);

                    dialog.setHint(item.leftLable);
                    dialog.setLabelTitle(item.leftLable);
                } else if (item.leftLable.contains("详细地址")) {
                    LabelDialog dialog = new LabelDialog(activity);
                    dialog.showDialog();
                    // Here the callback is attached after the dialog is shown; the address allows
                    // 60 characters.
                    dialog.setCallback(new LabelDialog.Callback() {
                        @Override
                        public void onSure(String msg) {
                            item.rightLable = msg;
                            int position = fullLabelView.adapter.getItemPosition(item);
                            fullLabelView.adapter.notifyItemChanged(position);
                        }
                    });
                    dialog.setHint(item.leftLable);
                    dialog.setLabelTitle(item.leftLable);
                    dialog.setMaxLength(60);
                }
            }
        });

    }

    /**
     * Region text used by wrapData. It is set only in the constructor from preferences or by the
     * picker, never from the row's own text.
     */
    String area;

    private void wrapData(){
        // Called before the getText reads below, which look up rows by their label.
        fullLabelView.adapter.readyReprint();
        String name = fullLabelView.adapter.getText("收件人");
        String phone = fullLabelView.adapter.getText("收件号码");
        String address = fullLabelView.adapter.getText("详细地址");

        // Checks run in form order and stop at the first missing value with a single toast; for
        // example, with name and phone filled but no region, only "请选择区域" appears.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance().show("请填写收件人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance().show("请填写收件号码");
            return;
        }
        if (TextUtils.isEmpty(area)) {
            ToastUtil.getInstance().show("请选择区域");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.getInstance().show("请填写详细地址");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provinces", area);
            jsonObject.put("address", address);
            jsonObject.put("name", name);
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a callback a valid form does nothing, and the popup is not dismissed here in
        // either case.
        if (callback != null) {
            callback.onOKCall(jsonObject);
        }
    }
    public void show() {
        dealPopWindow();
    }

    public interface Callback {
        void onOKCall(JSONObject jsonObject);
    }

    @Override
    public void onMenuViewDismiss() {

    }
}
