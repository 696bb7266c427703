/*
 * Serializable holder for a version-check reply: message, update URL, and old and new version
 * strings.
 */
package com.talvano.winefood.mine.bean;

import java.io.Serializable;

/**
 * 检查更新
 */

public class BaseIndexCheckVersion implements Serializable{
    public String msg;
    public String update_url;
    public String version;
    public String new_version;
}
