/*
 * Shows a bottom sheet of share actions. Depending on the action, it sends content through the
 * WeChat open SDK to a chat or to Moments, or runs the save action. Every constructor stores its
 * inputs and calls init, which creates and registers the API client. The url/title/content form
 * shares a web page, while the SharePicture form shares an image. showSheet builds a new
 * BottomSheetDialog on each call, and each action closes the sheet after it runs.
 */
package com.velrodex.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velrodex.R;
import com.velrodex.bean.SharePicture;
import com.velrodex.utils.TextUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ShareBottomSheet {
    private Context context;
    private String content;
    private String title;
    private String url;
    /**
     * Created in init by every constructor, so it exists before showSheet can be called.
     */
    private IWXAPI wxApi;

    /**
     * Read when the save action is tapped: true copies url to the clipboard, false only shows a
     * toast.
     */
    public boolean isCopy = false;
    /**
     * When non-null, wechatShare sends an image message and ignores url, title and content.
     */
    SharePicture picture;

    public ShareBottomSheet(Context context, String url, String title, String content) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.content = content;

        init();
    }

    public ShareBottomSheet(Context context) {
        this.context = context;

        init();
    }

    void init() {
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // The same id string is used to create the client and to register it.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public ShareBottomSheet(Context context, SharePicture sharePicture) {
        this.picture = sharePicture;
        this.context = context;

        init();
    }


    public void showSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_share, null);
        view.findViewById(R.id.tv_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // wechatShare maps 0 to a chat and any other value to Moments, so 1 here means
                // Moments.
                wechatShare(1);
                bottomSheetDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatShare(0);
                bottomSheetDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fuzhilianjie();
                bottomSheetDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }


    /**
     * 分享消息
     */
    private void wechatShare(int flag) {

        // If WeChat is missing, a toast replaces the share; when wxApi is null this check is
        // skipped.
        if (wxApi != null && !wxApi.isWXAppInstalled()) {
            Toast.makeText(context, context.getResources().getString(R.string.ninhaiweianzhuangweixin), Toast.LENGTH_SHORT).show();
            return;
        }

//初始化一个WXWebpageObject对象
        WXWebpageObject textObj = new WXWebpageObject();
        // url may be null here; in the picture branch this web page object is replaced anyway.
        textObj.webpageUrl = url;

//用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(textObj);
        // A bitmap takes priority over a path; if both are missing, the media object stays null.
        if (picture != null) {
            WXImageObject wxMediaMessage = null;
            if (picture.bitmap != null) {
                wxMediaMessage = new WXImageObject(picture.bitmap);
            } else if (!TextUtils.isEmpty(picture.path)) {
                wxMediaMessage = new WXImageObject();
                wxMediaMessage.setImagePath(picture.path);
            }
            // Replaces the web page message, so image shares carry no title or description.
            msg = new WXMediaMessage();
            msg.mediaObject = wxMediaMessage;
            if (picture.bitmap != null) {
                // The thumbnail is scaled from picture.bitmap, which is kept so the picture can be
                // shared again; only the scaled copy is recycled once its bytes are taken.
                Bitmap bmp = Bitmap.createScaledBitmap(picture.bitmap, picture.thumbWidth, picture.thumbHeight, true);

                msg.thumbData = bmpToByteArray(bmp);
                // createScaledBitmap can return the source itself when the size already matches;
                // this check keeps picture.bitmap from being recycled in that case.
                if (bmp != picture.bitmap) {
                    bmp.recycle();
                }
            }

        } else {
            msg.title = title;
            msg.description = content;
            // Web page shares use the launcher icon as the thumbnail.
            msg.setThumbImage(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher_squera));
        }

//构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();

//transaction字段用于唯一标识一个请求（必须）
        if (picture != null) {
            // The prefix separates request types and the millisecond timestamp makes each string
            // distinct, e.g. "img" followed by the current millis.
            req.transaction = buildTransaction("img");
        } else if (!TextUtils.isEmpty(url)) {
            req.transaction = buildTransaction("webpage");
        } else {
            req.transaction = String.valueOf(System.currentTimeMillis());
        }

//将创建的WXMediaMessage对象赋值到req的message字段上
        req.message = msg;

//WXSceneSession表示发给会话，WXSceneTimeline表示发到朋友圈
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

//最后调用api接口sendReq发送请求
        wxApi.sendReq(req);
    }

    private byte[] bmpToByteArray(final Bitmap bit) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100, so the thumbnail's pixel size directly drives how large thumbData
        // gets.
        bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }


    private void fuzhilianjie() {
        if (isCopy) {
            ClipboardManager myClip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            myClip.setText(url);
            Toast.makeText(context, context.getResources().getString(R.string.lianjieyifuzhi), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, "相册已保存", Toast.LENGTH_LONG).show();
        }
    }

    private String buildTransaction(final String type) {
        // A null type gives just the timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
