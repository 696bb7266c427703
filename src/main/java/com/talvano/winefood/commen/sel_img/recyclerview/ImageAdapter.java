/*
 * Grid adapter for picking images, with an optional camera cell first. Each cell is a square sized
 * from the screen width in the constructor and applied through resizeView. In single mode a tap on
 * an image goes to the click listener. In multi mode the check mark toggles selection through
 * imageSelect, which edits both the image's flag and the shared path list, and the cell is then
 * rebound. Taps on the camera cell and on images report type 0, 1 or 2 to tell the cases apart.
 */
package com.talvano.winefood.commen.sel_img.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.sel_img.OnSelectImageCountListener;
import com.talvano.winefood.commen.sel_img.SelectImageActivity;
import com.talvano.winefood.commen.sel_img.bean.ImageBean;
import com.talvano.winefood.commen.utils.DensityUtil;
import com.talvano.winefood.commen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends CommonRecycleAdapter<ImageBean> {

    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_PIC = 1;

    private OnSelectImageCountListener mSelectImageListener;//图片选张数监听接口

    private boolean mSingle;//是否单选
    private boolean mCamera;//是否显示拍照按钮

    /**
     * The caller's list is kept and edited in place, so the caller sees every add and remove.
     */
    private ArrayList<String> mSelPathList;
    private int mSize = 0;

    public ImageAdapter(Context context, List<ImageBean> data, ArrayList<String> selPathList, boolean single, boolean camera) {
        super(context, data);
        this.mSelPathList = selPathList;
        this.mSingle = single;
        this.mCamera = camera;
        //计算图片的尺寸
        int screenWidth = DensityUtil.getScreenWidth(context);
        // Four cells per row with 2dp taken off each: on a 1080-pixel-wide screen where 2dp
        // converts to 6 pixels, 1080 / 4 − 6 = 264 pixels a side.
        mSize = screenWidth / 4 - DensityUtil.dp2px(context, 2f);
    }

    public void setSelectImageCountListener(OnSelectImageCountListener listener) {
        mSelectImageListener = listener;
    }

    @Override
    public void resizeView(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = mSize;
        lp.height = mSize;
        view.setLayoutParams(lp);
    }

    @Override
    public int getItemType(int position) {
        // Only position 0, and only when the camera cell is enabled, uses the camera layout; every
        // other position is a picture.
        if (mCamera && position == 0) {
            return TYPE_CAMERA;
        }
        return TYPE_PIC;
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_CAMERA) {
            return R.layout.image_sel_item_list_camera;
        }
        return R.layout.image_sel_item_list_image;
    }

    @Override
    public void convert(CommonViewHolder holder, final ImageBean image, final int position) {
        // The holder's view type decides which view ids exist in the inflated layout.
        int type = holder.getItemViewType();
        if (type == TYPE_CAMERA) {
            //拍照形式
            View flItem = holder.getView(R.id.fl_item);
            flItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The camera cell reports no image, with type 0.
                        mItemClickListener.onItemClick(null, 0, position);
                    }
                }
            });
        } else {
            //图片形式
            final ImageView imageView = holder.getView(R.id.iv_image);
            ImageView ivSelected = holder.getView(R.id.iv_selected);
            final View mask = holder.getView(R.id.mask);

            //绑定图片
            Glide.with(mContext).load(image.getPath()).into(imageView);
            // Single mode hides the check mark and clears its listener, so only taps on the image
            // register.
            if (mSingle) {
                ivSelected.setVisibility(View.GONE);
                ivSelected.setOnClickListener(null);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(image, 1, position);
                        }
                    }
                });

            } else {
                // Holders are reused, so the check mark and mask are restored from the image's own
                // flag on each bind.
                ivSelected.setSelected(image.isSelect());
                mask.setVisibility(image.isSelect() ? View.VISIBLE : View.GONE);
                ivSelected.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imageSelect(image, ivSelected, mask);
                        // Rebinding the cell redraws it from the flag imageSelect just changed.
                        notifyItemChanged(position);
                    }
                });

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(image, 2, position);
                        }
                    }
                });
            }
        }
    }

    /**
     * 图片选择或者取消后 设置显示处理
     *
     * @param image      被点击的图片，如果图片路径没有在原来集合中，就添加， 如果已经存在，就移除
     * @param ivSelected
     * @param mask
     */

    private void imageSelect(ImageBean image, ImageView ivSelected, View mask) {
        // Deselecting always succeeds and removes the path from the list.
        if (image.isSelect()) {//已经选中
            image.setSelect(false);
            mSelPathList.remove(image.getPath());
            ivSelected.setSelected(false);
            mask.setVisibility(View.GONE);
        } else {//未选择
            // A new selection is accepted only while fewer than MAX_SIZE paths are held; when
            // exactly MAX_SIZE are held the image stays unselected and a toast reports the limit.
            if (mSelPathList.size() < SelectImageActivity.MAX_SIZE) {
                image.setSelect(true);
                mSelPathList.add(image.getPath());
                ivSelected.setSelected(true);
                mask.setVisibility(View.VISIBLE);
            } else if (mSelPathList.size() == SelectImageActivity.MAX_SIZE) {
                ToastUtils.showToast("最多只能选择" + SelectImageActivity.MAX_SIZE + "个图片");
            }
        }

        //通知改变
        if (mSelectImageListener != null) {
            // The listener is told on every toggle, including a refused one, with the current list
            // and the tapped path.
            mSelectImageListener.onSelectImageList(mSelPathList, image.getPath());
        }
    }
}
