/*
 * Click callback carrying the clicked item and two position indices.
 */
package com.talvano.winefood.commen;

public interface OnNodeClickListener<T> {
    void onClick(T t,int position,int lPosition);
}
