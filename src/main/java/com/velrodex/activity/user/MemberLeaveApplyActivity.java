/*
 * Lets a user apply to leave their current employer, with up to three attached images. setView
 * asks the server for the job status. On success it shows the customer name and keeps the customer
 * id as the tag of tvCustomer; otherwise it shows an empty page. Images reach selImageList through
 * the photo dialog or image-picker results, and the grid adapter reads that same list. Submitting
 * uploads every image through listCallback, which joins the returned paths and sends the apply
 * request once every upload has replied; a successful apply then loads the leave record and opens
 * LeaveStatusActivity.
 */
package com.velrodex.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.adapter.ImagerAdatper;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.FileBean;
import com.velrodex.bean.JobStatus;
import com.velrodex.bean.LeaveApply;
import com.velrodex.config.GlideImageLoader;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.PhotoDialog;
import com.velrodex.http.ResponseCallback;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberLeaveApplyActivity extends BaseActivity {

    @BindView(R.id.ry_image)
    RecyclerView ryImage;

    private ImagerAdatper imageAdatper;
    /**
     * Shared by reference with the adapter built in setView, so every change here must be followed
     * by notifyDataSetChanged for the grid to match.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Upper bound on attached images; the photo dialog is told the remaining room, e.g. 1 selected
     * gives limitCount 2.
     */
    private int maxImgCount = 3;
    ImagePicker imagePicker;
    PhotoDialog photoDialog;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;

    UserController controller = new UserController();
    /**
     * One object is reused across submits; each full upload batch overwrites the same three keys
     * before sending.
     */
    JSONObject params = new JSONObject();
    //获取选择的照片
    PhotoDialog.CallBack callBack = file -> {
        // Wraps the dialog's file in an ImageItem so it sits in the same list that the grid, the
        // picker results and the upload loop use.
        ImageItem imageItem = new ImageItem();
        imageItem.path=file.getAbsolutePath();
        selImageList.add(imageItem);
        imageAdatper.notifyDataSetChanged();
    };

    ResponseCallback<JobStatus> jobStatusResponseCallback = new ResponseCallback<JobStatus>() {
        @Override
        public void onSuccess(JobStatus item) {
            // 显示所属的企业
            if (item!= null) {
                //设置所属的客户
                tvCustomer.setText(item.getCustomerName());
                // The id is stored as a String tag; leaveClick refuses to submit while the tag is
                // null, so a failed or empty job-status reply keeps submission blocked.
                tvCustomer.setTag(""+item.getCustomerId());
            } else {
                //设置当前无在职异常
                setEmptyPage(R.drawable.ic_nowork,"您当前不是在职状态无法申请离职");
            }

        }

        @Override
        public void onError(String errorMsg) {
            setEmptyPage(R.drawable.ic_nowork,"您当前不是在职状态无法申请离职");
        }
    };



    ImagerAdatper.OnItemClickListener onItemClickListener = new ImagerAdatper.OnItemClickListener() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onItemClick(View view, ImagerAdatper.ViewName viewName, int position) {
            switch (view.getId()) {
                case R.id.img_file:
                    // The last adapter position is treated as the add cell; any other position
                    // previews the selected images starting at that index.
                    if (position == imageAdatper.getItemCount() - 1) {
                        if (selImageList.size()>=maxImgCount){
                            Toast.makeText(activity,"最多可添加3张",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Example: with 1 image selected and a limit of 3, the dialog may pick at
                        // most 2 more.
                        photoDialog.limitCount=(maxImgCount-selImageList.size());
                        photoDialog.show();
                    } else {
                        photoDialog.preview(selImageList,position);
                    }
                    break;
                case R.id.img_delete:
                    // Removes by the clicked position, which the adapter reports from the bound
                    // row.
                    selImageList.remove(position);
                    imageAdatper.notifyDataSetChanged();
                    break;
            }
        }

        @Override
        public void onItemLongClick(View view) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("离职申请");
         photoDialog=new PhotoDialog(this);
        // The dialog hands each file it produces to callBack, which appends it to the selection.
        photoDialog.callBack=callBack;
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_leave_apply);
        ButterKnife.bind(this);
        imageAdatper = new ImagerAdatper(selImageList, activity, R.layout.item_img_upload);
        // Three columns, matching the three-image limit, so the add cell always fits in the grid.
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 3);
        ryImage.setLayoutManager(mLayoutManager);
        ryImage.setAdapter(imageAdatper);
        imageAdatper.setOnItemClickListener(onItemClickListener);
        // The picker is a shared singleton, configured here to load through Glide and to skip
        // cropping.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setCrop(false);

        // 请求当前在什么单位,显示到界面上
        controller.jobStatus(getUserBean().getUserId(),jobStatusResponseCallback);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Only picker results for request code 100 are handled; their paths go to the dialog's
            // compress step with an empty second argument.
            if (data != null && requestCode == 100) {
                ArrayList<com.lzy.imagepicker.bean.ImageItem> list = (ArrayList<com.lzy.imagepicker.bean.ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (list != null && list.size() > 0) {
                    List<String>items=new ArrayList<>();
                    for (com.lzy.imagepicker.bean.ImageItem item:list){
                        items.add(item.path);
                    }
                    photoDialog.compress(items,"");
                }

            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // For request code 1003 the selection is replaced as a whole; if the returned list is
            // null the selection ends up empty.
            if (data != null && requestCode == 1003) {
                ArrayList<com.lzy.imagepicker.bean.ImageItem> images = (ArrayList<com.lzy.imagepicker.bean.ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                selImageList.clear();
                if (images != null) selImageList.addAll(images);
                imageAdatper.notifyDataSetChanged();
            }
        }

    }

    @OnClick(R.id.tv_ok)
    void leaveClick() {
        // A null tag means the job-status call never delivered a customer, so there is nothing to
        // apply against.
        if (tvCustomer.getTag()==null){
            showToast("无法申请离职");
            return;
        }
        if (selImageList.size() <= 0) {
            showToast("请选择离职申请书");
            return;
        }
        // isExecute blocks a second submit while uploads are in flight. The error callback of the
        // apply request clears it, as does a failed upload once all uploads have replied.
        if (isExecute) {
            return;
        }
        isExecute = true;
        // Each image is uploaded on its own, and all replies go to the single listCallback, which
        // counts them against selImageList.size().
        for (int i=0;i<selImageList.size();i++){
            File file=new File(selImageList.get(i).path);
            controller.uploadFile(file,listCallback );
        }
    }
    /**
     * Number of upload replies, successes and failures alike, received for the current submit.
     */
    int index;
    ResponseCallback<FileBean> listCallback = new ResponseCallback<FileBean>() {
        // Paths are joined in the order replies arrive, which need not match the order of
        // selImageList.
        StringBuffer stringBuffer=new StringBuffer();
        boolean failed;
        @Override
        public void onSuccess(FileBean item) {
            // Each upload reply bumps the count; once the count reaches the number of selected
            // images the request is sent, unless an upload failed, in which case no request goes out.
            index++;
            stringBuffer.append(item.getPath());
            // A separator follows every path but the last; with 3 images the result is "a;b;c".
            if (index<selImageList.size()){
                stringBuffer.append(";");
            }
            if (index==selImageList.size()){
                if (failed) {
                    resetUpload();
                    return;
                }
                try {
                    params.put("applyUrl",stringBuffer.toString());
                    params.put("userId",getUserBean().getUserId());
                    // Re-reads the customer id from the tag; leaveClick has already checked that
                    // it is set.
                    String custId=tvCustomer.getTag()==null?"":tvCustomer.getTag().toString();
                    params.put("customersId",custId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                controller.leaveApply(params,callback );
                // 重置上传计数，以便再次提交
                index = 0;
                stringBuffer.setLength(0);
            }
        }

        // A failed upload is counted as a reply; once all uploads have replied, the count, paths
        // and isExecute are reset so the user may submit again.
        @Override
        public void onError(String errorMsg) {
            index++;
            if (!failed) {
                // Only the first failure in a batch is shown, so several failed uploads give one
                // toast.
                showToast(errorMsg);
            }
            failed = true;
            if (index==selImageList.size()){
                resetUpload();
            }
        }

        // Clears all per-batch state and unblocks leaveClick so the same images can be submitted
        // again.
        private void resetUpload() {
            index = 0;
            stringBuffer.setLength(0);
            failed = false;
            isExecute = false;
        }
    };
    ResponseCallback<String>callback=new ResponseCallback<String>() {

        @Override
        public void onSuccess(String item) {

            // The server's reply string is passed to leaveInfo to fetch the leave record, and is
            // also shown as a toast.
            controller.leaveInfo(item, leaveBack, activity);
            showToast(item);
        }

        @Override
        public void onError(String errorMsg) {
            showToast(errorMsg);
            isExecute = false;

        }
    };

    /**
     * Receives the leave record: success opens the status screen with the record as the "item"
     * extra, and an error just closes this screen.
     */
    ResponseCallback<LeaveApply> leaveBack = new ResponseCallback<LeaveApply>() {
        @Override
        public void onSuccess(LeaveApply item) {
            Intent intent=new Intent();
            intent.setClass(activity, LeaveStatusActivity.class);
            intent.putExtra("item",item);
            redirectActivity(intent,true);
        }

        @Override
        public void onError(String errorMsg) {
            finish();
        }
    };



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoDialog!=null){
            photoDialog=null;
        }
    }
}
