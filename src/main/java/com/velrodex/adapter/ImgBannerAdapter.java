/*
 * Shows zoomable images from a list of URLs in a banner and lets the user save one to the gallery
 * with a long press. A long press opens a confirm dialog and keeps the image URL in the dialog's
 * action field. Confirming starts a download through HttpDownloader, and the shared callback then
 * inserts the downloaded file into the media store, asks the media scanner to index it and shows a
 * toast. The tap listener passed to setPhotoTapListener is attached to each page as it is bound.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.dialog.AlertDialog;
import com.velrodex.http.HttpDownloader;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.ToastUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImgBannerAdapter extends BannerAdapter<String, ImgBannerAdapter.BannerViewHolder> {

    PhotoViewAttacher.OnPhotoTapListener photoTapListener;
    Context context;
    /**
     * Holds the most recently built dialog, and positiveListener reads the URL from it, so the URL
     * is set before the dialog is shown.
     */
    AlertDialog alertDialog;
    HttpDownloader httpDownloader;


    public void setPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener photoTapListener) {
        this.photoTapListener = photoTapListener;
    }

    public ImgBannerAdapter(List<String> datas, Context context) {
        //设置数据
        super(datas);
        this.context = context;
        httpDownloader = new HttpDownloader();
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        PhotoView imageView = new PhotoView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String url, int position, int size) {
        GlideUitl.load(context, url, holder.imageView);
        // Read at bind time, so setPhotoTapListener must be called before pages are bound for them
        // to get it.
        holder.imageView.setOnPhotoTapListener(photoTapListener);
        holder.imageView.setOnLongClickListener(new ImageDownloadCall(url));
    }

    class ImageDownloadCall implements View.OnLongClickListener {
        String url;

        public ImageDownloadCall(String action) {
            url = action;
        }

        @Override
        public boolean onLongClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("是否保存图片？");

            builder.setNegativeButton("取消", negativeListener);
            builder.setPositiveButton("确定", positiveListener);
            alertDialog = builder.create();
            alertDialog.action = url;
            alertDialog.show();

            // Returning false leaves the long press unconsumed.
            return false;
        }
    }

    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    };
    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            // The dialog is dismissed first, then the URL stored on it when it was built is
            // downloaded.
            httpDownloader.downfile(alertDialog.action, callback);
        }
    };
    ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String url) {
            // The string passed to onSuccess is used as a local file path. insertImage copies that
            // file into the images collection under the file's name, with no description.
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), url, new File(url).getName(), null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            MediaScannerConnection.scanFile(context, new String[]{url}, null, null);
            ToastUtil.getInstance().show("已保存相册");
        }

        @Override
        public void onError(String msg) {
            ToastUtil.getInstance().show("保存失败，请稍后再试");
        }
    };

    class BannerViewHolder extends RecyclerView.ViewHolder {
        PhotoView imageView;

        public BannerViewHolder(@NonNull PhotoView view) {
            super(view);
            this.imageView = view;
        }
    }

}
