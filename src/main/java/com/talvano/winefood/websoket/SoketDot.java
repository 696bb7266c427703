/*
 * Serializable data class holding two int fields, order and message.
 */
package com.talvano.winefood.websoket;

import java.io.Serializable;

public class SoketDot implements Serializable {
    public int order;
    public int message;


}
