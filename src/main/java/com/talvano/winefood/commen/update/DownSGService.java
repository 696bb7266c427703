package com.talvano.winefood.commen.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.talvano.winefood.commen.log.XLog;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownSGService extends IntentService {

    private static final String TAG = "DownSGService";

    public DownSGService() {
        super("DownSGService");
    }

    /**
     * 开始下载数据
     *
     * @param context
     */
    public static void startDown(Context context) {
        // Each call queues one intent. IntentService stops itself once its queue is empty.
        Intent intent = new Intent(context, DownSGService.class);
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        getApplicationContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.d(TAG, "onDestroy");
    }

    /**
     * Start-only service, so binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
