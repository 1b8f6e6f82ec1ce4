/*
 * Collects a feedback report: a problem type from a segmented control, a contact phone, a
 * description and one proof image. The image is picked from the camera or gallery through
 * ImagePicker and compressed with Luban into the cache directory. It is then previewed in
 * proveView and uploaded, and the upload reply becomes fileUrl. commit requires the phone, fileUrl
 * and description before posting everything with UserController.commitSuggest, and it closes the
 * screen on success. Because fileUrl is set only when the upload reply arrives, a submit made
 * before then is refused with the upload prompt.
 */
package com.velrodex.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.config.GlideImageLoader;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.ToastUtil;
import com.velrodex.view.MultiSegmentView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.ed_feedback)
    EditText etFeedback;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.multi_view)
    MultiSegmentView multiSegmentView;
    @BindView(R.id.iv_prove)
    ImageView proveView;
    UserController userController = new UserController();
    private JSONObject jsonObject;
    private AlertDialog alertDialog;
    /**
     * Value of the selected segment; it stays "0" unless the user taps another segment.
     */
    String problemType = "0";
    /**
     * Set only by a successful upload; a later upload replaces it.
     */
    String fileUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("建议与反馈");
        // ImagePicker is used through one shared instance, so the loader and crop settings made
        // here stay in effect for camera() and gallery().
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        ImagePicker.getInstance().setCrop(false);
    }
    @Override
    protected void setView() {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // Segment values "0", "1" and "2" are what problemType sends, and the callback copies the
        // tapped item's value.
        List<MultiSegmentView.Item> items = new ArrayList<>();
        items.add(new MultiSegmentView.Item("0","建议"));
        items.add(new MultiSegmentView.Item("1","问题"));
        items.add(new MultiSegmentView.Item("2","投诉"));
        multiSegmentView.fillData(items);
        multiSegmentView.setCallBack(new MultiSegmentView.CallBack() {
            @Override
            public void OnItemClick(int pos, MultiSegmentView.Item item) {
                problemType = item.value;
            }
        });
    }

    @OnClick({R.id.ll_feedback,R.id.bt_ok,R.id.img_add})
    public void clickView(View view){
        switch (view.getId()){
            case R.id.ll_feedback:
                break;
            case R.id.bt_ok:
                commit();
                break;
            case R.id.img_add:
                addImage();
                break;

        }
    }

    private void commit() {
        // Checks stop at the first missing field, in the order phone, uploaded image, description.
        if (TextUtils.isEmpty(etPhone)) {
            showToast("请填写联系号码");
            return;
        }
        if(TextUtils.isEmpty(fileUrl)){
            showToast("请上传图片");
            return;
        }
        if(TextUtils.isEmpty(etFeedback)){
            showToast("请填写备注、建议");
            return;
        }
        jsonObject = new JSONObject();
        try {
            jsonObject.put("portType",1);
            jsonObject.put("systemType","0");
            jsonObject.put("problemType",problemType);
            jsonObject.put("contactPhone",etPhone.getText());
            jsonObject.put("description",etFeedback.getText());
            jsonObject.put("imgUrl",fileUrl);
            jsonObject.put("userId", getUserBean().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userController.commitSuggest(jsonObject, activity, feedcabck);
    }

    /**
     * Success shows the server's message and closes the screen. An error only shows the message
     * and keeps the entered data.
     */
    ResponseCallback<String> feedcabck = new ResponseCallback<String>(){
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
     * Options come from a string-array resource and are matched to camera, gallery or cancel by
     * comparing their text with single string resources, so the array entries must equal those
     * strings exactly. Choosing a list item also dismisses the dialog on its own.
     */
    private void addImage() {
        String[] type = getResources().getStringArray(R.array.get_pic);
        alertDialog = new AlertDialog.Builder(activity).setItems(type, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (type[which].equals(getResources().getString(R.string.paizhao))) {
                    camera();
                }
                if (type[which].equals(getResources().getString(R.string.xiangce))) {
                    gallery();
                }
                if (type[which].equals(getResources().getString(R.string.quxiao))) {
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                }
            }
        }).create();
        alertDialog.show();
    }

    public void camera() {
        // A select limit of 1 keeps only one image in the result, and the extra opens the camera
        // directly instead of the grid.
        ImagePicker.getInstance().setCrop(false);
        ImagePicker.getInstance().setSelectLimit(1);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
        startActivityForResult(intent, 100);
    }
    public void gallery() {
        ImagePicker.getInstance().setSelectLimit(1);
        // Turning off the camera tile also stays set on the shared instance. Both paths use
        // request code 100, which onActivityResult checks.
        ImagePicker.getInstance().setShowCamera(false);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Only results that carry picked items under request code 100 are handled, and only the
        // first image is used.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    compress(null, images.get(0).path);
                }
            }
        }
    }

    /**
     * Loads the list when path is empty and the single path otherwise; this screen always passes a
     * single path. Files under 10 KB are left uncompressed, and the output goes to the app cache
     * directory.
     */
    public void compress(List<String> paths, String path) {
        Luban.Builder builder = Luban.with(activity);
        if (TextUtils.isEmpty(path)) {
            builder.load(paths);
        } else {
            builder.load(path);
        }
        builder.ignoreBy(10)
                .setTargetDir(activity.getCacheDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The preview appears before the upload finishes, so a visible image does
                        // not mean fileUrl is set yet.
                        proveView.setVisibility(View.VISIBLE);
                        Drawable drawable = Drawable.createFromPath(file.getAbsolutePath());
                        proveView.setImageDrawable(drawable);
                        userController.uploadFile(file, resposeCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();    //启动压缩
    }

    ResponseCallback<String> resposeCallback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String object) {
            // This URL becomes imgUrl in commit().
            fileUrl = object;
        }

        @Override
        public void onError(String msg) {
            ToastUtil.getInstance().show(msg);
        }
    };
}
