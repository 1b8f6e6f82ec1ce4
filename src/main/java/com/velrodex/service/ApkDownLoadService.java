/*
 * Runs only as a started service, and the extras must carry a VersionBean under the key
 * "VersionBean". The bean's version names the file and its url is fetched. When the download ends,
 * the APK goes to the system installer through a content URI. The service then stops itself,
 * whether or not a file came back.
 */
package com.velrodex.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.velrodex.bean.VersionBean;

import java.io.File;

/**
 * Downloads the new APK of the "VersionBean" VersionUpdate passes (DownloadFileTask shows the
 * progress in a notification and posts it as VersionEvent for the update dialog), then opens the
 * installer and stops.
 */
public class ApkDownLoadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VersionBean bean = (VersionBean) intent.getExtras().getSerializable("VersionBean");
        DownloadFileTask task = new DownloadFileTask(this);
        // The file name is "hg_app_" plus the version, so version 2.1 gives hg_app_2.1.apk.
        task.startDownload(new DownloadFileTask.FileInfo("hg_app_" + bean.getVersion() + ".apk", bean.getUrl()),
                new DownloadFileTask.DownloadFileTaskFinishListener() {
                    @Override
                    public void onDownloadFinished(File pDownFile) {
                        // null when the download failed or was incomplete.
                        if (pDownFile != null) {
                            install(pDownFile);
                        }
                        stopSelf();
                    }
                });
        // Not sticky: if the process is killed mid-download, the service is not restarted and the
        // download is not resumed.
        return START_NOT_STICKY;
    }

    void install(File file) {
        // The authority must match a FileProvider declared as the package name plus ".provider"
        // whose paths cover the APK's folder.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
