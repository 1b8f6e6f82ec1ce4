/*
 * Composes a post from text and picked pictures. Picked images come back in onActivityResult, are
 * compressed by PhotoDialog, and appended through callBack. Pressing publish runs release(), which
 * guards against double submission and starts upload(). upload() and uploadCallback then call each
 * other, one picture at a time, until every picture has a URL. The post request follows, and
 * either a failed upload or a failed post resets isExecute so the user can press again.
 */
package com.velrodex.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.R;
import com.velrodex.adapter.ImagerAdatper;
import com.velrodex.base.BaseActivity;
import com.velrodex.controller.FriendCircleControl;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.PhotoDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.TextUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布动态: text and up to 9 pictures. The pictures are uploaded one after another (so they keep
 * their order) and then sent with the text as pictures "[{"url":…}]".
 */
public class ReleaseNewsActivity extends BaseActivity {

    EditText etContent;
    RecyclerView ryImage;
    /**
     * Shared with the image adapter and PhotoDialog, so additions, previews and deletions all act
     * on this one list.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    private int maxImgCount = 9;
    private ImagerAdatper imageAdatper;
    PhotoDialog photoDialog;
    UserController userController = new UserController();
    FriendCircleControl controller = new FriendCircleControl();
    /**
     * Grows by one URL per finished upload, so its length is always the index of the next picture
     * to send.
     */
    JSONArray pictures;
    String content;

    /**
     * Each compressed file is appended as a new item after the existing pictures.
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

    @Override
    protected void setView() {
        setContentView(R.layout.activity_release_news);
        etContent = findViewById(R.id.et_content);
        ryImage = findViewById(R.id.ry_image);
        imageAdatper = new ImagerAdatper(selImageList, this, R.layout.item_img_upload2);
        ryImage.setLayoutManager(new GridLayoutManager(this, 3));
        ryImage.setAdapter(imageAdatper);
        imageAdatper.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("发布动态");
        ImagePicker.getInstance().setCrop(false);
        photoDialog = new PhotoDialog(activity);
        photoDialog.callBack = callBack;
        setRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
            }
        });
    }

    public void release() {
        content = etContent.getText().toString().trim();
        // A post needs text or at least one picture; whitespace-only text counts as empty because
        // of trim().
        if (TextUtils.isEmpty(content) && selImageList.size() == 0) {
            showToast("请输入内容");
            return;
        }
        // isExecute blocks a second publish while uploads or the post are still running.
        if (isExecute) return;
        isExecute = true;
        // A fresh array on every attempt means a retry after a failure uploads every picture again
        // from the first one.
        pictures = new JSONArray();
        upload();
    }

    /**
     * Uploads the next picture, or posts the entry once every picture has its URL.
     */
    void upload() {
        // With three pictures, the calls upload index 0, 1 and 2 in turn; when the length reaches
        // 3 the post is sent. With no pictures, it posts at once.
        if (pictures.length() < selImageList.size()) {
            File file = new File(selImageList.get(pictures.length()).path);
            userController.uploadFile(file, uploadCallback);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            // pictures is sent as a JSON string inside the object, and left out entirely when
            // there are none.
            if (pictures.length() > 0) jsonObject.put("pictures", pictures.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        controller.releaseNews(jsonObject, activity, callback);
    }

    ResponseCallback<String> uploadCallback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String url) {
            try {
                // Appending the URL and only then calling upload() keeps URLs in the same order as
                // selImageList.
                pictures.put(new JSONObject().put("url", url));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            upload();
        }

        @Override
        public void onError(String msg) {
            showToast("图片上传失败，请重试");
            // Stops the chain; the URLs already collected are discarded on the next release().
            isExecute = false;
        }
    };

    ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String msg) {
            showToast(msg);
            // The screen closes only after the server accepts the post.
            finish();
        }

        @Override
        public void onError(String msg) {
            showToast(msg);
            // Publishing can be pressed again, which restarts from the first picture.
            isExecute = false;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same codes as LeaveApplyActivity: 1004/100 picked images (compressed, then appended),
        // 1005/1003 the list after preview.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                // Picked images are compressed first; callBack adds them to the list only after
                // that.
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
                // The preview's result replaces the whole list, so deletions made in preview are
                // kept.
                selImageList.clear();
                if (images != null) selImageList.addAll(images);
                imageAdatper.notifyDataSetChanged();
            }
        }
    }

    ImagerAdatper.OnItemClickListener onItemClickListener = new ImagerAdatper.OnItemClickListener() {
        @Override
        public void onItemLongClick(View v) {

        }

        @Override
        public void onItemClick(View view, ImagerAdatper.ViewName viewName, int position) {
            switch (view.getId()) {
                case R.id.img_file:
                    // The last cell is the add tile.
                    if (position == (imageAdatper.getItemCount() - 1)) {
                        if (selImageList.size() >= maxImgCount) {
                            Toast.makeText(activity, "最多可添加" + maxImgCount + "张", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The picker may add only the remaining room: with 6 pictures chosen, at
                        // most 3 more.
                        photoDialog.limitCount = maxImgCount - selImageList.size();
                        photoDialog.show();
                    } else {
                        photoDialog.preview(selImageList, position);
                    }
                    break;
                case R.id.img_delete:
                    // Removes by adapter position, which matches the index in selImageList.
                    selImageList.remove(position);
                    imageAdatper.notifyDataSetChanged();
                    break;
            }
        }
    };
}
