package com.talvano.winefood.commen.utils;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * The number in str, or 0 when it is empty or not a whole number.
     */
    public static int toInt(String str) {
        try {
            // Catching Exception also covers a null str, which fails on trim.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Hides the middle four digits of an 11-digit phone number: 13812345678 gives 138****5678.
     */
    public static String changPhoneNumber(String phone) {
        // Anything other than exactly 11 characters, null included, comes back unchanged.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
