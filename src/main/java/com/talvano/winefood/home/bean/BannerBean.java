/*
 * Serializable banner record whose toString returns only litpic, so anything printing it shows
 * that value.
 */
package com.talvano.winefood.home.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    public int id;
    public String title;
    public String url;
    public String litpic;

    @Override
    public String toString() {
        return litpic;
    }
}
