/*
 * Displays a contract PDF and lets the user share it. onCreate shows the bundled sample asset when
 * the "pdfUrl" extra is empty; otherwise it downloads the file with HttpDownloader, and downCall
 * loads the local copy. pdfFile holds the path that the share-to-friend option sends. The menu's
 * save option instead renders pdfView into a bitmap saved under IMG_DIR. The page, load and error
 * listener methods do nothing.
 */
package com.velrodex.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.config.AppContants;
import com.velrodex.http.HttpDownloader;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.CodeHelp;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.WeChatShare;
import com.velrodex.view.BottomShare2Menu;

import java.io.File;

public class PdfViewActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener,
        OnPageErrorListener {
    PDFView pdfView;

    /**
     * Both load paths open on this page, index 0.
     */
    Integer pageNumber = 0;
    public static final String SAMPLE_FILE = "sample.pdf";
    String filePath;
    /**
     * Path of the file shared to WeChat: the downloaded file, or a path under EXCEL_DIR for the
     * sample asset.
     */
    String pdfFile="";
    @Override
    protected void setView() {
        setContentView(R.layout.activity_pdf_view);
        ButterKnife.bind(this);
    }
    /**
     * The share menu and the WeChatShare helper are created on the first tap and reused
     * afterwards.
     */
    BottomShare2Menu share2Menu;
    WeChatShare share;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("合同预览");
        pdfView = findViewById(R.id.pdfView);
        String pdfUrl = getIntent().getStringExtra("pdfUrl");
        // No URL given means the bundled sample asset is shown.
        if(com.velrodex.utils.TextUtils.isEmpty(pdfUrl)){
            pdfView.fromAsset(SAMPLE_FILE)
                    .defaultPage(pageNumber)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .spacing(10) // in dp
                    .onPageError(this)
                    .pageFitPolicy(FitPolicy.BOTH)
                    .load();
            try {
                // The asset is opened only to check that it exists; pdfFile is set only if the
                // open succeeds, and otherwise stays "".
                getResources().getAssets().open(SAMPLE_FILE);
                pdfFile=AppContants.EXCEL_DIR+"/job.pdf";
            } catch (Exception e) {

            }
        }else{
            HttpDownloader   loader=   new HttpDownloader();
            // The download runs asynchronously, and its outcome arrives through downCall.
            loader.downfile(pdfUrl,downCall);

        }

        findViewById(R.id.tv_share2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(share2Menu == null){
                    share2Menu = new BottomShare2Menu(activity);
                }
                // The callback is replaced on every tap, so it always refers to the current share
                // helper.
                share2Menu.setCallback(new BottomShare2Menu.Callback() {
                    @Override
                    public void onSelectFriend() {
                        if(share == null) {
                            share = new WeChatShare(activity);
                        }
                        // Shares whatever pdfFile holds; "" until the file is loaded.
                        share.shareToFriend(new File(pdfFile));
                        share2Menu.recyclePopupWindow();
                    }
                    @Override
                    public void onSaveCode() {

                        // Captures pdfView as currently drawn; the fixed filename means each save
                        // replaces the previous image.
                        CodeHelp.sharePic(CodeHelp.convertViewToBitmap(pdfView), AppContants.IMG_DIR + "/pdfPic.jpg");
                        showToast("已保存到相册");
                        share2Menu.recyclePopupWindow();
                    }
                });
                share2Menu.setShowView(v);
                share2Menu.show();//让菜单显示
            }
        });

    }
    ResponseCallback<String> downCall=new ResponseCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // pdfFile is set before loading, so sharing uses the downloaded file even if rendering
            // fails.
            pdfFile = result;
            pdfView.fromFile(new File(result))
                    .defaultPage(pageNumber)
                    .onPageChange(null)
                    .enableAnnotationRendering(true)
                    .onLoad(PdfViewActivity.this)
                    .scrollHandle(new DefaultScrollHandle(PdfViewActivity.this))
                    .spacing(10) // in dp
                    .onPageError(PdfViewActivity.this)
                    .pageFitPolicy(FitPolicy.BOTH)
                    .load();
        }

        @Override
        public void onError(String message) {

        }
    };
    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }
}
