/*
 * write2SDFromInput and getApkFile both go through createFile, which makes missing parent folders
 * and an empty file before any writing. getApkFile and getApkAbsolutePath use the same external
 * downloads folder. Only the path version falls back to internal storage when external storage is
 * unavailable.
 */
package com.velrodex.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for downloads; APK files live in the app's external download folder.
 */
public class FileUtil {

    /**
     * Copies the stream into the file at path; null when the write fails.
     */
    public File write2SDFromInput(String path, InputStream input) {
        File file = createFile(path);
        // Only the output stream is closed here; the input stays open for the caller to close.
        try (OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[4 * 1024];
            int len;
            // Copies in 4 KiB chunks until read returns -1 at the end of the stream.
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates the file and its folders if missing.
     */
    public static File createFile(String path) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            if (!file.exists()) file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A creation failure is only logged, and the File is still returned even though it may not
        // exist.
        return file;
    }

    /**
     * The file of that name in the APK folder (created empty if missing); null without storage.
     */
    public static File getApkFile(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) return null;
        return createFile(new File(dir, fileName).getAbsolutePath());
    }

    public static String getApkAbsolutePath(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Falls back to the internal files folder, so unlike getApkFile this never yields null.
        if (dir == null) dir = context.getFilesDir();
        return new File(dir, fileName).getAbsolutePath();
    }

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }
}
