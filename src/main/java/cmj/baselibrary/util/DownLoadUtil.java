/*
 * Downloads a URL into a folder under external storage. The HTTP transfer runs on a new thread
 * while the calling thread blocks waiting for it. The file name comes from the URL's last path
 * segment, and a successful write is followed by a media scan broadcast so the file shows up in
 * galleries.
 */
package cmj.baselibrary.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到外部存储的目录 dir 下（网络在工作线程中进行，调用方等待结果）
 */
public class DownLoadUtil {

    public static boolean down(String dir, String url) {
        if (TextUtils.isEmpty(url)) return false;
        // A one-element array lets the worker lambda pass its outcome back to this method's local
        // scope.
        final boolean[] result = new boolean[1];
        final File target = new File(new File(Environment.getExternalStorageDirectory(), dir), fileName(url));
        Thread thread = new Thread(() -> result[0] = download(url, target));
        thread.start();
        try {
            // Waits at most 30 seconds; a result that has not yet been written reads as false.
            thread.join(30000);
        } catch (InterruptedException e) {
            return false;
        }
        if (result[0]) {
            // 通知相册刷新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target));
            AppUtils.getApp().sendBroadcast(intent);
        }
        return result[0];
    }

    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        // With no last segment, the current time in milliseconds becomes the name; a name without
        // a dot gets .png appended, so a path ending in photo is saved as photo.png.
        if (TextUtils.isEmpty(name)) name = String.valueOf(System.currentTimeMillis());
        if (!name.contains(".")) name = name + ".png";
        return name;
    }

    private static boolean download(String url, File target) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            // Any status other than 200 fails without creating the file.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            InputStream in = conn.getInputStream();
            try {
                return FileUtils.writeStream(in, target);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
