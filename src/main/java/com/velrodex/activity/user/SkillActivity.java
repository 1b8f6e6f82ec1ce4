/*
 * Screen for adding, editing or deleting one skill certificate, made of a name, an issue month and
 * a photo. Two label rows in a FullLabelView hold the name and the month, PhotoDialog supplies a
 * compressed local photo whose path goes into path, and a date menu stores the chosen date in
 * time. On confirm, a photo that is not already a remote URL in edit mode is first uploaded
 * through uploadFile; fileCall then sends the add or update request with the returned URL, and
 * callback closes the screen on success. Passing a certificate extra switches the screen into edit
 * mode and adds a delete action.
 */
package com.velrodex.activity.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.FullLabelAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.FullLabelBean;
import com.velrodex.bean.UserResumeCertificateList;
import com.velrodex.config.Config;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.PhotoDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.DateMenu;
import com.velrodex.view.FullLabelView;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SkillActivity extends BaseActivity {
    @BindView(R.id.full_view)
    FullLabelView fullLabelView;
    List<FullLabelBean> labelBeanList = new ArrayList<>();
    UserController userController = new UserController();
    @BindView(R.id.img_add)
    ImageView ivImg;
    @BindView(R.id.iv_cer)
    ImageView ivCer;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    PhotoDialog photoDialog;
    String time;
    /**
     * Called with the compressed photo. It shows the photo in ivCer with the delete button, hides
     * the add button, and keeps the local path for the upload on confirm.
     */
    PhotoDialog.CallBack callBack = new PhotoDialog.CallBack() {
        @Override
        public void onCompress(File outfile) {
            ivDel.setVisibility(View.VISIBLE);
            ivImg.setVisibility(View.GONE);
            Drawable darwable = Drawable.createFromPath(outfile.getAbsolutePath());
            ivCer.setImageDrawable(darwable);
            ivCer.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivCer.setVisibility(View.VISIBLE);
            path = outfile.getPath();
        }
    };
    /**
     * Runs after uploadFile succeeds, taking t as the stored file URL. It builds the certificate
     * request from the current name row and time.
     */
    ResponseCallback<String> fileCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String t) {
            String name = fullLabelView.adapter.getText("证书名称");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", getUserBean().getUserId());
                jsonObject.put("certificateName", name);
                jsonObject.put("obtainDate", time);
                jsonObject.put("certificateUrl", t);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // No certificate id means the screen was opened without a certificate extra, so the
            // request adds a new entry. Otherwise the id is added to the request and the entry is
            // updated.
            if (TextUtils.isEmpty(userResumeCertificateId)) {
                userController.skill(callback, jsonObject, Config.ADD_CERTIFICATE);
            } else {
                try {
                    jsonObject.put("id", userResumeCertificateId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                userController.skill(callback, jsonObject, Config.UPDATE_CERTIFICATE);
            }

        }

        @Override
        public void onError(String e) {
            showToast(e);
        }
    };
    /**
     * Set only in edit mode. Its presence decides add versus update in both submit paths.
     */
    String userResumeCertificateId;
    /**
     * Holds one of three values: a local file path from onCompress, the remote URL of an edited
     * certificate, or an empty string after delete. Submit rejects an empty value.
     */
    String path;
    /**
     * Shared by add, update and remove. On success it shows the server message and closes the
     * screen; on error the screen stays open.
     */
    ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String t) {
            showToast(t);
            finish();
        }

        @Override
        public void onError(String e) {
            showToast(e);
        }
    };

    @Override
    protected void setView() {
        setContentView(R.layout.activity_skill);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("技能证书");
        // The first row is an editable name limited to 10 characters. The second row is click-only
        // and opens the date menu.
        FullLabelBean labelBean = new FullLabelBean();
        labelBean.leftLable = "证书名称";
        labelBean.inputLength = 10;
        labelBean.isEdit = true;
        labelBean.rightHint = "请输入";
        labelBeanList.add(labelBean);
        FullLabelBean labelBean2 = new FullLabelBean();
        labelBean2.leftLable = "发证时间";
        labelBean2.rightHint = "请选择";
        labelBean2.isClick = true;
        labelBeanList.add(labelBean2);
        fullLabelView.adapter.showLastLine = true;
        fullLabelView.fillData(labelBeanList);
        fullLabelView.adapter.setCallBack(new FullLabelAdapter.CallBack() {
            @Override
            public void onItemCall(FullLabelBean item) {
                if (item.leftLable.contains("发证时间")) {
                    DateMenu dateMenu = new DateMenu(activity);
                    dateMenu.isMonthMode = true;
                    dateMenu.setShowView(fullLabelView);
                    dateMenu.setCallback(new DateMenu.Callback() {
                        @Override
                        public void onSelectItem(String date, String yyyy_MM_dd, long timeStamper) {
                            item.rightLable = date.replace("-", ".");
                            int position = fullLabelView.adapter.getItemPosition(item);
                            time = yyyy_MM_dd;
                            fullLabelView.adapter.notifyItemChanged(position);
                        }
                    });
                    dateMenu.show();
                }
            }
        });
        // Checks run in order and stop at the first failure: empty name, a one-character name, no
        // issue date, no photo. A valid name therefore has 2 to 10 characters.
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullLabelView.adapter.readyReprint();
                String name = fullLabelView.adapter.getText("证书名称");
                if (TextUtils.isEmpty(name)) {
                    showToast("填写证书名称");
                    return;
                }
                if (name.length() == 1) {
                    showToast("证书名称必须是1个字以上");
                    return;
                }
                if (fullLabelView.adapter.isTextEmpty("发证时间")) {
                    showToast("选择发证时间");
                    return;
                }
                if (TextUtils.isEmpty(path)) {
                    showToast("证书照片不能为空");
                    return;
                }
                // In edit mode a path containing http is the certificate's existing remote image,
                // so no upload is needed and the update is sent with that URL directly. Any other
                // path is a new local file that goes through uploadFile and then fileCall.
                if (!TextUtils.isEmpty(userResumeCertificateId) && path.contains("http")) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("userId", getUserBean().getUserId());
                        jsonObject.put("certificateName", name);
                        jsonObject.put("obtainDate", time);
                        jsonObject.put("certificateUrl", path);
                        jsonObject.put("id", userResumeCertificateId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    userController.skill(callback, jsonObject, Config.UPDATE_CERTIFICATE);
                } else {
                    userController.uploadFile(new File(path), fileCall);
                }

            }
        });
        photoDialog = new PhotoDialog(activity);
        photoDialog.limitCount = 1;
        photoDialog.callBack = callBack;
        photoDialog.setCrop(false);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.show();
            }
        });
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing path makes the next submit stop at the photo check until a new photo is
                // picked.
                path = "";
                ivImg.setImageResource(R.drawable.add);
                ivCer.setVisibility(View.GONE);
                ivDel.setVisibility(View.GONE);
                ivImg.setVisibility(View.VISIBLE);
            }
        });
        // A certificate extra switches the screen to edit mode: a delete action in the toolbar,
        // prefilled rows, and the existing image URL as path.
        UserResumeCertificateList skillBean = (UserResumeCertificateList) getIntent().getSerializableExtra("certificate");
        if (skillBean != null) {
            TextUtils.setDrawbleLeft(tvRight,R.drawable.ic_del3);
            setRightText("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("userResumeCertificateId", skillBean.getUserResumeCertificateId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    userController.skill(callback, jsonObject, Config.REMOVE_CERTIFICATE);
                }
            });
            userResumeCertificateId = skillBean.getUserResumeCertificateId();
            labelBeanList.get(0).rightLable = skillBean.getCertificateName();
            // Formats the stored obtain date as yyyy.MM for the second row. This local value feeds
            // only that label.
            String time = DateUtils.formatDate(skillBean.getObtainDate(), "yyyy.MM");
            labelBeanList.get(1).rightLable = time;
            // The existing image goes into ivImg rather than ivCer, and the delete button is shown
            // so the image can be replaced.
            GlideUitl.load(activity, skillBean.getCertificateUrl(), ivImg);
            ivDel.setVisibility(View.VISIBLE);
            path = skillBean.getCertificateUrl();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: image picker result code for picked items
        if (resultCode == 1004 && data != null && requestCode == 100) {
            List<ImageItem> imagesItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (imagesItems != null && imagesItems.size() > 0) {
                List<String> paths = new ArrayList<>();
                paths.add(imagesItems.get(0).path);
                photoDialog.compress(paths, "");
            }
        }
    }
}
