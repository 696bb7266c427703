/*
 * Renders each user order as a list row. The status area switches between a payment countdown
 * group and a single status label, then the row is filled with order number, goods name, merchant
 * name, amount and two images loaded through GlideUtils. Implementing LoadMoreModule lets the host
 * list append further pages at the bottom.
 */
package com.talvano.winefood.order.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.order.bean.UserOrderListBean;

public class OrderListAdapter extends BaseQuickAdapter<UserOrderListBean, BaseViewHolder> implements LoadMoreModule {
    public OrderListAdapter() {
        super(R.layout.item_order_list_layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserOrderListBean item) {
        // Status 0 with time above 0 shows the countdown. Status 0 with time at or below 0 shows a
        // fixed closed label, and any other status shows the server's statusDesc. Every branch
        // sets both views, because a recycled row may still carry the other state's visibility.
        if (item.status == 0) {
            if (item.time > 0) {
                holder.setGone(R.id.tv_order_state, true);
                holder.setVisible(R.id.group_no, true);
                holder.setText(R.id.tv_time, "等待付款，剩余" + (item.timeStr));
            } else {
                holder.setGone(R.id.group_no, true);
                holder.setVisible(R.id.tv_order_state, true);
                holder.setText(R.id.tv_order_state,"已关闭");
            }

        } else {
            holder.setGone(R.id.group_no, true);
            holder.setVisible(R.id.tv_order_state, true);
            holder.setText(R.id.tv_order_state, item.statusDesc);
        }

        // item.goods and item.biz are dereferenced without checks, so each order must carry both.
        holder.setText(R.id.tv_order_no, item.order_no);
        holder.setText(R.id.tv_good, item.goods.goods_name);
        holder.setText(R.id.tv_company,item.biz.biz_name);
        holder.setText(R.id.tv_cost,"￥"+item.amount);

        GlideUtils.load(getContext(),item.goods.lit_pic,holder.getView(R.id.iv_good));
        GlideUtils.load(getContext(),item.biz.logo,holder.getView(R.id.iv_company));

    }
}
