/*
 * Message code and text that DownLoadService posts through EventBus.
 */
package com.talvano.winefood.commen.update;

public class DownEvent {
    public int what; //消息类型
    public String msg;//消息

    public DownEvent(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }
}
