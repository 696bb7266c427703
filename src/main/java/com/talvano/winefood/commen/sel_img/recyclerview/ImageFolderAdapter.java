/*
 * Lists image folders in a single layout, each row showing the folder name, its image count and a
 * cover loaded from the album path; tapping a row reports the folder to the click listener with
 * type 0.
 */
package com.talvano.winefood.commen.sel_img.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.sel_img.bean.ImageFolderBean;

import java.util.List;

public class ImageFolderAdapter extends CommonRecycleAdapter<ImageFolderBean> {

    public ImageFolderAdapter(Context context, List<ImageFolderBean> data) {
        super(context, data);
    }

    @Override
    public int getItemType(int realPosition) {
        // Every row uses the same view type, so getLayoutId returns the folder layout.
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.image_item_list_folder;
    }


    @Override
    public void convert(CommonViewHolder holder, final ImageFolderBean bean, final int position) {
        View v_item = holder.getView(R.id.ll_item);
        TextView tv_folder_name = holder.getView(R.id.tv_folder_name);
        TextView tv_size = holder.getView(R.id.tv_size);
        ImageView iv_folder = holder.getView(R.id.iv_folder);
        tv_folder_name.setText(bean.getName());
        // The count is the size of the folder's image list followed by 张, so 12 images shows as
        // 12张.
        tv_size.setText(bean.getImages().size() + "张");

        Glide.with(mContext).load(bean.getAlbumPath()).into(iv_folder);
        v_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(bean, 0, position);
                }
            }
        });
    }
}
