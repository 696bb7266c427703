package com.talvano.winefood.mine.bean;

/**
 * The reply to a new avatar. Smallest compiling form: the [Mine] issue completes it.
 */
public class UserInfoAvatarBean {
}
