/*
 * Result of an award request, handed to the goods view by getAward.
 */
package com.talvano.winefood.goods.bean;

public class Award {
    public String title;
    public String content;
    public int status;
    public int has_num;
}
