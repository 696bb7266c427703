/*
 * Request codes sent with permission requests and settings screens, so that result callbacks can
 * tell which request is answering.
 */
package com.talvano.winefood.commen.permission;

public class PermissionConst {

    /**
     * Not final: checkSettingSystemPermission and checkSettingAlertPermission overwrite it with
     * the last code they were given, so it is shared mutable state.
     */
    public static int REQUEST_CODE_PERMISSION = 0x99;

    public static final int REQUEST_CODE_SCAN_ONE = 1;

    /**
     * 请求存储卡读写权限
     */
    public static final int REQUEST_STORAGE = 0xEA;

    /**
     * 请求位置权限
     */
    public static final int REQUEST_LOCATION = 0xEC;
    /**
     * 请求 打开摄像机权限
     */
    public static final int REQUEST_CAMERA = 0xEE;
    /**
     * 请求 打开手机权限
     */
    public static final int REQUEST_PHONE = 0xF0;
    /**
     * 请求录制视频权限
     */
    public static final int REQUEST_RECORD_AUDIO = 0xF2;
    /**
     * 请求 存储卡读 权
     */
    public static final int REQUEST_STORAGE_READ = 0xF6;
    /**
     * 请求 摄像机 权限
     */
    public static final int REQUEST_CAMERA_ONLY = 0xF8;
}
