/*
 * Downloads one file over HTTP on a worker thread while showing an ongoing progress notification
 * and posting progress events. A caller builds a FileInfo and calls startDownload, which stores
 * the target name and listener and then runs the task. onPreExecute creates the notification on
 * the main thread. doInBackground either reuses an existing file at the target path or streams the
 * response into a temporary file and renames it. Each percentage change goes through
 * publishProgress to onProgressUpdate, and onPostExecute removes the notification, posts a final
 * 100 event and hands the file, or null on failure, to the listener.
 */
package com.velrodex.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.velrodex.R;
import com.velrodex.activity.MainActivity;
import com.velrodex.eventbean.VersionEvent;
import com.velrodex.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Generic types: URL strings go in, integer percentages are the progress values, and the
 * downloaded File is the result.
 */
public class DownloadFileTask extends AsyncTask<String, Integer, File> {


    /**
     * Notification的id
     */
    private static final int NOTIFY_ID = 1;

    /**
     * 下载的file名字
     */
    private String fileName;

    /**
     * Set by startDownload and called once from onPostExecute. It may be null, and then the
     * outcome is only signalled through the final VersionEvent.
     */
    private DownloadFileTaskFinishListener mDownFileTaskFinishListener;

    /**
     * Notification管理
     */
    private NotificationManager mNotificationManager;


    /**
     * 下载服务用通知
     */
    private Notification mNotification;


    /**
     * Used for the notification service, the file paths and the notification's activity intent,
     * and held for the whole life of the task.
     */
    private Context mContext;

    public static class FileInfo {
        public String fileName;
        public String url;

        public FileInfo(String fileName, String url) {
            this.fileName = fileName;
            this.url = url;
        }

        /**
         * Both fields must be non-empty, and startDownload rejects anything else before the task
         * runs.
         */
        public boolean isValidInfo() {
            return !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(url);
        }
    }

    public DownloadFileTask(Context context) {
        mContext = context;
    }

    /**
     * Call this at most once per instance, because AsyncTask.execute throws IllegalStateException
     * on a task that has already started. fileName is set before execute so that doInBackground
     * can read it. A null or invalid FileInfo throws IllegalArgumentException and nothing starts.
     */
    public void startDownload(FileInfo pFileInfo, DownloadFileTaskFinishListener pDownFileTaskFinishListener) {
        if (pFileInfo == null || !pFileInfo.isValidInfo()) {
            throw new IllegalArgumentException("参数 无效");
        }
        mDownFileTaskFinishListener = pDownFileTaskFinishListener;
        fileName = pFileInfo.fileName;
        execute(pFileInfo.url);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The manager must be set before buildNotification, which registers the channel through it
        // on API 26 and above.
        mNotificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        buildNotification();
        // Posts the notification at 0% so that it shows before the first byte arrives.
        updateNotification(0);
    }

    int lastValue = 0;

    /**
     * Runs on the worker thread. It returns the target file only after the stream finishes and the
     * rename succeeds; a missing temp location, a non-2xx response, any exception, a short body or
     * a failed rename all return null.
     */
    private File downLoadApk(String filePath, String url) {
        File file = null;
        File dir = FileUtil.getApkFile(mContext, "hg_app.tmp");
        if (dir == null) {
            return file;
        }
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = new OkHttpClient().newCall(request).execute();
            if (!response.isSuccessful()) {
                return file;
            }
            // contentLength is -1 when the server sends no length, which turns off the percentages
            // and the completeness check below.
            final long allFileSize = response.body().contentLength();
            inputStream = response.body().byteStream();
            byte[] buf = new byte[2048];
            int len = 0;
            long already = 0L;
            fileOutputStream = new FileOutputStream(dir);
            int lastProgress = 0;
            while ((len = inputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
                already += len;
                // Example: 2048 of 5000 bytes gives 2048*100/5000 = 40 after integer division. An
                // unknown length keeps the value at 0.
                final int value = allFileSize > 0 ? (int) (already * 100 / allFileSize) : 0;
                // Publishing only on a change means at most 100 main-thread updates instead of one
                // per 2048-byte read. With an unknown length nothing is ever published, because
                // lastProgress starts at 0.
                if (lastProgress != value) {
                    publishProgress(value);
                    lastProgress = value;
                }
            }
            fileOutputStream.flush();
            // 只有完整下载的临时文件才改名为目标文件
            if (allFileSize <= 0 || allFileSize == already) {
                // Moves the fully written temp file onto the path that doInBackground checks, so a
                // later run finds it there and skips the download.
                File temp = new File(filePath);
                if (dir.renameTo(temp)) {
                    file = temp;
                }
            }
        } catch (Exception e) {
        } finally {
            // Closing in finally releases both streams on every path, including the early returns;
            // close errors are ignored.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
        }
        return file;
    }

    @Override
    protected File doInBackground(String... strings) {
        // An existing file at the target path is returned as it is, with no network request and no
        // progress updates.
        String filePath = FileUtil.getApkAbsolutePath(mContext, fileName);
        if (FileUtil.isFileExist(filePath)) {
            return new File(filePath);
        }
        File file = downLoadApk(filePath, strings[0]);
        return file;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Runs on the main thread for each published percentage, and the same value drives both
        // the notification and the VersionEvent subscribers.
        updateNotification(values[0]);
        EventBus.getDefault().post(new VersionEvent(values[0]));
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        // The notification is always removed and a 100 event is always posted, even when file is
        // null, so callers must check the file rather than the event to detect failure.
        mNotificationManager.cancel(NOTIFY_ID);
        EventBus.getDefault().post(new VersionEvent(100));
        if (mDownFileTaskFinishListener != null) {
            mDownFileTaskFinishListener.onDownloadFinished(file);
        }
    }


    /**
     * 创建通知栏
     */
    private void buildNotification() {
        // The layout must contain the name, tv_progress and progressbar ids that this class and
        // updateNotification write to.
        RemoteViews remoteView = new RemoteViews("com.velrodex", R.layout.notification_download);
        remoteView.setTextViewText(R.id.name, "正在下载...");
        //api 26以上要写channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The builder below uses the same channel id. Creating a channel that already exists
            // changes nothing, so every task can call this.
            NotificationChannel channel = new NotificationChannel("goodjob12", "channel_name", NotificationManager.IMPORTANCE_MIN);
            mNotificationManager.createNotificationChannel(channel);
        }
        // The notification is ongoing and not auto-cancelled, so it stays until onPostExecute
        // cancels NOTIFY_ID. setOnlyAlertOnce keeps each progress re-post from alerting again, and
        // a tap opens MainActivity.
        mNotification = new NotificationCompat.Builder(mContext, "goodjob12")
                .setTicker("开始下载")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setOngoing(true)
                .setContent(remoteView)
                .setOnlyAlertOnce(true)
                .setContentIntent(PendingIntent.getActivity(mContext, 0, new Intent(mContext, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT)).build();
    }

    private void updateNotification(int contentProgress) {
        // Changes the RemoteViews held by the built notification, then re-posts under NOTIFY_ID,
        // which replaces the existing entry rather than adding a new one.
        mNotification.contentView.setTextViewText(R.id.tv_progress, contentProgress + "%");
        mNotification.contentView.setProgressBar(R.id.progressbar, 100, contentProgress, false);
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }


    /**
     * 下载完成监听
     */
    public interface DownloadFileTaskFinishListener {
        /**
         * Receives the downloaded or already existing file, or null when the download failed, and
         * is called on the main thread.
         */
        void onDownloadFinished(File pDownFile);
    }
}
