package com.talvano.winefood.commen.sel_img.recyclerview;

/**
 * The position is the row index captured when the cell was bound.
 */
public interface OnImageItemClickListener<T> {

    /**
     * 图片点击事件回调
     *
     * @param data
     * @param type 0:文件夹 1：单选图片 2：多选图片
     */
    void onItemClick(T data, int type, int position);
}
