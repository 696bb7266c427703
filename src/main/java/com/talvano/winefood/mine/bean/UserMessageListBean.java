package com.talvano.winefood.mine.bean;

import java.io.Serializable;

/**
 * 用户系统消息
 */

public class UserMessageListBean implements Serializable{
    public String id;//消息id
    public String title;//消息标题
    public String content;//消息内容
    public String created;//创建时间
    /**
     * "1" means read and "0" means unread.
     */
    public String is_read;//是否已读1已读0未读
    public String read_time;//阅读时间
    public String from;//消息来源
    public String is_sys;//是否是系统消息
}
