/*
 * Event carrying one position value; CollectionFragment posts it without setting one, so the
 * position is 0.
 */
package com.talvano.winefood.home.bean;

public class ChangeEvent {
    private int postion;

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public int getPostion() {
        return postion;
    }
}
