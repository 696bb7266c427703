/*
 * Copies text to the system clipboard as plain text and then shows a short confirming toast.
 */
package com.talvano.winefood.commen.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class DataUtils {

    /**
     * Puts text on the clipboard and says so.
     */
    public static void copy(Context context, String text) {
        // Null or empty text does nothing at all, so neither the clipboard nor a toast changes.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.showToast("复制成功");
    }
}
