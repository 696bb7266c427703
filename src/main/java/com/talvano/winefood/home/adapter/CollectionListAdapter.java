/*
 * Binds collection rows: the count prefixed with "x" (3 shows "x3"), the goods name, the
 * collection number, the issuer's name, the goods image with rounded top corners, and the issuer
 * logo. item.goods and item.biz are dereferenced directly, so both must be set.
 */
package com.talvano.winefood.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.home.bean.CollectionBean;

public class CollectionListAdapter extends BaseQuickAdapter<CollectionBean, BaseViewHolder> implements LoadMoreModule {

    public CollectionListAdapter() {
        super(R.layout.item_collection_list_layout);
    }
    @Override
    public void convert(@NonNull BaseViewHolder holder, CollectionBean item) {
        holder.setText(R.id.tv_num,"x"+item.total_num).setText(R.id.tv_name,item.goods.goods_name).
                setText(R.id.tv_code,item.collection_no).setText(R.id.tv_company,item.biz.biz_name);
        GlideUtils.loadTopCorner(getContext(),item.goods.lit_pic,holder.getView(R.id.iv_goods),getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_15));
        GlideUtils.load(getContext(),item.biz.logo,holder.getView(R.id.iv_logo));
    }
}
