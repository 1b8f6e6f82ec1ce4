/*
 * Collects a resignation request for the job passed in the "jobRecord" extra: a leave date, a
 * reason and up to six photos, then sends it through UserController. Photos enter selImageList
 * either from PhotoDialog's compress callback or from the image results in onActivityResult, and
 * the grid adapter renders that same list. On submit, leaveClick checks the inputs, sets the
 * inherited isExecute flag and builds jsonObject. With photos it uploads each file, and
 * listCallback sends the request once every upload has answered; without photos it sends at once.
 * callback then opens the status screen, or clears isExecute so the user can try again.
 */
package com.velrodex.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.activity.MainActivity;
import com.velrodex.adapter.ImagerAdatper;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.JobRecord;
import com.velrodex.config.GlideImageLoader;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.AlertDialog;
import com.velrodex.dialog.InputDialog;
import com.velrodex.dialog.PhotoDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.DateMenu;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveApplyActivity extends BaseActivity {


    @BindView(R.id.ry_image)
    RecyclerView ryImage;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_leave_date)
    TextView tvLeaveDate;
    @BindView(R.id.et_reason)
    TextView etReason;
    @BindView(R.id.sv_leave)
    View llLeave;
    /**
     * 图片相关
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    private int maxImgCount = 6;   //允许选择图片最大数
    /**
     * Built over selImageList itself in setView, so every change to that list must be followed by
     * notifyDataSetChanged for the grid to match.
     */
    private ImagerAdatper imageAdatper;
    ImagePicker imagePicker;
    PhotoDialog photoDialog;
    JobRecord jobRecord;
    UserController controller = new UserController();
    String time;
    /**
     * Counts upload responses received for the current submit, successes and failures alike, and
     * goes back to 0 once it reaches the photo count.
     */
    int index;
    /**
     * Request body that leaveClick creates and fills; when photos are attached, listCallback adds
     * "applyUrl" before sending it.
     */
    JSONObject jsonObject;
    /**
     * Each compressed file PhotoDialog hands back is appended as a new item, so the grid grows by
     * one cell per file.
     */
    PhotoDialog.CallBack callBack = new PhotoDialog.CallBack() {
        @Override
        public void onCompress(File file) {
            ImageItem ii = new ImageItem();
            ii.path = file.getAbsolutePath();
            selImageList.add(ii);
            imageAdatper.notifyDataSetChanged();
        }
    };
    //跳转首页
    View.OnClickListener emptyAction = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            redirectActivity(MainActivity.class, true);
        }
    };
    ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            // The id string returned for the leave request and the job record are both passed on
            // to the status screen.
            Intent intent = new Intent(activity, LeaveStatusActivity.class);
            intent.putExtra("jobDimissionId", data);
            intent.putExtra("jobRecord", jobRecord);
            redirectActivity(intent, true);
        }

        @Override
        public void onError(String error) {
            showToast(error);
            // Clearing the flag lets leaveClick run again; without this step the submit button
            // would do nothing after an error.
            isExecute = false;
        }
    };
    /**
     * Handles one response per uploaded photo. jsonArray collects the returned strings in the
     * order the responses arrive, and uploadFailed records whether any upload in this round
     * failed.
     */
    ResponseCallback<String> listCallback = new ResponseCallback<String>() {
        JSONArray jsonArray = new JSONArray();
        boolean uploadFailed;

        @Override
        public void onSuccess(String data) {
            // A failed upload is counted as well, so once every upload has returned either the
            // application is sent or the busy flag is cleared.
            index = index + 1;
            jsonArray.put(data);
            uploadDone();
        }

        // Acts only when the count reaches the photo count. With three photos where two succeed
        // and one fails, the third response makes index 3 and uploadFailed is true, so nothing is
        // sent and isExecute is cleared. With three successes, the three strings go under applyUrl
        // as JSON text and the request goes out.
        private void uploadDone() {
            if (index == selImageList.size()) {
                if (uploadFailed) {
                    isExecute = false;
                } else {
                    try {
                        jsonObject.put("applyUrl", jsonArray.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    controller.leaveApply(jsonObject, callback);
                }
                // 重置，以便提交失败后可再次提交
                index = 0;
                jsonArray = new JSONArray();
                uploadFailed = false;
            }
        }

        @Override
        public void onError(String error) {
            showToast(error);
            uploadFailed = true;
            index = index + 1;
            uploadDone();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("离职申请");
        setRightText("申请记录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectActivity(LeaveRecordActivity.class, false);
            }
        });
        TextUtils.setDrawbleLeft(tvRight, R.drawable.ic_apply_record);
        photoDialog = new PhotoDialog(LeaveApplyActivity.this);
        photoDialog.callBack = callBack;
        // The note opens a dialog with a single confirm button, which only dismisses it.
        tvNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("注意事项");
                builder.setMessage("・请尽量至少提前7天提出申请\n" +
                        "・填写好离职需要填写的相关表单\n" +
                        "・整理好需要归还的相关物品\n" +
                        "・认真仔细核实工时、考勤，借支等相关事宜");
                builder.setOnlyPositiveButton(true);
                builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        jobRecord = (JobRecord) getIntent().getSerializableExtra("jobRecord");
        // Without a job record carrying a jobApplyId there is no job to leave, so the form is
        // hidden and an empty page offers a way to the home screen.
        if (jobRecord == null || TextUtils.isEmpty(jobRecord.getJobApplyId())) {
            setEmptyAction("去找工作", emptyAction);
            setEmptyPage(R.drawable.ic_empty, "你还未入职，无法申请离职");
            llLeave.setVisibility(View.GONE);
        } else {
            tvCompany.setText(jobRecord.getFactoryAbbreviationName());
            // The tag keeps the application id next to the company name shown.
            tvCompany.setTag(jobRecord.getJobApplyId());
            llLeave.setVisibility(View.VISIBLE);
        }
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_leave_apply);
        ButterKnife.bind(this);
        imageAdatper = new ImagerAdatper(selImageList, activity, R.layout.item_img_upload2);
        // The grid shows three photos per row, and picking is set up with no crop step.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        ryImage.setLayoutManager(gridLayoutManager);
        ryImage.setAdapter(imageAdatper);
        imageAdatper.setOnItemClickListener(onItemClickListener);
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setCrop(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1004 with request 100 carries newly picked images, whose paths go to PhotoDialog
        // for compression. Result 1005 with request 1003 carries a full image list that replaces
        // the whole selection.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                List<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    List<String> lists = new ArrayList<>();
                    for (ImageItem image : images) {
                        lists.add(image.path);
                    }
                    photoDialog.compress(lists, "");
                }
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 1003) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                selImageList.clear();
                if (images != null) selImageList.addAll(images);
                imageAdatper.notifyDataSetChanged();
            }
        }
    }

    //照片点击事件：添加、预览、删除
    ImagerAdatper.OnItemClickListener onItemClickListener = new ImagerAdatper.OnItemClickListener() {
        @Override
        public void onItemLongClick(View v) {

        }

        @Override
        public void onItemClick(View view, ImagerAdatper.ViewName viewName, int position) {
            // The last adapter position opens the photo dialog, any other position opens a preview
            // at that index, and the delete icon removes that item.
            switch (view.getId()) {
                case R.id.img_file:
                    if (position == (imageAdatper.getItemCount() - 1)) {
                        // When six photos are already chosen, only a toast is shown.
                        if (selImageList.size() >= maxImgCount) {
                            Toast.makeText(LeaveApplyActivity.this.activity, "最多可添加" + maxImgCount + "张", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the remaining room may be picked: with 4 photos chosen, limitCount
                        // is 6 - 4 = 2.
                        photoDialog.limitCount = maxImgCount - selImageList.size();
                        photoDialog.show();
                    } else {
                        photoDialog.preview(selImageList, position);
                    }
                    break;
                case R.id.img_delete:
                    selImageList.remove(position);
                    imageAdatper.notifyDataSetChanged();
                    break;


            }
        }
    };


    @OnClick(R.id.tv_ok)
    void leaveClick() {
        // The date is read from the tag the date menu sets, not from the formatted text on screen.
        String date = TextUtils.getTagValue(tvLeaveDate);
        String reason = etReason.getText().toString();
        if (Objects.equals("请选择", date) || TextUtils.isEmpty(date)) {
            showToast("请选择离职日期");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            showToast("请选择离职填写离职原因");
            return;
        }
        // Blocks a second submit while uploads or the request are still running. callback.onError
        // or a failed upload round clears the flag.
        if (isExecute) return;
        isExecute = true;
        jsonObject = new JSONObject();
        try {
            jsonObject.put("jobApplyId", jobRecord.getJobApplyId());
            jsonObject.put("dimissionTime", date);
            if (!TextUtils.isEmpty(reason)) jsonObject.put("remark", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each photo is uploaded separately, and listCallback sends jsonObject only after all of
        // them have answered. For that reason the body must be complete before these calls start.
        if (selImageList.size() > 0) {
            for (int i = 0; i < selImageList.size(); i++) {
                File file = new File(selImageList.get(i).path);
                controller.uploadFile(file, listCallback);
            }
        } else {
            // With no photos, no applyUrl field is added and the request is sent directly.
            controller.leaveApply(jsonObject, callback);
        }
    }


    @OnClick({R.id.ll_reason, R.id.ll_date})
    public void click(View view) {
        if (view.getId() == R.id.ll_reason) {
            InputDialog inputDialog = new InputDialog(activity);
            inputDialog.setCallback(new InputDialog.Callback() {
                @Override
                public void sure(String value) {
                    // The confirmed text becomes the reason that leaveClick reads.
                    etReason.setText(value);
                }
            });
            inputDialog.show();
            inputDialog.setSubTitle("离职原因");
        } else {
            // Future dates may be chosen. The callback shows the date as year-month-day text and
            // stores the callback's date string in the tag, which leaveClick checks and sends.
            DateMenu dateMenu = new DateMenu(activity);
            dateMenu.setShowView(tvLeaveDate);
            dateMenu.isSelectFuture = true;
            dateMenu.setCallback(new DateMenu.Callback() {
                @Override
                public void onSelectItem(String yearMonth, String date, long dateTime) {
                    tvLeaveDate.setText(DateUtils.formatDate(dateTime, "yyyy年MM月dd日"));
                    tvLeaveDate.setTag(date);
                    tvLeaveDate.setTextColor(getResources().getColor(R.color.color_565566));
                }
            });
            dateMenu.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoDialog != null) {
            photoDialog = null;
        }
    }
}
