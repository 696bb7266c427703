/*
 * Day node whose children are its Goods list; getChildNode returns null until initChild has run,
 * and each later run rebuilds the children from list.
 */
package com.talvano.winefood.home.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

public class GoodsCalendar extends BaseNode {
    public String day;
    public List<Goods> list;
    public int calendar_subscribe;

    private List<BaseNode> child;

    /**
     * Reuses the same child list object, so a caller already holding it sees the new contents.
     */
    public void initChild(){
        if(child == null){
            child = new ArrayList<>();
        }else {
            child.clear();
        }

        if(list != null){
            child.addAll(list);
        }
    }
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return child;
    }
}
