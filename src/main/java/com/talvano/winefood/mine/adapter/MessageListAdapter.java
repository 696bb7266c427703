/*
 * Fills item_message_list_layout rows from UserMessageListBean items. Each row gets an unread
 * marker driven by is_read, plus the title, the creation time and the content rendered as HTML.
 */
package com.talvano.winefood.mine.adapter;

import android.text.Html;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.utils.StringUtils;
import com.talvano.winefood.mine.bean.UserMessageListBean;

/**
 * 消息适配器
 */

public class MessageListAdapter extends BaseQuickAdapter<UserMessageListBean, BaseViewHolder> {
    public MessageListAdapter() {
        super(R.layout.item_message_list_layout);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, UserMessageListBean item) {
        // Only an is_read that StringUtils.toInt turns into 1 hides the marker; "0" and any other
        // value leave it visible.
        if (StringUtils.toInt(item.is_read)==1){
            holder.setVisible(R.id.iv_unread,false);
        }else {
            holder.setVisible(R.id.iv_unread,true);
        }
        holder.setText(R.id.tv_title,item.title);
        holder.setText(R.id.tv_time,item.created);
        // Parsed as HTML, so tags in the content format the text instead of appearing literally.
        holder.setText(R.id.tv_info,Html.fromHtml(item.content));
    }
}
