/*
 * Full-screen dialog that fetches a code image for a user and shows it. requestData asks
 * UserController for the image, and the success callback hides the loading indicator and decodes
 * the Base64 reply into a bitmap. The views are looked up in onCreate, so the dialog must already
 * be created, for example by show, before a reply reaches the callback.
 */
package com.velrodex.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velrodex.R;
import com.velrodex.config.Config;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;
import com.lzy.okgo.model.HttpParams;

public class CodeDialog extends android.app.Dialog {

    ImageView ivCode;
    ImageView ivClose;
    ImageView ivload;

    UserController controller = new UserController();

    public CodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_dialog_layout);
        // A transparent background and a match-parent window let the layout itself draw the whole
        // screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ivCode = (ImageView) findViewById(R.id.iv_code22);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivload = (ImageView) findViewById(R.id.iv_load);

        // The loading image stays visible until a successful reply arrives; onError leaves it in
        // place.
        GlideUitl.load(getContext(), R.mipmap.ic_loading, ivload);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void requestData(String userId) {
        HttpParams params = new HttpParams();
        params.put("userId", userId);
        // Sends the user id together with the configured share-register URL as request parameters.
        params.put("url", Config.shareRegister);
        controller.getAppCode(params, codeCall, getContext());
    }

    ResponseCallback<String> codeCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            ivload.setVisibility(View.GONE);
            setCode(data);
        }

        @Override
        public void onError(String msg) {

        }
    };

    // The code image arrives as a Base64-encoded bitmap
    public void setCode(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        byte[] bitmapArray;
        // Base64.decode throws on malformed input. If the bytes do not form a supported image,
        // decodeByteArray returns null and the view shows no image.
        bitmapArray = Base64.decode(data, Base64.DEFAULT);
        Bitmap bmp = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        ivCode.setImageBitmap(bmp);
    }

}
