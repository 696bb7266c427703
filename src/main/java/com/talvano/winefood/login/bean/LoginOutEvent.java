package com.talvano.winefood.login.bean;

/**
 * Posted when the user has logged out.
 */
public class LoginOutEvent {
}
