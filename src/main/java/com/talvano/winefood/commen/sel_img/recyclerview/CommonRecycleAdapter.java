/*
 * Generic RecyclerView adapter base: subclasses map a position to a view type, a view type to a
 * layout, and bind each item in convert. Holders are made by inflating that layout, passing it
 * through the resizeView hook and wrapping it in a CommonViewHolder. Binding hands convert the
 * item at that position from the list given to the constructor.
 */
package com.talvano.winefood.commen.sel_img.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    private List<T> mData;
    public Context mContext;
    private LayoutInflater mInflater;

    /**
     * Null until setItemClickListener is called, so subclasses check it before each call.
     */
    public OnImageItemClickListener<T> mItemClickListener;

    public void setItemClickListener(OnImageItemClickListener<T> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public CommonRecycleAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(context);
    }


    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = getLayoutId(viewType);
        // Inflating against parent without attaching gives the view layout params, which
        // resizeView overrides read and change.
        final View itemView = mInflater.inflate(layoutId, parent,false);
        resizeView(itemView);
        return new CommonViewHolder(itemView);
    }

    public void resizeView(View itemView) {

    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    abstract public int getLayoutId(int viewType);

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    public abstract void convert(CommonViewHolder holder, T item, int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    public abstract int getItemType(int realPosition);
}
