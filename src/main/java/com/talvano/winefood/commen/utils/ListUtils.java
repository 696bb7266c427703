/*
 * Splits lists into fixed-size chunks and refreshes BaseQuickAdapter-backed RecyclerViews without
 * notifying during a layout pass. While the view is computing layout, the notify call is posted to
 * run afterward; otherwise it runs at once, and any exception is swallowed.
 */
package com.talvano.winefood.commen.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * 平均分割      list，例如：把list<String>分割为每5个String一个list
     * @param list 原始集合
     * @param targetSize 要分割的每个集合的成员数
     */
    public static <T> List<List<T>> splitList(List<T> list, int targetSize){
        int listSize = list.size();
        // Ceiling division: 12 items with targetSize 5 give 3 chunks, [0,5), [5,10) and [10,12).
        // An empty list gives none, and a targetSize of 0 throws ArithmeticException.
        int bigSize = (listSize + targetSize - 1) / targetSize;
        List<List<T>> bigList = new ArrayList<>(bigSize);
        List<T> subList = null;
        for (int i = 0; i < bigSize; i++) {
            // subList returns views backed by the original list, so structurally changing the
            // original afterwards invalidates every chunk.
            subList = list.subList(i*targetSize,
                    (i+1)*targetSize>listSize?listSize:(i+1)*targetSize);
            bigList.add(subList);
        }
        return bigList;
    }

    /**
     * 刷新所有数据  带避免 recyclerView 崩溃
     */
    public static void notifyDataSetChanged(final RecyclerView recyclerView, final BaseQuickAdapter adapter) {
        // RecyclerView throws IllegalStateException when notified while computing layout, so the
        // call is deferred to the view's message queue. A null view skips this check and notifies
        // directly.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            //recyclerView正在运算
            recyclerView.post(() -> adapter.notifyDataSetChanged());
        } else {
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 刷新所有数据  带避免 recyclerView 崩溃
     */
    public static void setNetEmpty(final RecyclerView recyclerView, final BaseQuickAdapter adapter) {
        // Same body as notifyDataSetChanged.
        if (recyclerView != null && recyclerView.isComputingLayout()) {
            //recyclerView正在运算
            recyclerView.post(() -> adapter.notifyDataSetChanged());
        } else {
            try {
                adapter.notifyDataSetChanged();
            } catch (Exception ignored) {
            }
        }
    }

    public static void notifyItemChanged(final RecyclerView recyclerView, final BaseQuickAdapter adapter, final int index) {
        // Nothing happens when recyclerView is null.
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Only LinearLayoutManager and its subclasses get the visibility check. With no items
            // both visible positions are -1, so any non-negative index returns early.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                int lastItemPosition = llm.findLastVisibleItemPosition();
                int firstItemPosition = llm.findFirstVisibleItemPosition();
                //如果该条不在视图范围内，直接return
                if (index < firstItemPosition || index > lastItemPosition) {
                    return;
                }
            }
            if (recyclerView.isComputingLayout()) {
                //recyclerView正在运算
                recyclerView.post(() -> adapter.notifyItemChanged(index));
            } else {
                try {
                    adapter.notifyItemChanged(index);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
