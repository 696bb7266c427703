/*
 * Binds one on-chain record per row, showing its channel, hash and contract address. Taps on the
 * two icons in the row are passed to the host's item-child click listener with the tapped view, so
 * the host can tell which icon was hit by its id.
 */
package com.talvano.winefood.order.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvano.winefood.R;
import com.talvano.winefood.order.bean.ShopOrderDetailBean;

public class OrderDetailAuthAdapter extends BaseQuickAdapter<ShopOrderDetailBean.GoodsBean.HashBean, BaseViewHolder> {
    public OrderDetailAuthAdapter() {
        super(R.layout.item_rz_layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ShopOrderDetailBean.GoodsBean.HashBean item) {

        holder.setText(R.id.tv_link_name, item.channel)
                .setText(R.id.tv_hash_info, item.hash)
                .setText(R.id.tv_ad_info, item.contract_addr);

        // The listener is looked up when the tap happens and relies on the host having registered
        // one. The position is read from the holder at that moment rather than captured at bind
        // time, so it stays right after rows shift.
        holder.getView(R.id.iv_copy_hash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(OrderDetailAuthAdapter.this, v, holder.getAdapterPosition());

            }
        });
        holder.getView(R.id.iv_copy_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(OrderDetailAuthAdapter.this, v, holder.getAdapterPosition());
            }
        });
    }
}
