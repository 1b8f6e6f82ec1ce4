/*
 * Wraps the WeChat Open SDK for file, web-page and image sharing, OAuth login, customer-service
 * chat and payment. Each of these requests is sent through one IWXAPI instance. The constructor
 * creates and registers that instance through init, so every public method depends on construction
 * having finished. Each sharing method fills a WXMediaMessage and wraps it in a
 * SendMessageToWX.Req. The request carries a timestamp-based transaction and a scene, either a
 * chat session or the timeline, and is then passed to sendReq. Image sharing, login and customer
 * service first check that WeChat is installed.
 */
package com.velrodex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.velrodex.R;
import com.velrodex.bean.SharePicture;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class WeChatShare {
    private Context context;
    /**
     * Created once in init; every send in this class goes through it.
     */
    private IWXAPI wxApi  ;

    public WeChatShare(Context context) {
        this.context = context;
        init();
    }


    /**
     * 初始化wechat微信分享的参数
     */
    void init(){
        // The API is created and then registered under the same app id, before any sendReq call.
        wxApi= WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void shareToFriend(File file) {
        WXFileObject fileObject = new WXFileObject();
        // Loads the whole file into memory; if inputStreamToByte fails it returns null, so only
        // filePath is set on the object.
        fileObject.fileData= inputStreamToByte(file.getAbsolutePath());
        fileObject.filePath=file.getAbsolutePath();
        WXMediaMessage wxMediaMessage = new WXMediaMessage(fileObject);
        wxMediaMessage.title=file.getName();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Plain millisecond timestamp, without the type prefix that buildTransaction adds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * Copies the file one byte at a time into a ByteArrayOutputStream until read returns -1, so a
     * 3-byte file yields a 3-element array. Any exception is printed and null is returned.
     */
    public byte[] inputStreamToByte(String path) {
        try {
            FileInputStream fis = new FileInputStream(path);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int ch;
            while ((ch = fis.read()) != -1) {
                bos.write(ch);
            }
            byte[] data = bos.toByteArray();
            bos.close();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void share(String title,String webpageUrl, String description) {
        //初始化WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail is always the app's square launcher mipmap, decoded again on each call.
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher_squera));
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        //调用api接口，发送数据到微信
        wxApi.sendReq(req);
    }


    private String buildTransaction(String type) {
        // For example, type "img" at 1234 ms gives "img1234"; a null type gives just "1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void shareImag(SharePicture picture) {
        //判断是否已经安装微信
        if (wxApi != null && !wxApi.isWXAppInstalled()) {
            Toast.makeText(context, context.getResources().getString(R.string.ninhaiweianzhuangweixin), Toast.LENGTH_SHORT).show();
            return;
        }
        // 初始化一个WXImageObject对象
        WXImageObject imageObject = null;
        // 用WXImageObject对象初始化一个WXMediaMessage对象
        WXWebpageObject webpage = new WXWebpageObject();
        // Starts as a web-page message; when picture is non-null it is replaced below by an image
        // message.
        WXMediaMessage  msg  = new WXMediaMessage(webpage);
        if (picture!=null){
            // A bitmap takes precedence over a path. If the bitmap is null and the path is empty,
            // imageObject stays null and the message carries no media object.
            if (picture.bitmap!=null) {
                imageObject = new WXImageObject(picture.bitmap);
            }else {
                if (!TextUtils.isEmpty(picture.path)) {
                    imageObject= new WXImageObject();
                    imageObject.setImagePath(picture.path);
                }
            }
            msg = new WXMediaMessage();
            msg.mediaObject = imageObject;

            if (picture.bitmap != null) {
                // Scales to the picture's thumbWidth by thumbHeight; the source bitmap is recycled
                // right after, so callers must not draw it again.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(picture.bitmap, picture.thumbWidth, picture.thumbHeight, true);
                picture.bitmap.recycle();
                msg.thumbData = bmpToByteArray(thumbBmp);
            }
        }

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction用于唯一标识一个请求
        if (picture!=null)
        req.transaction = buildTransaction("img");
        req.message = msg;
        // 发送到聊天界面 —— WXSceneSession，发送到朋友圈 —— WXSceneTimeline
        req.scene = picture.isFriend? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * bitmap to 微信要的bytes
     */
    private byte[] bmpToByteArray(final Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG at quality 100; the bytes become msg.thumbData.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        return output.toByteArray();
    }

    public void weChatLogin() {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "您的设备未安装微信", Toast.LENGTH_SHORT).show();
        } else {
            // send oauth request
            final SendAuth.Req req = new SendAuth.Req();
            // Requests the user-info scope; the state string is carried with the request so the
            // response can be matched to it.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_goodjob";
            wxApi.sendReq(req);
        }
    }
    public void customerSevice(String url) {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "您的设备未安装微信", Toast.LENGTH_SHORT).show();
        } else {
            //判断是否支持 微信客服
            if (wxApi.getWXAppSupportAPI() >= 671090490) {
                //微信开放标签里的企业id
                String corpId = "YOUR_WECHAT_CORP_ID";
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                req.corpId = corpId;//企业ID
                req.url = url;
                wxApi.sendReq(req);
            }
        }
    }

    public void pay(PayReq request) {
        // Passes the caller-built PayReq straight through, without an install check.
        wxApi.sendReq(request);
    }
}
