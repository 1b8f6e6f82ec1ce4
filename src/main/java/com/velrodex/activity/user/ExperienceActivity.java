/*
 * Lets the user add, edit or delete one work-experience entry of a resume. onCreate builds four
 * label rows in a fixed order: company, start date, end date and position. The two date rows open
 * a month-mode DateMenu. When a UserResumeJobList arrives in the "experience" extra, fillData
 * pre-fills the rows and switches the screen to edit mode by storing the entry's id. The confirm
 * button validates the input, builds a JSON body and calls UserController.experience with the add
 * or update endpoint, and the title-bar delete action uses the remove endpoint. All three requests
 * share one callback that toasts the reply and closes the screen on success.
 */
package com.velrodex.activity.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.FullLabelAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.FullLabelBean;
import com.velrodex.bean.UserResumeJobList;
import com.velrodex.config.Config;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.DateMenu;
import com.velrodex.view.FullLabelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceActivity extends BaseActivity {

    @BindView(R.id.full_view)
    FullLabelView fullLabelView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_len)
    TextView tvLen;
    /**
     * Row order matters: fillData writes rows by index 0 to 3, and those indexes must match the
     * order in which onCreate adds the company, start-date, end-date and position rows.
     */
    List<FullLabelBean> labelBeanList = new ArrayList<>();
    DateMenu dateMenu;
    /**
     * Date values sent to the server, kept apart from the displayed row text. Each is set either
     * by a DateMenu selection or by fillData in yyyy-MM-dd HH:mm:ss form, and an empty value
     * blocks submission.
     */
    String entry,leave;
    UserController controller = new UserController();
    /**
     * Non-empty only after fillData has received an existing entry. It selects the update endpoint
     * over add and is also put into the request body.
     */
    String id;
    /**
     * Year handed to each DateMenu through setYearOffset, ten below DateUtils.getNowYear().
     * fillData declares a local String start that hides this field only inside that method.
     */
    int start;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("工作经历");
        start = DateUtils.getNowYear()-10;
        FullLabelBean fullLabelBean = new FullLabelBean();
        fullLabelBean.leftLable = "公司名称";
        fullLabelBean.isEdit = true;
        fullLabelBean.inputLength = 25;
        fullLabelBean.rightHint = "请输入";
        labelBeanList.add(fullLabelBean);

        FullLabelBean fullLabelBean1 = new FullLabelBean();
        fullLabelBean1.leftLable = "入职日期";
        fullLabelBean1.isClick = true;
        fullLabelBean1.rightHint = "请选择";
        labelBeanList.add(fullLabelBean1);

        FullLabelBean fullLabelBean2 = new FullLabelBean();
        fullLabelBean2.leftLable = "离职日期";
        fullLabelBean2.isClick = true;
        fullLabelBean2.rightHint = "请选择";
        labelBeanList.add(fullLabelBean2);

        FullLabelBean fullLabelBean3 = new FullLabelBean();
        fullLabelBean3.leftLable = "担任职位";
        fullLabelBean3.inputLength = 10;
        fullLabelBean3.isEdit = true;
        fullLabelBean3.rightHint = "请输入";
        labelBeanList.add(fullLabelBean3);

        fullLabelView.adapter.showLastLine = true;
        fullLabelView.fillData(labelBeanList);
        fullLabelView.adapter.setCallBack(new FullLabelAdapter.CallBack() {
            @Override
            public void onItemCall(FullLabelBean item) {
                // Rows are matched by their left label text, so renaming a label in the beans
                // above means changing these cases too. Taps on the editable rows match no case
                // and do nothing here.
                switch (item.leftLable) {
                    case "入职日期":
                        // A new DateMenu is created on each tap. The tapped row bean is captured
                        // so the callback updates that exact row.
                        dateMenu = new DateMenu(activity);
                        dateMenu.setCallback(new DateMenu.Callback() {
                            @Override
                            public void onSelectItem(String label, String value, long timer) {
                                // The display label has each hyphen replaced by a dot, while the
                                // raw value is kept in entry for the request. Only the changed row
                                // is refreshed, and it is located with getItemPosition.
                                item.rightLable = label.replace("-", ".");
                                int pos = fullLabelView.adapter.getItemPosition(item);
                                entry = value;
                                fullLabelView.adapter.notifyItemChanged(pos);
                            }
                        });
                        dateMenu.setShowView(fullLabelView);
                        dateMenu.isMonthMode = true;
                        dateMenu.show();
                        dateMenu.setYearOffset(start);
                        break;
                    // Same as the start-date case, except the selected value is stored in leave.
                    case "离职日期":
                        dateMenu = new DateMenu(activity);
                        dateMenu.setCallback(new DateMenu.Callback() {
                            @Override
                            public void onSelectItem(String label, String value, long timer) {
                                item.rightLable = label.replace("-", ".");
                                int pos = fullLabelView.adapter.getItemPosition(item);
                                leave = value;
                                fullLabelView.adapter.notifyItemChanged(pos);
                            }
                        });
                        dateMenu.setShowView(fullLabelView);
                        dateMenu.isMonthMode = true;
                        dateMenu.show();
                        dateMenu.setYearOffset(start);
                        break;
                }

            }
        });

        // Null when the screen opens for a new entry. fillData then leaves every row empty and id
        // unset, so submitting adds rather than updates.
        UserResumeJobList experienceBean = (UserResumeJobList) getIntent().getSerializableExtra("experience");
        fillData(experienceBean);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullLabelView.adapter.readyReprint();
                String fk = fullLabelView.adapter.getText("公司名称");
                String gzzw = fullLabelView.adapter.getText("担任职位");
                // Checks run in a fixed order: company, position, start date, end date, then
                // content. The first failure shows one toast and returns without sending anything.
                if (TextUtils.isEmpty(fk)) {
                    showToast("填写公司名称");
                    return;
                }
                if(fk.length()==1){
                    showToast("公司名称必须是1个字以上");
                    return;
                }
                if (TextUtils.isEmpty(gzzw)) {
                    showToast("填写担任职位");
                    return;
                }
                if(gzzw.length()==1){
                    showToast("担任职位必须是1个字以上");
                    return;
                }
                if(TextUtils.isEmpty(entry)){
                    showToast("填写入职日期");
                    return;
                }
                if(TextUtils.isEmpty(leave)){
                    showToast("填写离职日期");
                    return;
                }
                String gzcont = etContent.getText().toString();
                if(TextUtils.isEmpty(gzcont)){
                    showToast("填写工作内容");
                    return;
                }
                if(gzcont.length() == 1){
                    showToast("工作内容必须是1个字以上");
                    return;
                }
                // The body carries the raw entry and leave values, not the dotted display labels.
                // A JSONException is only logged, so the request still goes out with the fields
                // put before it.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("userId",getUserBean().getUserId());
                    jsonObject.put("factoryName",fk);
                    jsonObject.put("entryStartDate",entry);
                    jsonObject.put("entryEndDate",leave);
                    jsonObject.put("position",gzzw);
                    jsonObject.put("content",gzcont);
                    if(!TextUtils.isEmpty(id))
                    jsonObject.put("id",id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty id means a new entry and uses the add endpoint; an id set by fillData
                // means an update.
                if(TextUtils.isEmpty(id)) {
                    controller.experience(callback, jsonObject, Config.ADD_EXPERIENCE);
                }else{
                    controller.experience(callback, jsonObject, Config.UPDATE_EXPERIENCE);
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the live length against 100; for example, 37 typed characters show as
                // 37/100. This counter does not itself stop further input.
                tvLen.setText(etContent.getText().length()+"/100");
            }
        });
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_experience);
        ButterKnife.bind(this);
    }

    /**
     * Shared by the add, update and remove requests. Success toasts the server's string and closes
     * the screen; an error only toasts and keeps the form open for another try.
     */
    ResponseCallback<String> callback = new ResponseCallback<String>(){
        @Override
        public void onSuccess(String object) {
            showToast(object);
            finish();
        }

        @Override
        public void onError(String msg) {
            showToast(msg);
        }
    };

    /**
     * Copies an existing entry into the four rows by index and loads its content text. Each date
     * is stored twice: as yyyy.MM for display and as yyyy-MM-dd HH:mm:ss for the request. It also
     * adds a delete action to the title bar, and it does nothing for null.
     */
    public void fillData(UserResumeJobList experienceBean){
        if(experienceBean!=null){
            labelBeanList.get(0).rightLable = experienceBean.getFactoryName();
            String start = DateUtils.formatDate(experienceBean.getEntryStartDate(),"yyyy.MM");
            labelBeanList.get(1).rightLable = start;
            entry = DateUtils.formatDate(experienceBean.getEntryStartDate(),"yyyy-MM-dd HH:mm:ss");
            String end = DateUtils.formatDate(experienceBean.getEntryEndDate(),"yyyy.MM");
            labelBeanList.get(2).rightLable = end;
            leave = DateUtils.formatDate(experienceBean.getEntryEndDate(),"yyyy-MM-dd HH:mm:ss");
            labelBeanList.get(3).rightLable = experienceBean.getPosition();
            etContent.setText(experienceBean.getContent());
            TextUtils.setDrawbleLeft(tvRight,R.drawable.ic_del3);
            // Delete sends only userResumeJobId to the remove endpoint and relies on the shared
            // callback to close the screen.
            setRightText("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("userResumeJobId",experienceBean.getUserResumeJobId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    controller.experience(callback,jsonObject,Config.REMOVE_EXPERIENCE);
                }
            });
            // Setting id last puts the confirm button into update mode.
            id = experienceBean.getUserResumeJobId();
        }
    }

}
