/*
 * Compresses images with Luban into the app cache directory and reports results through an
 * optional CallBack. The caller sets context, and optionally callBack and compressSize, before
 * calling compress, because both the builder and the cache path read context.
 */
package com.velrodex.utils;

import android.content.Context;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompress {

    public Context context;
    public CallBack callBack;
    public int compressSize = 10;  //多少kb不需要压缩

    public void compress(List<String> url, String singfile) {
        Luban.Builder builder = Luban.with(context);
        // A non-empty singfile takes precedence and the url list is ignored; otherwise the list is
        // loaded.
        if (TextUtils.isEmpty(singfile)) {
            builder.load(url);
        } else {
            builder.load(singfile);
        }
        builder.ignoreBy(compressSize)
                .setTargetDir(context.getCacheDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (callBack != null) {
                            callBack.onCompress(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        if (callBack != null) {
                            // Only the message text reaches the callback, so an exception with no
                            // message arrives as null.
                            callBack.onError(e.getMessage());
                        }
                    }
                }).launch();
    }

    public interface CallBack {
        void onCompress(File file);
        void onError(String message);
    }
}
