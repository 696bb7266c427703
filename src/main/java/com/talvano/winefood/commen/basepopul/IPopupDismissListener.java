/*
 * Callback that BasePopup runs each time its window is dismissed.
 */
package com.talvano.winefood.commen.basepopul;

/**
 * 关闭
 */
public interface IPopupDismissListener {
    void onDismiss();
}
