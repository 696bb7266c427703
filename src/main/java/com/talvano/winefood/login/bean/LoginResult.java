package com.talvano.winefood.login.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as the server sends it on login and with the user info.
 */
public class LoginResult implements Serializable {
    public String token;
    public UserBean user;
    public List<Wallet> wallet;
    public Dot dot;

    /**
     * Saved under "user" as Gson JSON and read back by the mine screens.
     */
    public static class UserBean implements Serializable {
        public String mobile;
        public String nickname;
        public String avatar;
        public int calendar_subscribe;
        /**
         * A string, not an int; RealNameActivity sets it to "1" once verification succeeds.
         */
        public String is_real;
    }

    public static class Wallet implements Serializable {
        public int is_default;
        public String address;
    }

    /**
     * Counts of unseen items, shown as red dots.
     */
    public static class Dot implements Serializable {
        public int order;
        public int collection;
        public int msg;
        public int setting;
    }
}
