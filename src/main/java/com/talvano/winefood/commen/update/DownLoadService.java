/*
 * Downloads a file over HTTP GET into a given local file on the IntentService worker thread and
 * reports progress, success or failure as DownEvent posts on EventBus. startDown records each
 * request in the static mCache set and skips one already held, so the same task is not queued
 * twice. down removes its entry once it finishes, fails or stops, letting the same URL be started
 * again. Progress is sent after each buffer written, as a whole percent of the reported length.
 */
package com.talvano.winefood.commen.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.talvano.winefood.commen.log.XLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownLoadService extends IntentService {

    private static final String TAG = "DownLoadService";

    //反馈的消息
    public static final int MSG_BIND = 1;//第一次绑定
    public static final int MSG_PROGRESS = 2;//下载进行中
    public static final int MSG_SUCCESS = 3;//下载成功完成
    public static final int MSG_FAIL = 4;//下载失败
    public static final int MSG_STOP = 5;//停止下载
    public static final int MSG_STOP_OK = 6;//已停止下载
    /**
     * Shared between callers of startDown and the worker thread, hence the synchronized wrapper;
     * membership relies on DownLoadTask equality, since removal builds a fresh task from the URL.
     */
    public static Set<DownLoadTask> mCache = Collections.synchronizedSet(new HashSet<DownLoadTask>());

    private static DownLoadTask mTask;
    private static final String KEY_PATH = "filepath";
    private static final String KEY_URL = "url";

    private boolean mStop = false;

    public DownLoadService() {
        super("DownLoadService");
    }


    /**
     * 开始下载
     *
     * @param context
     */
    public static void startDown(Context context, File path, String url) {
        Intent intent = new Intent(context, DownLoadService.class);
        intent.putExtra(KEY_PATH, path);
        intent.putExtra(KEY_URL, url);
        mTask = new DownLoadTask(url);
        // A request equal to one still pending or running returns here without starting the
        // service.
        if (!mCache.isEmpty() && mCache.contains(mTask)) {
            XLog.d("SingleDownFragment", "返回");
            return;
        }
        mCache.add(mTask);
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // 下载地址
        String url = intent.getStringExtra(KEY_URL);
        // 本地apk路径
        File file = (File) intent.getSerializableExtra(KEY_PATH);
        // Reset per request so a stop from an earlier download does not cancel this one.
        mStop = false;
        down(file, url);
    }

    private void down(File file, String url) {
        InputStream is = null;
        OutputStream fos = null;
        try {
            URL netUrl = new URL(url);

            HttpURLConnection urlConnection = (HttpURLConnection) netUrl.openConnection();
            //设置连接超时时间
            urlConnection.setConnectTimeout(30 * 1000);
            //设置请求方式
            urlConnection.setRequestMethod("GET");

            //开始下载
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // getContentLength returns -1 when the server gives no length; then no progress
                // events are sent but the download still completes.
                long contentLength = urlConnection.getContentLength();

                long lenLocal = 0;//已下载的长度
                byte[] buffer = new byte[1024];

                is = urlConnection.getInputStream();
                fos = new FileOutputStream(file);
                // Reads 1024-byte chunks until read returns -1 at end of stream.
                while (is != null) {
                    int len = is.read(buffer);
                    if (len != -1) {
                        fos.write(buffer, 0, len);

                        lenLocal += len;
                        if (mStop) {        //停止下载
                            Log.d(TAG, "执行终止命令");
                            file.delete();
                            mCache.remove(new DownLoadTask(url));
                            break;
                        } else if (contentLength > 0) {        //如顺序进行
                            // lenLocal is a long, so the product does not overflow on large files;
                            // 512000 of 1024000 bytes gives 51200000 / 1024000 = 50.
                            long progress = lenLocal * 100 / contentLength;
                            sendReBack(MSG_PROGRESS, progress + "");
                        }
                    } else {
                        break;
                    }
                }
                if (mStop) {
                    sendReBack(MSG_STOP_OK, "");
                } else {
                    // Success posts the absolute path so receivers can locate the file.
                    sendReBack(MSG_SUCCESS, file.getAbsolutePath());//下载成功
                    mCache.remove(new DownLoadTask(url));
                }
            } else {//下载失败
                file.delete();
                sendReBack(MSG_FAIL, "");
                mCache.remove(new DownLoadTask(url));
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendReBack(MSG_FAIL, "");
            mCache.remove(new DownLoadTask(url));
            // The file may be partial here, and deleting it keeps a broken download from being
            // left behind.
            if (file != null && file.exists()) {
                file.delete();
            }
        } finally {
            // Both streams are closed whatever the outcome; close errors are ignored.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
            }
        }
    }

    private void sendReBack(int msgType, String msg) {
        EventBus.getDefault().post(new DownEvent(msgType, msg));
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
