/*
 * Generic response envelope for IModel, where isNull checks the data payload through Kits.Empty.
 * It returns no error message and never flags an auth or business error.
 */
package com.talvano.winefood.commen.bean;

import com.talvano.winefood.commen.kit.Kits;
import com.talvano.winefood.commen.net.IModel;

public class NetResult<T> implements IModel {
    public int code;
    public String msg;

    public T data;

    public String timestamp;

    @Override
    public boolean isNull() {
        return Kits.Empty.check(data);
    }

    @Override
    public boolean isSuccess() {
        // Only code 1 counts as success; 0 or any other value is failure.
        return code == 1;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        return false;
    }
}
