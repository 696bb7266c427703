/*
 * Goods entry that is also a leaf in the adapter library's node tree: getChildNode returns null,
 * so it has no children of its own. GoodsCalendar adds these objects as its children, and
 * CollectionHomeFragment opens the goods detail screen with id when one is tapped.
 */
package com.talvano.winefood.home.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

public class Goods extends BaseNode implements Serializable {
    public String lit_pic;
    public boolean isPause = true;
    public String goods_price;
    public String show_txt;//藏品提示
    public String show_type;//可提示 0   可显示倒计时 1
    public String statusDesc;//藏品提示内容
    public String id;//商品id
    public String goods_name;
    public BizBean biz;
    public int status;
    public int cate_id;//0 特卖 1预约
    public String cate_name;
    public long totalTime;//倒计时
    public String open_time;//出售时间
    public int is_reserve;//是否预约
    public int is_show_reserve;//是否显示预约按钮
    public int goods_num;//库存
    public String goods_desc;
    public String is_limit;//0 不限购 > 0 限购

    /**
     * Null here means this node has no children in the node tree.
     */
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public static class BizBean implements Serializable{
        public int biz_id;
        public String biz_name;
        public String goods_num;
        public String biz_logo;
    }
}
