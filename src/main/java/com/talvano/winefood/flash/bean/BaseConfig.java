/*
 * Holds configuration values as public strings plus a nested picture bean; FlashPresent turns the
 * whole object into a Gson JSON string and copies several fields into SharedPref.
 */
package com.talvano.winefood.flash.bean;

import java.io.Serializable;

public class BaseConfig implements Serializable{

    public String img_url;
    public String notice_url;
    public String reg_help_url;
    public String api_version;
    public String api_url;
    public String reg_agreement;
    public String privacy_agreement;
    public String privacy_url;
    public PicsBean pics;

    public static class PicsBean implements Serializable{

        public String login_pics;
        public String open_pics;
    }
}
