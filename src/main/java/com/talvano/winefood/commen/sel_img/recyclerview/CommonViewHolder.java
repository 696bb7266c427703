/*
 * Holder that caches child views by id, so findViewById runs once per id; getView casts to
 * whatever view type the caller assigns.
 */
package com.talvano.winefood.commen.sel_img.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class CommonViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mView;

    public CommonViewHolder(View itemView) {
        super(itemView);
        mView = new SparseArray<>();
    }

    public <T extends View> T getView(int rid) {
        View v = mView.get(rid);
        if(v==null){
            v = itemView.findViewById(rid);
            mView.put(rid, v);
        }
        return (T) v;
    }

}
