package com.talvano.winefood.commen.view;

import android.text.TextWatcher;

/**
 * A TextWatcher for those who only want afterTextChanged.
 */
public abstract class AddGoodsTextWatcher implements TextWatcher {

    /**
     * Both callbacks are left empty, so subclasses implement only afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
