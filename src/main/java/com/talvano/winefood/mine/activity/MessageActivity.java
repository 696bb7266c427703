/*
 * Lists the user's messages in a RecyclerView and opens MessageDetailActivity with the tapped
 * message's id. The list request runs in onResume, and the presenter answers through
 * setMessageList or getFailInfo.
 */
package com.talvano.winefood.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.mine.adapter.MessageListAdapter;
import com.talvano.winefood.mine.bean.UserMessageListBean;
import com.talvano.winefood.mine.present.MessagePresent;

import java.util.List;

/**
 * The user's messages, reloaded on every return so a message read in its detail loses its dot.
 */
public class MessageActivity extends XActivity<MessagePresent> {
    public RecyclerView rcv;
    public View tvEmpty;
    private MessageListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rcv = findViewById(R.id.rcv);
        tvEmpty = findViewById(R.id.tv_empty);
        adapter = new MessageListAdapter();
        rcv.setLayoutManager(new LinearLayoutManager(context));
        rcv.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The tapped item's id goes in the "id" extra, which MessageDetailActivity reads.
        adapter.setOnItemClickListener((a, view, position) ->
                Router.newIntent(context).to(MessageDetailActivity.class).putString("id", adapter.getItem(position).id).launch());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs on first start, so the first load and every reload open the loading
        // dialog here.
        showLoadingDialog();
        getP().userMessageList();
    }

    public void setMessageList(List<UserMessageListBean> list) {
        // Replaces the adapter's whole list rather than appending to it.
        adapter.setNewInstance(list);
        // The empty view shows for a null list as well as an empty one: 0 items shows it, and 3
        // items hide it.
        tvEmpty.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void getFailInfo() {
        dismissLoadingDialog();
    }

    @Override
    public MessagePresent newP() {
        return new MessagePresent();
    }
}
