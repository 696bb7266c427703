package com.talvano.winefood.websoket;

/**
 * IM服务 返回码
 */
public class MessageType {
    /**
     * 连接
     */
    public static final int CONNECT = 0;
    /**
     * 接收聊天消息
     */
    public static final int RECEIVE_MESSAGE = 1;
    /**
     * 退出
     */
    public static final int QUIT = 2;
    /**
     * 发送聊天消息
     */
    public static final int SEND = 3;
}
