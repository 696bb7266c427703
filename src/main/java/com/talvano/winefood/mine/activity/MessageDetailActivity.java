/*
 * Shows one message. initData asks the presenter for the message whose id came in the intent, and
 * setInfo fills in the title, creation time and content.
 */
package com.talvano.winefood.mine.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.mine.bean.UserMessageListBean;
import com.talvano.winefood.mine.present.MessageDetailPresent;

/**
 * One message, by the "id" extra: its title, time and HTML content.
 */
public class MessageDetailActivity extends XActivity<MessageDetailPresent> {
    public TextView tvTitle;
    public TextView tvTime;
    public TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitle = findViewById(R.id.tv_title);
        tvTime = findViewById(R.id.tv_time);
        tvContent = findViewById(R.id.tv_content);
        // The id is null if the activity was launched without the extra; it is passed on
        // unchanged.
        getP().getInfo(getIntent().getStringExtra("id"));
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    public void setInfo(UserMessageListBean message) {
        tvTitle.setText(message.title);
        // The created field is shown as the server sent it, without formatting.
        tvTime.setText(message.created);
        // The content is rendered as HTML.
        tvContent.setText(Html.fromHtml(message.content));
    }

    @Override
    public MessageDetailPresent newP() {
        return new MessageDetailPresent();
    }
}
