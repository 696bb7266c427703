/*
 * Has the same shape as IPopupDismissListener; BasePopup's setter takes that type.
 */
package com.talvano.winefood.commen.basepopul;

/**
 * 关闭
 */
public interface IPopupListener {
    void onDismiss();
}
