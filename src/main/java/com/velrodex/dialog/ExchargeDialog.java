/*
 * Collects a shipping recipient, phone number, region and street address in a full-screen dialog,
 * and hands them to a callback as a JSON object. fillData builds four FullLabelBean rows from the
 * user and from saved preferences, and prepares the city picker. onCreate runs on the first show:
 * it binds the views, chooses between the plain confirm button and the pay-postage button, and
 * sends each row tap to the city picker or to a LabelDialog that writes back into that row. Either
 * confirm button runs wrapData, which reads the rows back and passes them on only when none is
 * blank.
 */
package com.velrodex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.FullLabelAdapter;
import com.velrodex.bean.AreaEntity;
import com.velrodex.bean.FullLabelBean;
import com.velrodex.bean.UserBean;
import com.velrodex.utils.AppSharePreferencesUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.ToastUtil;
import com.velrodex.utils.UserSharedPreferencesUtil;
import com.velrodex.view.FullLabelView;
import com.velrodex.view.MenuExcharge;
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

public class ExchargeDialog extends Dialog {

    @BindView(R.id.ll_postage)
    View llpostage;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.full_view)
    FullLabelView fullLabelView;
    MenuExcharge.Callback callback;
    /**
     * isPostage and postage are read only in onCreate, so calling setPostage after the dialog has
     * first been shown changes nothing on screen.
     */
    boolean isPostage;
    double postage;
    UserBean userBean;

    /**
     * Rows shown by fullLabelView, appended by fillData in the order recipient, phone, region,
     * address. onCreate hands this list to the view, so fillData must run before show. Calling
     * fillData twice appends a second set of four rows.
     */
    List<FullLabelBean> labelBeanList = new ArrayList<>();
    List<AreaEntity> lists = new ArrayList<>();

    public ExchargeDialog(@NonNull Context context) {
        super(context);
    }

    public void setCallback(MenuExcharge.Callback callback) {
        this.callback = callback;
    }

    public void setPostage(boolean isPostage, double postage) {
        this.isPostage = isPostage;
        this.postage = postage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_excharge3);
        ButterKnife.bind(this);
        // Zero decor padding, a transparent background and MATCH_PARENT in both directions let the
        // layout itself cover the whole screen.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        if (isPostage) {
            llpostage.setVisibility(View.VISIBLE);
            tvExchange.setVisibility(View.GONE);
            // The %s format prints the double as Java renders it, so a postage of 12.5 reads 12.5
            // and a postage of 10 reads 10.0 inside the button text.
            tvPostage.setText(String.format("确定并支付%s元", postage));
        } else {
            llpostage.setVisibility(View.GONE);
            tvExchange.setVisibility(View.VISIBLE);
        }
        // A click handler that does nothing makes the root clickable, so taps on it are consumed
        // there instead of passing through.
        findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wrapData();
            }
        });
        tvPostage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wrapData();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
            }
        });
        fullLabelView.fillData(labelBeanList);
        fullLabelView.adapter.setCallBack(new FullLabelAdapter.CallBack() {
            @Override
            public void onItemCall(FullLabelBean item) {
                // Rows are matched by a substring of their left label, so these strings must stay
                // in step with the labels fillData assigns. A tap on a row whose label matches
                // none of them does nothing.
                if (item.leftLable.contains("选择地区")) {
                    // The listener is replaced on every tap, so only the row tapped last receives
                    // the choice. It also overwrites the area field. The picker must already have
                    // been initialised by fillData.
                    customCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                        @Override
                        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                            area = province.getName() + " " + city.getName() + " " + district.getName();
                            item.rightLable = area;
                            int pos = fullLabelView.adapter.getItemPosition(item);
                            fullLabelView.adapter.notifyItemChanged(pos);
                        }
                    });
                    customCityPicker.showCityPicker();
                } else if (item.leftLable.contains("收件人")) {
                    LabelDialog labelDialog = new LabelDialog(getContext());
                    labelDialog.setCallback(new LabelDialog.Callback() {
                        @Override
                        public void onSure(String label) {
                            item.rightLable = label;
                            int pos = fullLabelView.adapter.getItemPosition(item);
                            fullLabelView.adapter.notifyItemChanged(pos);
                        }
                    });
                    // showDialog comes before the setters because etLabel is bound only in
                    // LabelDialog.onCreate, which the first show triggers; setting the hint or
                    // length earlier would reach an unbound field.
                    labelDialog.showDialog();
                    labelDialog.setMaxLength(10);
                    labelDialog.setHint(item.leftLable);
                } else if (item.leftLable.contains("收件号码")) {
                    LabelDialog labelDialog = new LabelDialog(getContext());
                    labelDialog.setCallback(new LabelDialog.Callback() {
                        @Override
                        public void onSure(String label) {
                            item.rightLable = label;
                            int pos = fullLabelView.adapter.getItemPosition(item);
                            fullLabelView.adapter.notifyItemChanged(pos);
                        }
                    });
                    labelDialog.showDialog();
                    // Phone numbers are limited to 11 characters and typed on the phone keypad.
                    labelDialog.setMaxLength(11);
                    labelDialog.setInputType(InputType.TYPE_CLASS_PHONE);
                    labelDialog.setHint(item.leftLable);
                } else if (item.leftLable.contains("详细地址")) {
                    LabelDialog labelDialog = new LabelDialog(getContext());
                    labelDialog.showDialog();
                    // Registering the callback after showing still works, because LabelDialog
                    // reads it only when its OK button is pressed.
                    labelDialog.setCallback(new LabelDialog.Callback() {
                        @Override
                        public void onSure(String label) {
                            item.rightLable = label;
                            int pos = fullLabelView.adapter.getItemPosition(item);
                            fullLabelView.adapter.notifyItemChanged(pos);
                        }
                    });
                    labelDialog.setHint(item.leftLable);
                    labelDialog.setMaxLength(60);
                }
            }
        });
    }

    public void setId(String id) {
    }

    /**
     * Holds the saved region from fillData and then the latest picker choice; wrapData reads the
     * region from the adapter row instead.
     */
    String area;
    CityPickerView customCityPicker = new CityPickerView();

    public void fillData(Activity context, UserBean userBean) {
        this.userBean = userBean;
        FullLabelBean label1 = new FullLabelBean();
        label1.leftLable = "收件人";
        // The recipient falls back from the real name to the nickname, and otherwise shows only a
        // hint, leaving the value empty so that wrapData will ask for it.
        if (!TextUtils.isEmpty(this.userBean.getName())) {
            label1.rightLable = this.userBean.getName();
        } else if (!TextUtils.isEmpty(this.userBean.getNickName())) {
            label1.rightLable = this.userBean.getNickName();
        } else {
            label1.rightHint = "请输入";
        }

        label1.isClick = true;
        labelBeanList.add(label1);

        FullLabelBean label2 = new FullLabelBean();
        label2.leftLable = "收件号码";
        if (!TextUtils.isEmpty(this.userBean.getPhone())) {
            label2.rightLable = this.userBean.getPhone();
        } else {
            label2.rightHint = "请输入";
        }

        label2.isClick = true;
        labelBeanList.add(label2);

        FullLabelBean label3 = new FullLabelBean();
        label3.leftLable = "选择地区";
        // Region and address are prefilled from per-user preferences under these keys. When a key
        // is empty, the row shows a hint and no value.
        String province = UserSharedPreferencesUtil.getString(context, "Residence Provinces");
        if (TextUtils.isEmpty(province)) {
            label3.rightHint = "请选择";
        } else {
            label3.rightLable = (province);
            area = province;
        }

        label3.isClick = true;
        labelBeanList.add(label3);

        FullLabelBean label4 = new FullLabelBean();
        label4.leftLable = "详细地址";
        String address = UserSharedPreferencesUtil.getString(context, "Residence address");
        if (TextUtils.isEmpty(address)) {
            label4.rightHint = "请输入";
        } else {
            label4.rightLable = (address);
        }

        label4.isClick = true;
        labelBeanList.add(label4);

        // The picker is fed a JSON string kept in app-wide preferences. This must happen before
        // the region row can be tapped.
        customCityPicker.init(context, AppSharePreferencesUtil.getStringForApp(context,"json for provices city dis"));

        // Three linked wheels (province, city, district), each cyclic, with five rows visible at a
        // time.
        CityConfig cityConfig = new CityConfig.Builder().title("选择城市")
                .visibleItemsCount(5)
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .setShowGAT(true)
                .build();
        customCityPicker.setConfig(cityConfig);
    }

    private void wrapData() {
        fullLabelView.adapter.readyReprint();
        // Values are looked up by each row's left label, the same strings fillData set.
        String name = fullLabelView.adapter.getText("收件人");
        String phone = fullLabelView.adapter.getText("收件号码");
        String area = fullLabelView.adapter.getText("选择地区");
        String address = fullLabelView.adapter.getText("详细地址");
        // Checks run in row order and stop at the first blank value: one toast, no callback, and
        // the dialog stays open for correction.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance().show( "请填写收件人");
            return;

        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance().show( "请填写收件号码");
            return;

        }
        if (TextUtils.isEmpty(area)) {
            ToastUtil.getInstance().show( "请选择区域");
            return;

        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.getInstance().show( "请填写详细地址");
            return;

        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The region is sent under the key provinces, as the single space-joined string the
            // picker produced or the saved preference value.
            jsonObject.put("provinces", area);
            jsonObject.put("address", address);
            jsonObject.put("name", name);
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog does not dismiss itself after a successful submit, so closing it is left to
        // the callback's owner.
        if (callback != null) {
            callback.onOKCall(jsonObject);
        }

    }

    public interface Callback {
        public void onOKCall(JSONObject textView);
    }
}
