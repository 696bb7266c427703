/*
 * Binds each GoodsHashBean of a goods record to an item_rz_layout row, showing its channel, hash
 * and contract address as text. The two copy icons are registered as child-click views, so the
 * owning screen handles copying through the adapter's child-click listener.
 */
package com.talvano.winefood.goods.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvano.winefood.R;
import com.talvano.winefood.goods.bean.GoodsInfo;

public class LinkAdapter extends BaseQuickAdapter<GoodsInfo.GoodsHashBean, BaseViewHolder> {

    public LinkAdapter() {
        super(R.layout.item_rz_layout);
        addChildClickViewIds(R.id.iv_copy_hash, R.id.iv_copy_ad);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoodsInfo.GoodsHashBean item) {
        holder
                .setText(R.id.tv_link_name, item.channel)
                .setText(R.id.tv_hash_info, item.hash)
                .setText(R.id.tv_ad_info, item.contract_addr)
        ;
    }
}
