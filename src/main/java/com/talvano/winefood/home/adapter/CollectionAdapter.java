/*
 * Binds goods cards for a home list, each with a countdown to its sale start that ticks every
 * second. Each new list set through setNewInstance stops the old Timer and schedules a fresh
 * MyTask at once and then every 1000 ms. The task moves itself onto the main thread, counts down
 * each item's totalTime in place, and sends one message per running item. The handler turns each
 * message into a payload rebind that refreshes only the status headers and text, while convert
 * does the full bind, images included. The Goods fields isPause, totalTime and show_txt are shared
 * between the ticking task and binding. destroy stops the ticking.
 */
package com.talvano.winefood.home.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.commen.utils.TimeUtils;
import com.talvano.winefood.home.bean.Goods;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CollectionAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> implements LoadMoreModule {

    /**
     * A message with what 1 carries the adapter position in arg1 and rebinds that row with an
     * "update" payload. That takes the partial branch of onBindViewHolder, so no images are
     * reloaded.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 1) {
                notifyItemChanged(msg.arg1, "update");
            }
        }
    };
    /**
     * Created in setNewInstance and released in destroy. A cancelled TimerTask can't be scheduled
     * again, so each restart needs a new task.
     */
    private Timer mTimer;
    private MyTask mTask = new MyTask();

    public CollectionAdapter() {
        super(R.layout.item_collection_home_layout);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payload means a full bind through convert. A payload only re-evaluates the header
        // visibility and the countdown or status text.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Goods goods = getItem(position);
            if (goods.is_show_reserve == 1) {//倒计时
                holder.setVisible(R.id.ll_top, false).setVisible(R.id.ll_hot, true);
            } else {//即将开售/火热开售
                holder.setVisible(R.id.ll_top, true).setGone(R.id.ll_hot, true);
            }
            if (!goods.isPause) {
                // The countdown shows only while 0 < totalTime < 86,400,000 ms (24 hours). For
                // example, 90,000 ms passes 90 seconds to TimeUtils.getTime. Outside that window
                // ll_top is hidden and ll_hot is gone.
                if (goods.totalTime > 0 && goods.totalTime < 24 * 60 * 60 * 1000) {
                    if (goods.is_show_reserve == 1) {
                        holder.setText(R.id.tv_status, "即将开售 " + TimeUtils.getTime(goods.totalTime / 1000));
                    } else {
                        holder.setText(R.id.tv_tip, "即将开售 " + TimeUtils.getTime(goods.totalTime / 1000));
                    }
                } else {
                    holder.setVisible(R.id.ll_top, false).setGone(R.id.ll_hot, true);
                }
            } else {
                // For paused items, show_txt decides the headers: an empty text hides ll_top and
                // removes ll_hot.
                if (goods.is_show_reserve == 0) {//即将开售
                    if (TextUtils.isEmpty(goods.show_txt)) {
                        holder.setVisible(R.id.ll_top, false).setGone(R.id.ll_hot, true);
                    } else {
                        holder.setText(R.id.tv_tip, goods.show_txt);
                        holder.setVisible(R.id.ll_top, true).setGone(R.id.ll_hot, true);
                    }
                } else {//火热
                    if (TextUtils.isEmpty(goods.show_txt)) {
                        holder.setVisible(R.id.ll_top, false).setGone(R.id.ll_hot, true);
                    } else {
                        holder.setText(R.id.tv_status, goods.show_txt);
                    }
                }
            }
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Goods goods) {
        // Assumes is_limit and biz are non-null, since equals and field access are called on them
        // directly; a missing show_type shows the 2D icon.
        holder.setText(R.id.tv_tip, goods.show_txt).setText(R.id.tv_name, goods.goods_name).setText(R.id.tv_xl, goods.is_limit).setImageResource(R.id.iv_show_type, "3D".equals(goods.show_type) ? R.mipmap.icon_change_3d : R.mipmap.icon_change_2d)
                .setText(R.id.tv_num, goods.is_limit.equals("限量") ? goods.goods_num + "份" : "").setText(R.id.tv_company, goods.biz.biz_name).setText(R.id.tv_price, "￥" + goods.goods_price);
        if (goods.is_show_reserve == 1) {//倒计时
            holder.setVisible(R.id.ll_top, false).setVisible(R.id.ll_hot, true);
        } else {//即将开售/火热开售
            holder.setVisible(R.id.ll_top, true).setGone(R.id.ll_hot, true);
        }
        // Repeats the status rules of the payload branch. In addition, a hot item with text here
        // also shows ll_hot and removes ll_top.
        if (!goods.isPause) {
            if (goods.totalTime > 0 && goods.totalTime < 24 * 60 * 60 * 1000) {
                if (goods.is_show_reserve == 1) {
                    holder.setText(R.id.tv_status, "即将开售 " + TimeUtils.getTime(goods.totalTime / 1000));
                } else {
                    holder.setText(R.id.tv_tip, "即将开售 " + TimeUtils.getTime(goods.totalTime / 1000));
                }
            } else {
                holder.setVisible(R.id.ll_top, false).setGone(R.id.ll_hot, true);
            }
        } else {
            if (goods.is_show_reserve == 0) {//即将开售
                if (TextUtils.isEmpty(goods.show_txt)) {
                    holder.setVisible(R.id.ll_top, false).setGone(R.id.ll_hot, true);
                } else {
                    holder.setText(R.id.tv_tip, goods.show_txt);
                    holder.setVisible(R.id.ll_top, true).setGone(R.id.ll_hot, true);
                }
            } else {//火热
                if (TextUtils.isEmpty(goods.show_txt)) {
                    holder.setVisible(R.id.ll_top, false).setGone(R.id.ll_hot, true);
                } else {
                    holder.setText(R.id.tv_status, goods.show_txt);
                    holder.setVisible(R.id.ll_hot, true).setGone(R.id.ll_top, true);
                }
            }
        }
        GlideUtils.load(getContext(), goods.biz.biz_logo, holder.getView(R.id.iv_logo));
        // The goods image gets rounded top corners with the qb_px_15 dimension as radius; the
        // issuer logo loads plainly.
        GlideUtils.loadTopCorner(getContext(), goods.lit_pic, holder.getView(R.id.iv_goods), getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_15));
    }

    @Override
    public void setNewInstance(@Nullable List<Goods> list) {
        super.setNewInstance(list);
        destroy();
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTask == null) {
            mTask = new MyTask();
        }
        mTimer.schedule(mTask, 0, 1000);
    }

    /**
     * Drops pending row messages and posted task runs, then cancels the task and the timer, and
     * purge clears the cancelled task. A java.util.Timer thread keeps running until it is
     * cancelled, so this must be called once the list goes away.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    public class MyTask extends TimerTask {

        @Override
        public void run() {
            // The Timer thread only hands the tick to the main thread, where the list is replaced
            // and bound, so the size and the posted positions stay current.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mHandler.post(this);
                return;
            }
            // An empty list skips the tick but leaves the timer scheduled.
            if (getData().isEmpty()) return;
            int size = getData().size();
            for (int i = 0; i < size; i++) {
                Goods goods = getData().get(i);
                // A running item loses 1000 ms per tick. When the remainder reaches 0 or below, it
                // is marked paused and given hot-sale text. For example, 1,500 ms leaves 500 and
                // keeps running; the next tick goes below zero and flips it.
                if (!goods.isPause) {
                    long remaining = goods.totalTime - 1000;
                    if (remaining <= 0) {
                        goods.isPause = true;
                        goods.totalTime = 0;
                        goods.show_txt = "火热开售中";
                    }
                    goods.totalTime = remaining;
                    // One message goes out per running item, including on the tick it flips to
                    // paused, so its row shows the new text.
                    Message message = mHandler.obtainMessage(1);
                    message.arg1 = i;
                    message.obj = goods;
                    mHandler.sendMessage(message);
                } else {
                    // Paused items with time left keep counting down without rebinding. Once under
                    // 24 hours they run again, for example 86,400,500 ms ticks to 86,399,500 and
                    // enters the countdown window.
                    if (goods.totalTime > 0) {
                        goods.totalTime -= 1000;
                        if (goods.totalTime < 24 * 60 * 60 * 1000) {
                            goods.isPause = false;
                        }
                    }
                }
            }
        }
    }
}
