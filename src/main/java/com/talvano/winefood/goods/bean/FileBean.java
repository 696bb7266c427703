/*
 * Wraps a single file URL string as its only field.
 */
package com.talvano.winefood.goods.bean;

public class FileBean {
    public String file_url;
}
