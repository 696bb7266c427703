/*
 * Field-less class, so an instance conveys nothing beyond its type.
 */
package com.talvano.winefood.home.bean;

public class ConnectEvent {
}
