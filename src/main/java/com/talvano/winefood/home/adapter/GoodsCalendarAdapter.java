/*
 * Shows goods grouped under calendar days as a two-level node list. GoodsCalendar nodes become
 * header rows showing their day text. Goods nodes become item rows with name, limit label, count
 * with "份", price with "￥", and an image with radius 15. getItemType returns 1 for Goods and 0 for
 * every other node, matching the two providers' getItemViewType values, so each node's class picks
 * its provider.
 */
package com.talvano.winefood.home.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.home.bean.Goods;
import com.talvano.winefood.home.bean.GoodsCalendar;

import java.util.List;

public class GoodsCalendarAdapter extends BaseNodeAdapter {

    public GoodsCalendarAdapter() {
        addNodeProvider(new ParentProvider());
        addNodeProvider(new ChildProvider());
    }

    @Override
    public int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof Goods) {
            return 1;
        } else {
            return 0;
        }
    }

    public static class ChildProvider extends BaseNodeProvider{

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_issue_layout;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, BaseNode data) {
            // The instanceof guard means a non-Goods node routed here binds nothing.
            if (data instanceof Goods){
                Goods goods=(Goods)data;
                holder.setText(R.id.tv_name,goods.goods_name).setText(R.id.tv_xl,goods.is_limit).
                        setText(R.id.tv_num,goods.goods_num+"份").setText(R.id.tv_price,"￥"+goods.goods_price);
                GlideUtils.loadRadius(getContext(),goods.lit_pic,holder.getView(R.id.iv_img),15);
            }
        }
    }

    public static class ParentProvider extends BaseNodeProvider{

        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_issue_header_layout;
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, BaseNode data) {
            if (data instanceof GoodsCalendar){
                GoodsCalendar day=(GoodsCalendar) data;
                holder.setText(R.id.tv_title, day.day);
            }

        }
    }
}
