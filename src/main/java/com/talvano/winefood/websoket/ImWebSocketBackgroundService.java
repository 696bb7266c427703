/*
 * Keeps one process-wide socket client that sends a heartbeat and turns incoming JSON into
 * EventBus events. initAndStartHeartBeat creates the instance and a WebSocketServiceManager, built
 * with this object as its listener, and binds it. When connection() is called, the heartbeat
 * starts and a ConnectEvent is posted; a single-thread scheduler then runs run() every 10 seconds,
 * and each run sends a pong message through sendText and schedules the next one. sendText forwards
 * only while runHeartBeat is set. stopHeartBeat clears the flag, unbinds, shuts the scheduler down
 * and clears the static instance, so the next getInstance builds a fresh object.
 */
package com.talvano.winefood.websoket;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvano.winefood.commen.log.XLog;
import com.talvano.winefood.home.bean.ConnectEvent;
import com.talvano.winefood.login.bean.LoginResult;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * IM 后台着服务
 */
public class ImWebSocketBackgroundService extends IWebSocketPage implements Runnable {

    /**
     * 定时器
     */
    private ScheduledExecutorService scheduler;

    /**
     * 处理连接服务的工具
     */
    private WebSocketServiceManager webSocketServiceManager;

    /**
     * 当前实例
     */
    private static ImWebSocketBackgroundService instance;

    /**
     * 是否循环操作
     */
    private boolean runHeartBeat = false;

    /**
     * 发送消息id
     */
    private final static int SEND_MESSAGE = 601;

    /**
     * 断开连接
     */
    private final static int DISCONNECT_MESSAGE = 602;

    /**
     * 反馈发送发送次数
     */
    private int sendGeneration;

    /**
     * 上下文
     */
    private Context context;


    /**
     * Created lazily by getGson and then reused for every message parse.
     */
    private Gson gson;

    /**
     * Only getInstance calls this; the context is kept for the WebSocketServiceManager that
     * onCreate builds.
     */
    private ImWebSocketBackgroundService(Context context) {
        this.context = context;
    }


    /**
     * 初始化并启动定时器
     *
     * @param context 上下文
     */
    public static void initAndStartHeartBeat(Context context) {
        ImWebSocketBackgroundService.getInstance(context).onCreate();
    }

    /**
     * Double-checked lazy singleton: the context from the first call after creation, or after
     * stopHeartBeat, is the one kept, and contexts passed on later calls are ignored.
     */
    public static ImWebSocketBackgroundService getInstance(Context context) {
        if (instance == null) {
            synchronized (ImWebSocketBackgroundService.class) {
                if (instance == null) {
                    instance = new ImWebSocketBackgroundService(context);
                }
            }
        }
        return instance;
    }

    /**
     * Builds and binds the manager once per instance, so a repeated initAndStartHeartBeat does
     * nothing; sendGeneration restarts at 0 with each new manager.
     */
    private void onCreate() {
        if (webSocketServiceManager == null) {
            webSocketServiceManager = new WebSocketServiceManager(this.context, this);
            // 例行启动,并且绑定服务
            webSocketServiceManager.bindService();
            sendGeneration = 0;
        }
    }

    /**
     * 启动心跳
     */
    public void startHeartBeat() {
        Log.e("imWebSocket", "启动心跳");
        runHeartBeat = true;
        // The scheduler is made once per instance and shut down by stopHeartBeat, so later calls
        // only set the flag; run() reschedules itself.
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(1);
            scheduler.schedule(this, getDelay(), TimeUnit.SECONDS);
        }
    }

    /**
     * 停止心跳
     */
    public void stopHeartBeat() {
        runHeartBeat = false;
        if (webSocketServiceManager != null) {
            webSocketServiceManager.unbindService();
        }
        // Dropping the instance means a stop followed by getInstance gives a new object, with a
        // scheduler of its own; the old one may still fire once, then its thread ends.
        if (scheduler != null) {
            scheduler.shutdown();
        }
        instance = null;
        webSocketServiceManager = null;
    }

    @Override
    public boolean sendText(String text) {
        // Before the heartbeat starts and after stopHeartBeat, nothing is sent and false is
        // returned.
        if (runHeartBeat) {
            // 日志中不输出 token
            String logText = TextUtils.isEmpty(Constants.TOKEN) || text == null ? text : text.replace(Constants.TOKEN, "***");
            XLog.e("MSG", "发送指令-" + logText);
            return webSocketServiceManager.sendText(text);
        }
        return false;
    }


    /**
     * Parses by "type": goods, reserve/common_goods and dot (as the LoginResult.Dot that
     * HomeActivity reads) are posted on EventBus; unknown or empty types and null content are
     * dropped, and parse errors are only printed.
     */
    @Override
    public void onMessageReceive(String message) {

        // Any JSON or Gson error, including a message that is not a JSON object, is caught and
        // printed, so the exception does not reach the caller.
        try {
            Gson gson = getGson();
            JSONObject json = new JSONObject(message);

            if (json.has("type")) {
                String type = json.getString("type");

                if (TextUtils.isEmpty(type)) {
                    return;
                }


                // Each branch parses the whole message again; the anonymous TypeToken subclass
                // keeps the generic argument, so Gson fills content as the specific class rather
                // than as a map.
                if (type.equals("goods")) {
                    SoketResult<SoketGoods> result = gson.fromJson(message, new TypeToken<SoketResult<SoketGoods>>() {
                    }.getType());
                    SoketGoods content = result.content;
                    if (content != null) {
                        EventBus.getDefault().post(content);
                    }
                } else if (type.equals("reserve") || type.equals("common_goods")) {
                    SoketResult<SoketReserve> result = gson.fromJson(message, new TypeToken<SoketResult<SoketReserve>>() {
                    }.getType());
                    SoketReserve content = result.content;
                    if (content != null) {
                        EventBus.getDefault().post(content);
                    }
                } else if (type.equals("dot")) {
                    SoketResult<LoginResult.Dot> result = gson.fromJson(message, new TypeToken<SoketResult<LoginResult.Dot>>() {
                    }.getType());
                    LoginResult.Dot content = result.content;
                    if (content != null) {
                        EventBus.getDefault().post(content);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connection() {
        Log.e("imWebSocket", "连接成功");
        startHeartBeat();
        EventBus.getDefault().post(new ConnectEvent());
    }

    @Override
    public void run() {
        //定时器执行内容
        if (runHeartBeat) {
            // pong:心跳指令标识
            if (sendText(defineText())) {
                // Counts only sends the manager reported as successful, for the debug log; for
                // example, the third successful beat logs 3.
                sendGeneration++;
                Log.d("imWebSocket", "发送心跳成功" + sendGeneration);
            }
            // Rescheduling happens even when the send failed, so beats continue every 10 seconds;
            // once runHeartBeat is cleared, this run does not reschedule and the chain ends.
            scheduler.schedule(this, getDelay(), TimeUnit.SECONDS);
        }
    }

    /**
     * 自定义的心跳指令
     *
     * @return String
     */
    private String defineText() {
        // The token is read at each beat, so a changed Constants.TOKEN is used from the next
        // heartbeat on.
        return String.format("{\"type\":\"pong\",\"token\":\"%s\"}", Constants.TOKEN);
    }


    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    /**
     * 心跳间隔时间
     *
     * @return 心跳间隔时间
     */
    private int getDelay() {
        // Seconds, used both for the first beat after startHeartBeat and for the gap between later
        // beats.
        return 10;
    }
}
