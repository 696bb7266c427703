/*
 * Message envelope: Gson fills type, and fills content as T.
 */
package com.talvano.winefood.websoket;

import java.io.Serializable;

public class SoketResult<T> implements Serializable {

    public String type;
    public T content;
}
