/*
 * Builds a mini-program card and hands it to the WeChat app through the OpenSDK. The constructor
 * creates the IWXAPI and registers the app id once per instance. shareApp first checks that WeChat
 * is installed, then wraps a WXMiniProgramObject in a WXMediaMessage with an optional JPEG
 * thumbnail, and sends it as a SendMessageToWX request.
 */
package com.velrodex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrodex.config.Config;

import java.io.ByteArrayOutputStream;

/**
 * Shares a page of the WeChat mini program to a chat, through the same OpenSDK app id as
 * WeChatShare.
 */
public class SmallApp {
    private Context context;
    private IWXAPI wxApi;

    public SmallApp(Context context) {
        this.context = context;
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * path is the mini-program page with its query; thumb is the card picture.
     */
    public void shareApp(String path, Bitmap thumb, String title) {
        // Without WeChat installed nothing is sent: a short toast is shown and the method returns.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(context, "您的设备未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // Shown by WeChat versions that cannot open mini programs.
        miniProgramObj.webpageUrl = Config.H5_HOST;
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        // No separate description is taken, so the title fills both fields of the card.
        msg.description = title;
        // A null thumb leaves thumbData unset, and the card is sent without a picture.
        if (thumb != null) {
            msg.thumbData = bmpToByteArray(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is appended, so requests sent in different milliseconds
        // carry distinct transaction strings.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a single chat rather than to the timeline or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private byte[] bmpToByteArray(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compresses at JPEG quality 85 on every call, whatever the bitmap's size; the returned
        // array holds the whole JPEG.
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, output);
        return output.toByteArray();
    }
}
