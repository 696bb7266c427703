/*
 * Callback that reports a chosen int position.
 */
package com.talvano.winefood.home;

public interface IChooseResult {
     void submitResult(int postion);
}
