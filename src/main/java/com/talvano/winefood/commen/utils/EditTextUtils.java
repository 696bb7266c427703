/*
 * Restricts EditText input with character filters and checks password and amount strings against
 * regular expressions. Each setter replaces the field's filter array with a character filter
 * followed by a LengthFilter. The length limit is 40 characters unless a maxSize is passed.
 */
package com.talvano.winefood.commen.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextUtils {
    /**
     * 输入框只允许输入字母和汉字
     */

    public static void setEditTextInhibitInputZhongChat(EditText editText, int maxSize) {
        // setFilters discards any filters set earlier on this field.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int arg1, int arg2, Spanned arg3, int arg4, int arg5) {
                Pattern p = Pattern.compile("[^a-zA-Z\u4E00-\u9FA5]");
                Matcher matcher = p.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        }, new InputFilter.LengthFilter(maxSize)});
    }

    /**
     * 输入框只允许输入字母、数字和汉字
     */

    public static void setEditTextInhibitInputNumZhongChat(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int arg1, int arg2, Spanned arg3, int arg4, int arg5) {
                // Same drop-all rule, with ASCII digits also allowed.
                Pattern p = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");
                Matcher matcher = p.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        }, new InputFilter.LengthFilter(40)});
    }

    /**
     * 输入框只允许输入字母、数字和汉字
     */

    public static void setEditTextInhibitInputNumZhongChat(EditText editText, int maxSize) {
        // maxSize replaces the fixed 40-character limit of the overload above.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int arg1, int arg2, Spanned arg3, int arg4, int arg5) {
                Pattern p = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]");
                Matcher matcher = p.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        }, new InputFilter.LengthFilter(maxSize)});
    }

    /**
     * 输入框禁止输入表情、特殊字符和中文
     */

    public static void setEditTextInhibitInputNumChat(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int arg1, int arg2, Spanned arg3, int arg4, int arg5) {
                // Only ASCII letters and digits pass, so Chinese, emoji and punctuation are all
                // dropped.
                Pattern p = Pattern.compile("[^a-zA-Z0-9]");
                Matcher matcher = p.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        }, new InputFilter.LengthFilter(40)});
    }

    /**
     * 输入框禁止输入表情和中文
     */

    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int arg1, int arg2, Spanned arg3, int arg4, int arg5) {
                // Letters, digits and the listed ASCII and full-width punctuation pass. Anything
                // else, such as a space or an emoji, drops the insertion.
                Pattern p = Pattern.compile("[^a-zA-Z0-9`~!@#$%^&*()+=|{}';',\\[\\].~！@#￥%……&（）——+|{}【】‘；:”“’。，、]");
                Matcher matcher = p.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                } else {
                    return null;
                }
            }
        }, new InputFilter.LengthFilter(40)});
    }


    /**
     * 判断是否是由字母和数字组成且大写、小写、数字都至少有一个 长度不小于8的密码，例如 A1b2C3d4
     */
    public static boolean isLetterDigit(String str) {
        boolean flagNum = false;
        boolean digit = false;
        boolean aZ = false;
        boolean AZ = false;
        boolean isRight = true;
        // Strings shorter than 8 characters skip the scans and fail, because flagNum stays false.
        if (str.length() >= 8) {
            flagNum = true;
        }
        if (flagNum) {
            // Each loop stops at the first match. Character.isDigit and isUpperCase also accept
            // non-ASCII characters, so only the final regex limits the result to ASCII letters and
            // digits.
            for (int i = 0; i < str.length(); i++) {
                if (Character.isDigit(str.charAt(i))) {
                    digit = true;
                    isRight = true;
                    break;
                }
                isRight = false;
            }
            for (int i = 0; i < str.length(); i++) {
                if (Character.isUpperCase(str.charAt(i))) {
                    AZ = true;
                    isRight = true;
                    break;
                }
                isRight = false;
            }
            for (int i = 0; i < str.length(); i++) {
                if (Character.isLowerCase(str.charAt(i))) {
                    aZ = true;
                    isRight = true;
                    break;
                }
                isRight = false;
            }
        }
        if (!isRight || !digit || !AZ || !flagNum || !aZ) {
            return false;
        } else {
            // "A1b2C3d4" returns true, and "abcdefg1" fails because it has no uppercase letter.
            // "A1b2C3d!" passes the scans but fails this regex.
            return str.matches("^[a-zA-Z0-9]+$");
        }
    }


    /* *****************************************************
     * 判断输入的是否为纯数字或纯数字两位小数
     */
    public static boolean isOnlyPointNumber(String number) {
        // Requires one or more digits, an optional dot, then at most two digits. "12", "12." and
        // "12.34" match; "12.345", ".5" and "" do not.
        Pattern pattern = Pattern.compile("^\\d+\\.?\\d{0,2}$");
        Matcher matcher = pattern.matcher(number);
        // 判断传来的字符串是否是纯数字数字
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

}
