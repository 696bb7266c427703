/*
 * Plain holder of one picture entry's id, title, link and per-device picture addresses.
 */
package com.talvano.winefood.flash.bean;

public class FlashPic {

    public String id;
    public String title;
    public String link_url;
    public String ios_pic;
    public String android_pic;
    public String ipad_pic;

}
