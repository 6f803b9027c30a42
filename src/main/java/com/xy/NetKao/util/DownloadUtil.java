/*
 * One lazily created instance shares a single OkHttpClient and one main-thread Handler across
 * downloads. Each download enqueues a request and streams the body to disk in 8 KB chunks on
 * OkHttp's thread. On the way it posts a progress report at most every 500 ms, then a last report
 * marked finished, then the success call.
 */
package com.xy.NetKao.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file through OkHttp into saveDir + fileName. Progress and success are reported on
 * the main thread; a failure is reported on the download thread (MainActivity's onDownloadFailed
 * hands it on to the UI thread).
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    /**
     * One client is reused for every download, so downloads share its connection pool.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DownloadUtil getInstance() {
        // Created on the first call and reused after that.
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir);
                // Creates saveDir and any missing parents. The result is not checked: a folder
                // that cannot be made shows up as an IOException when the file is opened.
                dir.mkdirs();
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body goes to the catch block, and from there
                    // to onDownloadFailed.
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    // contentLength is -1 when the server sends no length; it is passed on
                    // unchanged in the progress reports.
                    long total = body.contentLength();
                    long current = 0;
                    long lastBytes = 0;
                    long lastTime = SystemClock.elapsedRealtime();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            current += len;
                            long now = SystemClock.elapsedRealtime();
                            // Allows at most one report per 500 ms; eachBytes and intervalTime are
                            // the bytes and milliseconds since the last report, e.g. 400,000 bytes
                            // in 500 ms.
                            if (now - lastTime >= 500) {
                                post(listener, progress(current, total, current - lastBytes, now - lastTime, false));
                                lastBytes = current;
                                lastTime = now;
                            }
                        }
                    }
                    // The last report sets both current and total to the bytes written, so it
                    // reads as complete even when the length was unknown.
                    post(listener, progress(current, current, 0, 0, true));
                    // Posted on the same Handler after the last progress report, so the listener
                    // sees finished progress before success.
                    handler.post(listener::onDownloadSuccess);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Called directly on OkHttp's thread, unlike the success path.
                    listener.onDownloadFailed();
                }
            }
        });
    }

    private void post(OnDownloadListener listener, ProgressInfo info) {
        handler.post(() -> listener.onDownloading(info));
    }

    private static ProgressInfo progress(long current, long total, long eachBytes, long intervalTime, boolean finish) {
        ProgressInfo info = new ProgressInfo();
        info.setCurrentbytes(current);
        info.setContentLength(total);
        info.setEachBytes(eachBytes);
        info.setIntervalTime(intervalTime);
        info.setFinish(finish);
        return info;
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(ProgressInfo progressInfo);

        void onDownloadFailed();
    }
}
