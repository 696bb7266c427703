package com.talvano.winefood.websoket;

import android.app.Application;

/**
 * APP 启动 和 IM 有交互的统一抽取出来
 */
public class IMCenter {

    /**
     * 启动IM
     *
     * @param application application
     * @param accessToken token
     */
    public static void IMStart(Application application, String accessToken) {
        // Both fields must be set before init, which reads Constants.application and later embeds
        // the token in login and heartbeat messages.
        Constants.application = application;
        Constants.TOKEN = accessToken;
        ImWebSocketInitUtils.getInstance().init();
    }

    /**
     * 停止
     *
     * @param application application
     */
    public static void IMStop(Application application) {
        // Also clears the singleton, so a later getInstance builds a fresh service that needs init
        // again.
        ImWebSocketBackgroundService.getInstance(application).stopHeartBeat();
    }

    /**
     * @param application 发送 login IM指令
     */
    public static void login(Application application) {
        // Sends nothing and returns false until a connection has started the heartbeat.
        ImWebSocketBackgroundService.getInstance(application).sendText(String.format("{\"type\":\"login\",\"token\":\"%s\"}", Constants.TOKEN));
    }

}
