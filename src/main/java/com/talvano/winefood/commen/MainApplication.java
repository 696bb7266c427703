/*
 * Application subclass that sets up app-wide services at startup and counts started activities to
 * tell foreground from background. attachBaseContext installs multidex and registers both this
 * class and the ActivityManager singleton for activity lifecycle callbacks. onCreate then sets up
 * toasts, MMKV, the XApi network provider, a VM policy, the global RxJava error handler and push
 * pre-init. Crash reporting, upgrades and full push setup run only after the stored "is_agree"
 * flag equals 1. restartApplication wipes stored preferences except a few carried-over keys and
 * relaunches the app's launch activity.
 */
package com.talvano.winefood.commen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.log.XLog;
import com.talvano.winefood.commen.mvp.ActivityManager;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.net.NetProvider;
import com.talvano.winefood.commen.net.RequestHandler;
import com.talvano.winefood.commen.net.XApi;
import com.talvano.winefood.commen.push.PushHelper;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.home.activity.HomeActivity;
import com.talvano.winefood.home.activity.UpgradeActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.ui.UILifecycleListener;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onStart and onStop; 0 means the app is in the background.
     */
    private int activityStartCount = 0;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before anything else so classes held in secondary dex files can load.
        MultiDex.install(this);
        // Registering here puts both callbacks in place before onCreate and before any activity is
        // created.
        this.registerActivityLifecycleCallbacks(this);
        this.registerActivityLifecycleCallbacks(ActivityManager.getInstance());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        MMKV.initialize(this);
        initNetProvider();
        // On API 24 and above, the current VM policy is replaced with one built from an empty
        // builder, so no VM checks are enabled.
        if (Build.VERSION.SDK_INT>=24){
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        initRxjava();

        // Pre-init runs without consent; the rest of push setup waits for the flag checked below.
        PushHelper.preInit(this);
        initPushSDK();
    }

    public void initPushSDK() {
        // Consent defaults to 0, so nothing below runs until something stores 1 under "is_agree"
        // (restartApplication does).
        boolean isAgree = SharedPref.getInstance(this).getInt("is_agree", 0) == 1;
        XLog.e("MSG",isAgree+"同意-");
        if (isAgree) {
            initBugly();
        }
        // In the main process push init runs on a new background thread; in any other process it
        // runs synchronously on the calling thread.
        if (isAgree && PushHelper.isMainProcess(this)) {
            new Thread(() -> {
                PushHelper.init(getApplicationContext());
                XLog.e("开始初始化");
            }).start();
        } else if (isAgree) {
            PushHelper.init(getApplicationContext());
        }
    }

    private void initBugly() {
        // 自动初始化
        Beta.autoInit = true;
        // 设置是否开启自动检查更新升级功能
        Beta.autoCheckUpgrade = false;

        // Every Beta setting is assigned before Bugly.init, which is called last in this method.
        Beta.largeIconId = R.mipmap.icon_app_logo;
        Beta.smallIconId = R.mipmap.icon_app_logo;
        // Upgrade packages are stored in the public Downloads directory.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = true;
        // 设置更新弹窗默认展示的Activity
        Beta.canShowUpgradeActs.add(HomeActivity.class);
        // The dialog lifecycle hooks only log; onResume does nothing.
        Beta.upgradeDialogLifecycleListener = new UILifecycleListener<UpgradeInfo>() {
            @Override
            public void onCreate(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d("MSG", "onCreate");
            }

            @Override
            public void onStart(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d("MSG", "onStart");
            }

            @Override
            public void onResume(Context context, View view, UpgradeInfo upgradeInfo) {
            }

            @Override
            public void onPause(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d("MSG", "onPause");
            }

            @Override
            public void onStop(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d("MSG", "onStop");
            }

            @Override
            public void onDestroy(Context context, View view, UpgradeInfo upgradeInfo) {
                Log.d("MSG", "onDestory");
            }
        };
        // Any non-null strategy opens UpgradeActivity. Because it starts from the application
        // context, FLAG_ACTIVITY_NEW_TASK is required.
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
                if (strategy != null) {
                    Intent intent = new Intent();
                    intent.setClass(MainApplication.this.getApplicationContext(), UpgradeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        };

        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Reports upload only from the main process, whose name equals the package name. A name
        // such as "pkg:push" gives false, and an unreadable name (null) gives true.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            // 崩溃时回调，返回的map中的数据会整合到崩溃上报中
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStackTrace) {
                // The key "user" carries the stored phone and "user_name" the stored user_name
                // value.
                Map<String, String> map = new LinkedHashMap<String, String>();
                // Values are read at crash time, so they reflect the current login; missing keys
                // become empty strings.
                SharedPref instance = SharedPref.getInstance(context);
                String phone = instance.getString("phone", "");
                String userName = instance.getString("user_name", "");
                map.put("user", phone);
                map.put("user_name", userName);
                return map;
            }

            // 如果存在Extra Data信息则放入该方法的返回值中
            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStackTrace) {
                // No extra binary data is attached to crash reports.
                return null;
            }
        });
        // 初始化
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);

    }

    /**
     * Logging follows MConfig.LOG. Progress dispatch is off, both timeouts are 0, and no
     * interceptors, cookie jar, request handler or HTTPS changes are supplied. handleError returns
     * false for every error.
     */
    private void initNetProvider() {
        NetProvider provider = new NetProvider() {

            @Override
            public boolean configLogEnable() {
                return MConfig.LOG;
            }

            @Override
            public boolean dispatchProgressEnable() {
                return false;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }

            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }
        };

        XApi.registerProvider(provider);

    }

    private void initRxjava() {
        // Global sink for RxJava errors that no subscriber received; without a handler, RxJava
        // would send them to the thread's uncaught handler.
        RxJavaPlugins.setErrorHandler(throwable -> {
            try {
                //RxJava2对于ErrorCallback未被处理的处理
                Throwable error = throwable;
                // Undeliverable errors are unwrapped so the checks below see the original error.
                if (throwable instanceof UndeliverableException) {
                    error = error.getCause();
                }
                // 网络,线程
                if (error instanceof IOException) {
                    return;
                }
                if (error instanceof InterruptedException) {
                    return;
                }
                // bugs
                if (error instanceof NullPointerException ||
                        error instanceof IllegalArgumentException) {
                    // Likely programming errors are handed to the current thread's
                    // uncaught-exception handler instead of being swallowed.
                    Thread.currentThread()
                            .getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(),
                                    error);
                    return;
                }
                if (error instanceof IllegalStateException) {
                    Thread.currentThread()
                            .getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(),
                                    error);
                    return;
                }
                if (error instanceof InterruptedIOException) {
                    Thread.currentThread()
                            .getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(),
                                    error);
                    return;
                }
                // Any other error is only logged.
                Log.e("MainApp", "accept: ", error);
            } catch (Exception e) {
                Log.e("MainApp", "ErrorHandler捕获未知类型异常", e);
            }
        });
    }

    /**
     * Assumes ActivityManager reports a current activity, which supplies the context for
     * preferences and the relaunch.
     */
    public static void restartApplication() {
        Activity activity = ActivityManager.getInstance().currentActivity();
        ActivityManager.getInstance().finishAllActivity(activity.getClass());
        //退出应用
        SharedPref instance = SharedPref.getInstance(activity);
        // phone and use_app (default 1) are read before clear() so they survive the wipe. is_agree
        // and need_reLogin are then set to 1.
        String phone = instance.getString("phone", "");
        int use_app = instance.getInt("use_app", 1);
        instance.clear();
        instance.putInt("is_agree", 1);
        instance.putString("phone", phone);
        instance.putInt("need_reLogin", 1);
        instance.putInt("use_app", use_app);
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // CLEAR_TOP plus finishing the current activity leaves the launch activity as the entry
        // point.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(launchIntent);
        activity.finish();
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process name, NUL-terminated. trim() strips characters up to
            // U+0020, which includes NUL, so "app:push\0" becomes "app:push".
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when opening or reading the file throws.
        return null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // A count going from 0 to 1 marks the app entering the foreground.
        activityStartCount++;
        if (activityStartCount == 1) {
            XLog.e("MSG", "进入前台");
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // A count returning to 0 marks the app going to the background.
        activityStartCount--;
        if (activityStartCount == 0) {
            XLog.e("MSG", "进入后台");
        }
    }

    /**
     * A value above 0 means at least one activity is started.
     */
    public int getActivityStartCount() {
        return activityStartCount;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
