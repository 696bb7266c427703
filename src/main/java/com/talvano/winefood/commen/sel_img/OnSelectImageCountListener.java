/*
 * Callback carrying the current list of selected image paths plus one path, sent when the image
 * adapter's selection changes.
 */
package com.talvano.winefood.commen.sel_img;

import java.util.ArrayList;

/**
 * @desc 已选择图片数量
 */
public interface OnSelectImageCountListener {
    void onSelectImageList(ArrayList<String> imageList, String path);
}
