package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the scan kit's result (the scan kit needs a camera device). Smallest compiling form: the [Mine] issue completes this stand-in.
 */
public class HmsScan implements Parcelable {
    public String showResult;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showResult);
    }
}
