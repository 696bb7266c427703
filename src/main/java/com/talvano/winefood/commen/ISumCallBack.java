/*
 * Callback that receives four summary values as strings in one call.
 */
package com.talvano.winefood.commen;

public interface ISumCallBack {
    void total(String hegeliang, String hegelv,String jiancelv,String managejiancestr);
}
