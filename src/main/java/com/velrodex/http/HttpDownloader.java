/*
 * Downloads a file into AppContants.EXCEL_DIR and reports the saved path or an error back on the
 * main thread. downfile creates the target file, then fetches and writes the file on a new thread,
 * and sends what=1 or what=0 to handler; handler then calls onSuccess(path) or onError("").
 * callback and path are fields that each downfile call overwrites, and handler reads them when the
 * message arrives. getInputStream is a separate blocking helper that uses a plain
 * HttpURLConnection.
 */
package com.velrodex.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velrodex.config.AppContants;
import com.velrodex.utils.FileUtil;
import com.velrodex.utils.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDownloader {

    private URL url = null;
    ResponseCallback callback;
    String path;
    FileUtil fileUtils = new FileUtil();
    int success = 1;
    int error = 0;
    int status;
    /**
     * Bound to the main looper so callbacks run on the UI thread; what equal to success (1) gives
     * onSuccess with the stored path, and any other value gives onError with an empty message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == success) {
                callback.onSuccess(path);
            } else {
                callback.onError("");
            }
        }
    };

    public void downfile(String urlStr, ResponseCallback callback) {
        this.callback = callback;
        // An empty URL is reported as what=0, the error value, and no thread is started.
        if (TextUtils.isEmpty(urlStr)) {
            handler.sendEmptyMessage(0);
            return;
        }
        // Example: "files/report.xlsx" yields "report.xlsx"; with no slash, lastIndexOf gives -1,
        // so the whole string is used.
        String fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        path = AppContants.EXCEL_DIR + "/" + fileName;
        FileUtil.createFile(path);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .url(urlStr)
                        .build();
                InputStream is = null;
                try {
                    Response response = new OkHttpClient().newCall(request).execute();
                    // A non-2xx HTTP status ends the download with an error and writes nothing.
                    if (!response.isSuccessful()) {
                        handler.sendEmptyMessage(error);
                        return;
                    }
                    is = response.body().byteStream();
                    // A null result from write2SDFromInput is reported as a failed write.
                    if (fileUtils.write2SDFromInput(path, is) == null) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(success);
                    }
                } catch (IOException e) {
                    status = error;
                    handler.sendEmptyMessage(error);
                } finally {
                    // Runs for every outcome once the body stream was opened; a failure to close
                    // only sets status.
                    if (is != null)
                        try {
                            is.close();
                        } catch (IOException e) {
                            status = error;
                        }
                }

            }
        }).start();

    }

    /**
     * Blocks the calling thread; returns null after printing the stack trace when the URL is
     * malformed, while other I/O failures propagate to the caller.
     */
    public InputStream getInputStream(String urlString) throws IOException {
        InputStream inputStream = null;
        HttpURLConnection httpConn;
        try {
            url = new URL(urlString);
            httpConn = (HttpURLConnection) url.openConnection();
            inputStream = httpConn.getInputStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

}
