/*
 * Collects the string keys used with SharedPref for login state, permission flags, photo options,
 * display switches and per-screen saved selections, plus one broadcast action name for scanner
 * input. The values must stay distinct, because two names with the same string would share one
 * stored entry; BO_ADD_GIFT and BO_R_ADD_GIFT differ only by the _r suffix. Several keys are plain
 * static fields rather than final, so code can reassign them at runtime and change which entry
 * later reads and writes use.
 */
package com.talvano.winefood.commen.cache;

/**
 * SharedPreferences所有的key
 * */
public class ShareKey {
    //移动办公 登录用户共享信息
    public static final String NEED_RE_LOGIN = "need_reLogin";
    //是否使用Mes系统
    public static final String USE_APP = "use_app";
    //有无审核权限
    public static final String FLAG_SIGN = "flag_sign";
    //强制盘点签字
    public static final String FLAG_SIGN_FORCE = "flag_sign_force";
    //是否需要拍照
    public static final String FLAG_PHOTO = "flag_photo";
    /**
     * These photo options sit under FLAG_PHOTO but are stored as separate entries.
     */
    public static final String FLAG_PHOTO_USER = "photo_user";
    public static final String FLAG_PHOTO_CUST = "photo_cust";
    public static final String FLAG_PHOTO_TIME = "photo_time";
    public static final String FLAG_PHOTO_ADDR = "photo_addr";
    //隐藏车辆数量
    public static final String FLAG_HIDE_CAR_NUM = "flag_hide_carnum";
    //隐藏仓库数量
    public static final String FLAG_HIDE_DEPOT_NUM = "flag_hide_depotnum";
    //显示仓储在途 不在途
    public static final String FLAG_CAR_DEPORT = "flag_car_deport";
    //是否可以修改销售订单折扣
    public static final String FLAG_SALE_DIS = "flag_sale_dis";
    //是否可以选择现款
    public static final String FLAG_CASH_ORDER = "flag_cash_order";
    //只接收我创建的发货单 只在签单、退货车辆上使用
    public static final String ONLY_RECEIVE = "only_receive";
    //可以接单的地点的距离
    public static final String SHOP_DISTANCE = "shop_distance";
    //是否显示货仓状态
    public static final String SHOW_DEPOT_STATE = "show_depot_state";
    //是否可以看到销售和经销商的开单进价
    public static final String PUR_PRICE_USER = "pur_price_user";
    //商品列表的类型
    public static final String GOODS_LIST_TYPE = "goods_list_type";
    //违纪销售单的商品是否显示条码
    public static final String GOODS_SHOW_BARCODE = "goods_show_barcode";
    //用户创建者
    public static String IS_ADMIN = "is_admin";
    //用户全能装车盘点
    public static String CAR_INVENTORY_CURRENT = "Car_Inventory_Current";

    //移动办公 固定的IP地址
    public static final String IP_LINK = "ip_link";
    // 跳转授权
    public static final String AUTH_FUN = "auth_fun";
    public static final String APPLY_CAR = "apply_car";

    //移动办公 用户ID
    public static String USER_ID = "user_id";
    //移动办公  退货创单
    public static String TA_ORDER_STOCK_IN = "ta_order_STOCK_IN";
    //移动办公  签单创单
    public static String TA_ORDER_STOCK_OUT = "ta_order_STOCK_OUT";
    //移动办公 t_order 留样下单
    public static String T_ORDER_ADD = "t_order_add";
    //移动办公 初始化加载选择的客户
    public static String BO_ADD = "bo_add";
    //赠品结果
    public static String BO_ADD_GIFT = "bo_add_gift";
    //退货时
    public static String BO_R_ADD = "bo_add_r";
    //赠品结果
    public static String BO_R_ADD_GIFT = "bo_add_gift_r";
    //移动办公 货仓入库 选择的货仓
    public static String DEPOT_IN_ADD = "depot_bo_add";
    //移动办公 货仓入库 选择的货仓的赠品
    public static String DEPOT_IN_ADD_GIFT = "depot_bo_add_gift";
    //货仓 入库搜索
    public static String DEPOT_IN_SEARCH = "depot_in_search";
    //货仓 出库搜索
    public static String DEPOT_OUT_SEARCH = "depot_out_search";

    //移动办公 废旧物品销售 选择的货仓 和选择的
    public static String BREAK_OVER_ADD = "break_over_add";
    /**
     * The selection and its depot id are kept under two keys, so either can be read or removed on
     * its own.
     */
    public static String BREAK_OVER_ADD_DEPOT_ID = "break_over_add_depot_id";

    //移动办公 规格过期销售 选择的货仓
    public static String BREAK_AGE_ADD = "break_age_add";
    /**
     * Same pairing as the BREAK_OVER keys, for the expired sale screen.
     */
    public static String BREAK_AGE_ADD_DEPOT_ID = "break_age_add_depot_id";

    //移动办公 费用限制 品牌 分类 人员
    public static String C_LIMIT_BRAND = "CLIMIT_Brand";
    /**
     * The stored names mix letter case and lookups are case-sensitive, so they must be written
     * exactly as declared.
     */
    public static String C_LIMIT_CLASS = "CLIMIT_class";
    public static String C_LIMIT_PEOPLE = "CLIMIT_people";

    //设置中扫码按钮监听
    public static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
}
