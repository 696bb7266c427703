package com.talvano.winefood.commen.sel_img;

/**
 * @desc 给自定义pop用的监听
 */
public interface OnSelectImgPopListener {
    int TYPE_CAMERA = 1; //相机
    int TYPE_SELECT = 2; //图片选择器
    int TYPE_SELECT_SYS = 3; //系统选择器
    /**
     * type is one of TYPE_CAMERA, TYPE_SELECT or TYPE_SELECT_SYS.
     */
    void takePhoto(int type);
}
