/*
 * Serializable holder for the about page's logo and about text.
 */
package com.talvano.winefood.mine.bean;

import java.io.Serializable;

/**
 * 关于页面信息
 */

public class BaseIndexAboutBean implements Serializable{
    public String logo;
    public String aboutTxt;
}
