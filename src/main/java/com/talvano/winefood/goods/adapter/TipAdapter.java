/*
 * Renders GoodsInfo tips as item_tip_layout rows: each row shows the tip name as text and loads
 * the tip icon into the image view through GlideUtils, using the adapter's own context.
 */
package com.talvano.winefood.goods.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.goods.bean.GoodsInfo;

public class TipAdapter extends BaseQuickAdapter<GoodsInfo.TipsBean, BaseViewHolder> {

    public TipAdapter() {
        super(R.layout.item_tip_layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GoodsInfo.TipsBean item) {
        holder.setText(R.id.tv_name, item.name);
        GlideUtils.load(getContext(), item.icon, holder.getView(R.id.iv_img));
    }
}
