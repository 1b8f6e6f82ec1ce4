/*
 * Runs the invite-sharing screen. A Base64 image stored under "code" is decoded and placed on
 * three card designs, along with the user's avatar and name, in a gallery-style RecyclerView. The
 * save, friend and moments buttons render the centred card into a bitmap, write it to a file and
 * the gallery, then either confirm the save or compress and share the image through WeChat. An
 * image-picker result replaces the last card's image and uploads it, after which the returned URL
 * is saved to the user profile.
 */
package com.velrodex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrodex.R;
import com.velrodex.adapter.ImageInviteAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.InviteImageBean;
import com.velrodex.bean.SharePicture;
import com.velrodex.bean.UserBean;
import com.velrodex.config.AppContants;
import com.velrodex.controller.UserController;
import com.velrodex.gallery.GalleryLayoutManager;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.CodeHelp;
import com.velrodex.utils.ImageCompress;
import com.velrodex.utils.ImageUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.UserSharedPreferencesUtil;
import com.velrodex.utils.WeChatShare;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteActivity extends BaseActivity  {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_share)
    View shareView;
    ImageInviteAdapter adapter;
    GalleryLayoutManager stackLayoutManager;
    List<InviteImageBean> beanList;
    /**
     * Position of the card that was centred at the last button tap. It also sets the output file
     * name.
     */
    int index = 0;
    /**
     * Set on each share tap before compression starts, and read later in callBack.onCompress to
     * pick the share target.
     */
    boolean isFriend = false;
    String originName;
    UserController controller = new UserController();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("邀请好友");
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);

        requestReadWritePermission();
        originName = getIntent().getStringExtra("originName");
        // Without a stored "code" the share bar is hidden and initView never runs. In that case
        // adapter, beanList and stackLayoutManager stay null.
        String s = UserSharedPreferencesUtil.getString(activity, "code");
        if (!TextUtils.isEmpty(s)) {
            byte[] bytes = Base64.decode(s, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            initView(bitmap);
        } else {
            shareView.setVisibility(View.GONE);
        }

    }


    public void initView(Bitmap bitmap) {
        // One bean per background, three in all, and every bean shares the same decoded bitmap.
        // The name falls back to the nickname when the real name is empty.
        Integer[] ids = new Integer[]{R.drawable.bg_invite2, R.drawable.bg_invite3, R.drawable.bg_invite4};
        beanList = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {

            InviteImageBean bean = new InviteImageBean();
            bean.imgId = ids[i];
            bean.bitmap = bitmap;
            bean.headUrl = getUserBean().getHeadImgUrl();
            bean.name = TextUtils.isEmpty(getUserBean().getName()) ? getUserBean().getNickName() : getUserBean().getName();
            beanList.add(bean);
        }
        adapter = new ImageInviteAdapter(beanList);
        stackLayoutManager = new GalleryLayoutManager(InviteActivity.this, 20);
        // Starts on position 1, the middle of the three cards.
        stackLayoutManager.scrollToPosition(1);
        recyclerView.setLayoutManager(stackLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setCall(new ImageInviteAdapter.CallItem() {
            @Override
            public void onItemCLick(int i) {
                // Tapping a side card scrolls it to the centre, while tapping the card already
                // centred does nothing.
                if (i != stackLayoutManager.findShouldSelectPosition()) {
                    stackLayoutManager.smoothScrollToPosition(i, null);
                }
            }
        });
    }


    @OnClick({R.id.tv_save, R.id.tv_friend, R.id.tv_moments})
    public void click(View view) {
        // For example, with card 2 centred the rendered view adapter.viewList.get(2) is written to
        // IMG_DIR/sharePic2.jpg.
        index = stackLayoutManager.findShouldSelectPosition();
        Bitmap bitmap = CodeHelp.saveViewBitmap(adapter.viewList.get(index));
        String path = CodeHelp.sharePic(bitmap, AppContants.IMG_DIR + "/sharePic" + index + ".jpg");
        // An empty path is taken to mean storage could not be written, so the user is asked to
        // grant read/write permission.
        if (!TextUtils.isEmpty(path)) {
            ImageUtil.saveBmp2Gallery(activity, bitmap, "sharePic" + index);
            if (view.getId() == R.id.tv_save) {
                showToast("已保存到相册");
            } else {
                if(view.getId() == R.id.tv_friend)
                    isFriend = true;
                else
                    isFriend = false;
                // callBack and context are set before compress, because the result arrives through
                // callBack.onCompress.
                ImageCompress compress = new ImageCompress();
                compress.callBack = callBack;
                compress.context = activity;
                compress.compress(null, path);
            }
        } else {
            showToast("请打开APP 的读写权限");
        }
    }

    ImageCompress.CallBack callBack = new ImageCompress.CallBack() {
        @Override
        public void onCompress(File file) {
            SharePicture picture = new SharePicture();
            picture.path = file.getAbsolutePath();
            picture.bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            // The WeChat share thumbnail is requested at 200 by 200.
            picture.thumbWidth = 200;
            picture.thumbHeight = 200;
            picture.isFriend = isFriend;
            WeChatShare share = new WeChatShare(activity);
            share.shareImag(picture);
        }

        @Override
        public void onError(String msg) {
            showToast(msg);
        }
    };

    /**
     * Puts the server's shareImgUrl on the last card and redraws it. Empty URLs are ignored.
     */
    ResponseCallback<UserBean> UserCall = new ResponseCallback<UserBean>() {
        @Override
        public void onSuccess(UserBean bean) {
            if (bean != null && !TextUtils.isEmpty(bean.getShareImgUrl())) {
                beanList.get(beanList.size() - 1).imgUrl = bean.getShareImgUrl();
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(String msg) {
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 100 the first picked image becomes the last card's picture. The gallery then
        // jumps to position 0 and the file is uploaded, and the list is read from the
        // "extra_result_items" extra.
        if (requestCode == 100 && data != null) {
            if (requestCode == 100) {
                List<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (list != null && list.size() > 0) {
                    String path = (list.get(0)).path;
                    beanList.get(beanList.size() - 1).imgUrl = path;
                    adapter.notifyDataSetChanged();
                    stackLayoutManager.scrollToPosition(0);
                    controller.uploadFile(new File(path), uploadCall);
                }
            }
        }
    }

    /**
     * On upload success the returned string is stored as shareImgUrl for the current user id.
     * updateUserInfo gets no callback, so its outcome is not observed here.
     */
    ResponseCallback<String> uploadCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String bean) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("shareImgUrl", bean);
                jsonObject.put("id", getUserBean().getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            controller.updateUserInfo(jsonObject, activity, null);
        }

        @Override
        public void onError(String msg) {
        }
    };

}
