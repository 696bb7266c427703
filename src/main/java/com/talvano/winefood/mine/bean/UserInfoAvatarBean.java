package com.talvano.winefood.mine.bean;

/**
 * The reply to a new avatar: where the stored picture is served.
 */
public class UserInfoAvatarBean {
    public String avatar;

    /**
     * Returns the public field as it stands, null when never set.
     */
    public String getAvatar() {
        return avatar;
    }
}
