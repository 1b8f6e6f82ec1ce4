/*
 * Shows and edits the signed-in user's profile as a list of label rows. Tapping a row opens a text
 * dialog, a wheel menu, a month picker, a city picker or another screen. onCreate builds the rows
 * into labelBeanList and hands them to FullLabelView; when the fromCircle extra is set, only the
 * nickname row is built. Taps are routed by matching each row's left label text. Each edit changes
 * the row in place, refreshes that row in the adapter, and sends a JSON object holding one field
 * plus the user id to UserController.updateUserInfo, whose reply is toasted. Server loads in
 * onCreate and onResume later overwrite rows by fixed list position, so the order in which rows
 * are added matters.
 */
package com.velrodex.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.activity.AuthenticationActivity;
import com.velrodex.adapter.FullLabelAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.AreaEntity;
import com.velrodex.bean.FullLabelBean;
import com.velrodex.bean.MenuBean;
import com.velrodex.bean.UserBaseBean;
import com.velrodex.bean.UserBean;
import com.velrodex.config.AppContants;
import com.velrodex.config.EducationContants;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.LabelDialog;
import com.velrodex.dialog.PhotoDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppSharePreferencesUtil;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.LogUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.UserSharedPreferencesUtil;
import com.velrodex.view.DateMenu;
import com.velrodex.view.FullLabelView;
import com.velrodex.view.WheelChoiceMenu;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.imagepicker.bean.ImageItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate uses tvTitle, ivImg and fullView right after super.onCreate, so the layout set in
 * setView must already be bound by that point.
 */
public class PersonalActivity extends BaseActivity {


    @BindView(R.id.iv_img)
    CircleImageView ivImg;
    @BindView(R.id.full_view)
    FullLabelView fullView;
    /**
     * Every server request on this screen goes through this one controller.
     */
    UserController controller = new UserController();

    /**
     * Rows in display order: 0 nickname, 1 real-name, 2 education, 3 nation, 4 work time, then
     * region, address and job preference. UserCall1 and UserBaseCall write to rows 1 to 4 by
     * index, so adding or reordering rows means updating those indices.
     */
    List<FullLabelBean> labelBeanList = new ArrayList<>();

    /**
     * Initialised once in onCreate; its selection listener is replaced each time the region row is
     * tapped.
     */
    CityPickerView customCityPicker = new CityPickerView();
    PhotoDialog photoDialog;
    /**
     * The row tapped last; the education, nation and work-time callbacks write to this field
     * rather than to the captured bean.
     */
    FullLabelBean selectBean;
    /**
     * True when started with fromCircle; then only row 0 exists, and onResume skips the reload
     * that indexes rows 1 to 3.
     */
    boolean isCircle;
    /**
     * Region text as "province city district"; while it is empty the detailed-address row refuses
     * to open.
     */
    String area;
    /**
     * Set only when the address dialog is confirmed.
     */
    String address;


    List<AreaEntity> lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("个人信息");
        // Configured for a single cropped image; the compressed file comes back through callBack.
        photoDialog = new PhotoDialog(this);
        photoDialog.callBack = callBack;
        photoDialog.limitCount = 1;
        photoDialog.setCrop(true);
        // Shows the avatar URL currently held for the user.
        GlideUitl.load(activity, getUserBean().getHeadImgUrl(), ivImg);
        lists = new ArrayList<>();
        // The picker's province, city and district data comes from a string stored in app
        // preferences under this key.
        customCityPicker.init(activity, AppSharePreferencesUtil.getStringForApp(activity, "json for provices city dis"));
        // Shows five rows, makes all three wheels cyclic, and uses a three-level province, city
        // and district selection.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("")
                .visibleItemsCount(5)
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .cancelTextColor("#1D5EEA")
                .confirTextColor("#1D5EEA")
                .setLineColor("#C4C4C4")
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .setShowGAT(true)
                .build();
        customCityPicker.setConfig(cityConfig);

        isCircle = getIntent().getBooleanExtra("fromCircle", false);
        FullLabelBean nameBean = new FullLabelBean();
        nameBean.leftLable = "昵称";
        nameBean.isClick = true;
        nameBean.rightLable = getUserBean().getNickName();
        labelBeanList.add(nameBean);
        if (!isCircle) {
            FullLabelBean bean = new FullLabelBean();
            bean.leftLable = "实名认证";
            bean.hasSpaceView = true;
            // The row stays clickable either way; an empty identity code shows a hint, otherwise
            // it reads as verified and sets isRealName.
            if (TextUtils.isEmpty(getUserBean().getIdentityCode())) {
                bean.isClick = true;
                bean.rightHint = "未实名";
            } else {
                bean.rightLable = "已实名";
                isRealName = true;
                bean.isClick = true;
            }
            labelBeanList.add(bean);
            FullLabelBean eduBean = new FullLabelBean();
            eduBean.leftLable = "最高学历";
            eduBean.isClick = true;
            if (getUserBean().getEducation() != null) {
                // Education is held as a code and mapped to display text here.
                eduBean.rightLable = EducationContants.getValue(getUserBean().getEducation());
            } else {
                eduBean.rightHint = "";
            }
            labelBeanList.add(eduBean);
            FullLabelBean nationBean = new FullLabelBean();
            nationBean.leftLable = "民族";
            nationBean.isClick = true;
            if (TextUtils.isEmpty(getUserBean().getNation())) {
                nationBean.rightHint = "";
            } else {
                nationBean.rightLable = getUserBean().getNation();
            }
            labelBeanList.add(nationBean);
            // Starts with no value; UserBaseCall fills it once the base info arrives.
            FullLabelBean workTimeBean = new FullLabelBean();
            workTimeBean.leftLable = "参加工作时间";
            workTimeBean.isClick = true;
            workTimeBean.hasSpaceView = true;
            labelBeanList.add(workTimeBean);

            FullLabelBean areaBean = new FullLabelBean();
            areaBean.leftLable = "所在地区";
            areaBean.isClick = true;
            // Reads the cached region, written earlier by UserBaseCall or by the picker. Loading
            // it into area also enables the address row straight away.
            String message = UserSharedPreferencesUtil.getString(activity, "Residence Provinces");
            if (TextUtils.isEmpty(message)) {
                areaBean.rightHint = "";
            } else {
                areaBean.rightLable = message;
                area = message;
            }
            labelBeanList.add(areaBean);

            FullLabelBean detailAreaBean = new FullLabelBean();
            detailAreaBean.leftLable = "详细地址";
            detailAreaBean.isClick = true;
            // This local shadows the address field, which stays unset here.
            String address = UserSharedPreferencesUtil.getString(activity, "Residence address");
            if (TextUtils.isEmpty(address)) {
                detailAreaBean.rightHint = "请填写";
            } else {
                detailAreaBean.rightLable = address;
            }
            detailAreaBean.hasSpaceView = true;
            labelBeanList.add(detailAreaBean);

            FullLabelBean hopeJobBean = new FullLabelBean();
            hopeJobBean.leftLable = "求职期望";
            hopeJobBean.isClick = true;
            labelBeanList.add(hopeJobBean);

        }

        fullView.fillData(labelBeanList);
        fullView.adapter.setCallBack(new FullLabelAdapter.CallBack() {
            @Override
            public void onItemCall(FullLabelBean bean) {
                selectBean = bean;
                // Matching uses contains on the left label, so the labels must stay distinct from
                // one another.
                if (bean.leftLable.contains("实名认证")) {
                    redirectActivity(AuthenticationActivity.class, false);

                } else if (bean.leftLable.contains("昵称")) {
                    LabelDialog dialog = new LabelDialog(activity);
                    dialog.setCallback(new LabelDialog.Callback() {
                        @Override
                        public void onSure(String message) {

                            // The row is updated locally before the request, so it keeps the new
                            // text even if the update fails.
                            bean.rightLable = message;
                            int index = fullView.adapter.getItemPosition(bean);
                            fullView.adapter.notifyItemChanged(index);

                            JSONObject object = new JSONObject();
                            try {
                                object.put("nickName", message);
                                object.put("id", getUserBean().getUserId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            controller.updateUserInfo(object, activity, Callback);
                        }
                    });
                    dialog.showDialog();
                    // Input is capped at 8 characters; the options are applied after showDialog.
                    dialog.setMaxLength(8);
                    dialog.setHint("昵称");
                    dialog.setLabelTitle("昵称");
                    dialog.setText(bean.rightLable);
                } else if (bean.leftLable.contains("最高学历")) {
                    WheelChoiceMenu menu = new WheelChoiceMenu(activity);
                    menu.isSelectMode = true;
                    // The menu item's id is sent as the education code, and its name is shown in
                    // the row.
                    menu.setData(EducationContants.educationFull);
                    menu.setShowView(fullView);
                    menu.setCallback(new WheelChoiceMenu.Callback() {
                        @Override
                        public void onSelectItem(MenuBean data) {

                            // The index is looked up before the label changes; the lookup uses the
                            // bean object, not its text, so the order has no effect.
                            int index = fullView.adapter.getItemPosition(selectBean);
                            selectBean.rightLable = data.name;
                            fullView.adapter.notifyItemChanged(index);

                            JSONObject object = new JSONObject();
                            try {
                                object.put("education", data.id);
                                object.put("id", getUserBean().getUserId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            controller.updateUserInfo(object, activity, Callback);

                        }
                    });
                    menu.show();
                } else if (bean.leftLable.contains("民族")) {
                    WheelChoiceMenu menu = new WheelChoiceMenu(activity);
                    menu.isSelectMode = true;
                    menu.setData(AppContants.NATION_STYLE);
                    menu.setCallback(new WheelChoiceMenu.Callback() {
                        @Override
                        public void onSelectItem(MenuBean data) {
                            selectBean.rightLable = data.name;
                            int index = fullView.adapter.getItemPosition(selectBean);
                            fullView.adapter.notifyItemChanged(index);
                            JSONObject object = new JSONObject();
                            try {
                                object.put("nation", data.name);
                                object.put("id", getUserBean().getUserId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            controller.updateUserInfo(object, activity, Callback);

                        }
                    });
                    menu.setShowView(fullView);
                    menu.show();
                } else if (bean.leftLable.contains("参加工作时间")) {
                    DateMenu dateMenu = new DateMenu(activity);
                    // Works in month mode with date filtering on.
                    dateMenu.isMonthMode = true;
                    dateMenu.setShowView(fullView);
                    dateMenu.isFilterDate = true;
                    dateMenu.setTitle("");

                    dateMenu.setCallback(new DateMenu.Callback() {
                        @Override
                        public void onSelectItem(String format, String day, long time_mills) {
                            // The selected milliseconds go to formatDate as a string: once as
                            // year-month text for display, and once as a full yyyy-MM-dd date for
                            // the server.
                            String message = DateUtils.formatDate(time_mills + "", "yyyy年MM月");
                            selectBean.rightLable = message;
                            int index = fullView.adapter.getItemPosition(selectBean);
                            fullView.adapter.notifyItemChanged(index);

                            JSONObject object = new JSONObject();
                            try {
                                object.put("initialWorkTime", DateUtils.formatDate(time_mills + "", "yyyy-MM-dd"));
                                object.put("id", getUserBean().getUserId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            controller.updateUserInfo(object, activity, Callback);

                        }
                    });
                    dateMenu.show();

                } else if (bean.leftLable.contains("所在地区")) {
                    customCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                        @Override
                        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {

                            StringBuilder sb = new StringBuilder();

                            // The names are joined with single spaces; province A, city B and
                            // district C give "A B C".
                            sb.append(province.getName())
                                    .append(" ").append(city.getName()).append(" ")
                                    .append(district.getName());
                            area = sb.toString();
                            bean.rightLable = area;
                            // Cached so the next onCreate shows the region and enables the address
                            // row without waiting for the server.
                            UserSharedPreferencesUtil.saveString(activity, "Residence Provinces", area);

                            int index = fullView.adapter.getItemPosition(bean);
                            fullView.adapter.notifyItemChanged(index);

                            JSONObject object = new JSONObject();
                            try {
                                object.put("residenceProvinces", area);
                                object.put("id", getUserBean().getUserId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            controller.updateUserInfo(object, activity, Callback);
                        }
                    });
                    customCityPicker.showCityPicker();
                } else if (bean.leftLable.contains("详细地址")) {
                    // An address cannot be entered before a region is chosen.
                    if (TextUtils.isEmpty(area)) {
                        showToast("请先选择所在地区");
                        return;
                    }
                    LabelDialog dialog = new LabelDialog(activity);
                    dialog.setCallback(new LabelDialog.Callback() {
                        @Override
                        public void onSure(String message) {
                            bean.rightLable = message;
                            UserSharedPreferencesUtil.saveString(activity, "Residence address", message);

                            int index = fullView.adapter.getItemPosition(bean);
                            fullView.adapter.notifyItemChanged(index);
                            address = message;
                            JSONObject object = new JSONObject();
                            try {
                                object.put("residenceAddress", address);
                                object.put("id", getUserBean().getUserId());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            controller.updateUserInfo(object, activity, Callback);
                        }
                    });
                    dialog.showDialog();
                    // Allows up to 60 characters.
                    dialog.setMaxLength(60);
                    dialog.setHint("详细地址");
                    dialog.setLabelTitle("详细地址");
                    dialog.setText(bean.rightLable);
                } else if (bean.leftLable.equals("求职期望")) {
                    redirectActivity(JobPreferenceActivity.class, false);
                }

            }
        });
        // Fetches base info, which caches the region and address and fills the work-time row.
        controller.getBaseUserInfo(getUserBean().getUserId(), activity, UserBaseCall);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after the authentication screen, so the
        // real-name status, education and nation rows are refreshed.
        if (!isCircle) {
            controller.getUserInfo(getUserBean().getUserId(), activity, UserCall1);
        }
    }

    /**
     * Set true in onCreate when the user already has an identity code.
     */
    boolean isRealName = false;
    /**
     * Receives the compressed avatar file and starts the upload; the result arrives in
     * uploadCallback.
     */
    PhotoDialog.CallBack callBack = new PhotoDialog.CallBack() {
        @Override
        public void onCompress(File file) {
            controller.uploadFile(file, uploadCallback);
        }
    };

    ResponseCallback<UserBean> UserCall1 = new ResponseCallback<UserBean>() {
        @Override
        public void onSuccess(UserBean data) {
            // Row 1 is only changed when an identity code exists; otherwise it keeps its current
            // state.
            if (!TextUtils.isEmpty(data.getIdentityCode())) {
                labelBeanList.get(1).rightLable = "已实名";
                labelBeanList.get(1).isClick = true;
            }
            if (data.getEducation() != null) {
                // Uses the education value as an index into AppContants.educationFull, not the
                // EducationContants lookup used in onCreate.
                labelBeanList.get(2).rightLable = AppContants.educationFull[data.getEducation()];
            }
            // The nation is written even when the server value is empty.
            labelBeanList.get(3).rightLable = data.getNation();
            // A full refresh, because three rows may have changed.
            fullView.adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String msg) {

        }
    };
    ResponseCallback<String> uploadCallback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            // The upload returns the image URL; it is shown at once, cached under avatarUrl, then
            // saved to the profile.
            JSONObject object = new JSONObject();
            try {
                object.put("headImgUrl", data);
                object.put("id", getUserBean().getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GlideUitl.load(activity, data, ivImg);
            UserSharedPreferencesUtil.saveString(activity, "avatarUrl", data);

            controller.updateUserInfo(object, activity, Callback);


        }

        @Override
        public void onError(String msg) {
            showToast(msg);
        }
    };

    /**
     * Shared by every updateUserInfo call; the server text is toasted on both success and error.
     */
    ResponseCallback<String> Callback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            showToast(data);
        }

        @Override
        public void onError(String msg) {
            showToast(msg);
        }
    };

    ResponseCallback<UserBaseBean> UserBaseCall = new ResponseCallback<UserBaseBean>() {
        @Override
        public void onSuccess(UserBaseBean data) {
            // These preference entries are read by onCreate the next time the screen opens.
            UserSharedPreferencesUtil.saveString(activity, "Residence Provinces", data.getResidenceProvinces());
            UserSharedPreferencesUtil.saveString(activity, "Residence address", data.getResidenceAddress());
            LogUtil.d("bean.initialWorkTime==" + data.getInitialWorkTime());
            // the work time row only exists outside circle mode
            if (!isCircle && !TextUtils.isEmpty(data.getInitialWorkTime())) {
                labelBeanList.get(4).rightLable = (DateUtils.formatDate(data.getInitialWorkTime(), "yyyy年MM月"));
                fullView.adapter.notifyItemChanged(4);
            }
        }

        @Override
        public void onError(String msg) {

        }
    };

    @OnClick(R.id.ll_header)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_header:
                // Tapping the header opens the photo dialog to change the avatar.
                photoDialog.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //添加图片返回
        if (data != null && requestCode == 100) {
            if (resultCode == 1004) {
                //返回的图片数据
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    if (images.size() > 0) {
                        photoDialog.compress(null, images.get(0).path);
                    }
                }
            }
        }
    }

    @Override
    protected void setView() {
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
    }
}
