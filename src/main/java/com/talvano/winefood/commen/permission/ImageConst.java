package com.talvano.winefood.commen.permission;

/**
 * 获取网络/本地/拍摄图片常量
 */
public class ImageConst {

    /**
     * 拍照
     */
    public static final int REQUEST_SHOOT = 61;

    /**
     * 系统图库选择图片
     */
    public static final int REQUEST_GALLERY_SYS = 62;

    /**
     * 调用微选图片
     */
    public static final int REQUEST_GALLERY = 63;

    /**
     * 图片裁剪
     */
    public static final int REQUEST_CROP = 64;

    /**
     * 从本地选择图片返回结果
     */
    public static final int RESULT_GALLERY = 65;

    /**
     * 拍照完成 返回结果  待编辑
     */
    public static final int RESULT_GALLERY_SHOOT = 66;

    /**
     * 图片编辑
     */
    public static final int REQUEST_EDIT = 67;

    /**
     * 图片编辑完成
     */
    public static final int RESULT_EDIT = 68;

    /**
     * 选择本地其他文件
     */
    public static final int REQUEST_FILE_SYS = 69;
}
