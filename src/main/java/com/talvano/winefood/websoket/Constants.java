package com.talvano.winefood.websoket;

import android.app.Application;

/**
 * Static holders set by IMCenter.IMStart; the service reads both, so they must be set before init
 * runs.
 */
public class Constants {

    /**
     * 存放Application 是 Application实例 服务启动需要
     */
    public static Application application;

    /**
     * TOKEN
     */
    public static String TOKEN;
}
