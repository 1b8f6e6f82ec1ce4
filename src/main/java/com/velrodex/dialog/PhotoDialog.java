/*
 * Offers a camera or album chooser and prepares the ImagePicker used for the pick. Choosing an
 * entry either defers to a SelectCallBack or starts ImageGridActivity for result 100. The crop
 * methods set mode, crop shape and output size, so they must run before camera or gallery.
 * compress shrinks the picked files with Luban and passes each result to CallBack. preview opens
 * the selected images with delete support for result 1003.
 */
package com.velrodex.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.velrodex.R;
import com.velrodex.config.GlideImageLoader;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.utils.TextUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @Description: 选择图片的弹窗，及一些操作
 */
public class PhotoDialog {
    Activity activity;
    public CallBack callBack;
    public SelectCallBack selectCallBack;
    private AlertDialog alertDialog;
    ImagePicker imagePicker;
    /**
     * Maximum number of images per pick, applied in camera and gallery. The single-image crop
     * methods set it to 1, and nothing here resets it to 6.
     */
    public int limitCount = 6;

    public PhotoDialog(Activity activity) {
        this.activity = activity;
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        final String[] type = this.activity.getResources().getStringArray(R.array.get_pic);
        alertDialog = new AlertDialog.Builder(this.activity)
                .setItems(type, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Entries are matched by their label text, not by position, so the array
                        // order is free. A label matching none of the three strings does nothing,
                        // and a set SelectCallBack fully replaces the built-in camera and gallery
                        // actions.
                        if (type[which].equals(PhotoDialog.this.activity.getResources().getString(R.string.paizhao))) {
                            if (selectCallBack != null)
                                selectCallBack.camera();
                            else {
                                camera();
                            }
                        }
                        if (type[which].equals(PhotoDialog.this.activity.getResources().getString(R.string.xiangce))) {
                            if (selectCallBack != null) {
                                selectCallBack.gallery();
                            } else {
                                gallery();
                            }
                        }
                        if (type[which].equals(PhotoDialog.this.activity.getResources().getString(R.string.quxiao))) {
                            if (alertDialog != null)
                                alertDialog.dismiss();
                        }
                    }
                })
                .create();

    }

    public void show() {
        alertDialog.show();
    }

    /***
     * 点击相机的点击事件处理
     */
    public void camera() {

        // Camera and album both report with request code 100; only the TAKE extra marks the camera
        // case.
        ImagePicker.getInstance().setSelectLimit(limitCount);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        /**
         * 标志是否是拍照
         */
        intent.putExtra("TAKE", true);
        activity.startActivityForResult(intent, 100);
    }

    /****
     * 点击相册的点击事件处理
     */
    public void gallery() {
        ImagePicker.getInstance().setSelectLimit(limitCount);
        // Hides the in-grid camera tile on the shared picker; camera() does not turn it back on.
        ImagePicker.getInstance().setShowCamera(false);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    public interface CallBack {
        void onCompress(File result);
    }

    /**
     * 压缩图片
     */
    public void compress(List<String> list, String path) {
        // A non-empty path compresses only that one file and ignores list; otherwise every path in
        // list is compressed.
        Luban.Builder builder = Luban.with(activity);
        /**
         * 是否是单压
         */
        if (TextUtils.isEmpty(path))
            builder.load(list);
        else builder.load(path);

        // Files of 10 KB or less are left uncompressed. Output goes to the app cache directory.
        // onSuccess fires once per file, so callBack is called once for each compressed image. A
        // file that fails produces no call, because onStart and onError do nothing.
        builder.ignoreBy(10).setTargetDir(activity.getCacheDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // TODO 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (callBack != null) callBack.onCompress(file);
                        // TODO 压缩成功后调用，返回压缩后的图片文件
                    }

                    @Override
                    public void onError(Throwable e) {
                        // TODO 当压缩过程出现问题时调用
                    }
                }).launch();
    }

    /**
     * 查看选中的图片
     */
    public void preview(ArrayList<ImageItem> images, int position) {
        // Results come back with request code 1003 along with the preview extras set here.
        Intent intent = new Intent(activity, ImagePreviewDelActivity.class);
        intent.putExtra("extra_image_items", images);
        intent.putExtra("selected_image_position", position);
        //是否是外部预览图片，为true，是删除后不会收到影响,就算删除了也会返回到该界面
        intent.putExtra("extra_from_items", true);
        activity.startActivityForResult(intent, 1003);
    }


    /***
     * 设置拍照，裁切
     * @param crop
     */
    public void setCrop(boolean crop) {
        if (crop) {
            imagePicker.setMultiMode(false);
            imagePicker.setCrop(true);
            imagePicker.setSaveRectangle(true);
            imagePicker.setStyle(CropImageView.Style.CIRCLE);
            // Square focus box as wide as the screen minus 30dp on each side, e.g. 1080px at
            // density 3 gives 1080 - 180 = 900px. The saved image is scaled to 1000x1000.
            int w = (ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(30) * 2);
            imagePicker.setFocusWidth(w);
            imagePicker.setFocusHeight(w);
            imagePicker.setOutPutX(1000);
            imagePicker.setOutPutY(1000);
        } else {
            imagePicker.setMultiMode(true);
            imagePicker.setCrop(false);
        }
    }


    /**
     * 选择正圆
     */
    public void cropCircle() {
        // Single-image circular crop with an 800x800 box and output, saving only the circular area
        // since saveRectangle is false.
        limitCount = 1;
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(false);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(800);
        imagePicker.setOutPutY(800);
    }

    /**
     * 正方形
     */
    public void cropSquare() {
        limitCount = 1;
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(800);
        imagePicker.setOutPutY(800);
    }

    /**
     * 自定义尺寸裁切
     */
    public void cropSquare(int width,int height) {
        // Output size equals the focus box, so the saved image is exactly width by height.
        limitCount = 1;
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(width);
        imagePicker.setFocusHeight(height);
        imagePicker.setOutPutX(width);
        imagePicker.setOutPutY(height);
    }

    /**
     * 按宽高比选择 banner
     */
    public void cropBanner(double ratio) {
        // Keeps multi-select and leaves limitCount as it is, unlike the other crop presets.
        imagePicker.setMultiMode(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        int w = ScreenUtil.getScreenWidth(activity) - ScreenUtil.dp2px(30);
        // Height follows the aspect ratio, e.g. w = 1000 and ratio 2.5 give h = 400. A ratio of 0
        // makes h overflow to Integer.MAX_VALUE through the cast.
        int h = (int) (w / ratio);
        imagePicker.setFocusWidth(w);
        imagePicker.setFocusHeight(h);
        imagePicker.setOutPutX(w);
        imagePicker.setOutPutY(h);
    }

    public interface SelectCallBack {
        void camera();

        void gallery();
    }
}
