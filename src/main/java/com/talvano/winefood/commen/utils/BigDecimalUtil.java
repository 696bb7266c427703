/*
 * Static helpers for BigDecimal arithmetic, comparison and two-decimal formatting that let callers
 * pass raw text. String arguments go through isNumeric first, and text it rejects becomes "0"
 * (ZERO in stringToBig, "0.00" in toFormatString), so blank fields count as zero. Division rounds
 * with FLOOR at the caller's scale, while the string formatters round HALF_UP first.
 */
package com.talvano.winefood.commen.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class BigDecimalUtil {

    /**
     * A null, empty, "." or "-" operand becomes "0", so add("", "5") returns 5; other non-numeric
     * text still reaches new BigDecimal and throws NumberFormatException.
     */
    public static BigDecimal add(String a, String b) {
        if (!isNumeric(a)) {
            a = "0";
        }
        if (!isNumeric(b)) {
            b = "0";
        }
        BigDecimal c = new BigDecimal(a);
        BigDecimal d = new BigDecimal(b);
        return c.add(d);
    }

    /**
     * Both values are used as given, with no substitution of zero.
     */
    public static BigDecimal add(BigDecimal c, BigDecimal d) {
        return c.add(d);
    }

    public static BigDecimal add(BigDecimal c, String b) {
        if (!isNumeric(b)) {
            b = "0";
        }
        BigDecimal d = new BigDecimal(b);
        return c.add(d);
    }

    public static BigDecimal sub(String a, String b) {
        if (!isNumeric(a)) {
            a = "0";
        }
        if (!isNumeric(b)) {
            b = "0";
        }
        BigDecimal c = new BigDecimal(a);
        BigDecimal d = new BigDecimal(b);
        return c.subtract(d);
    }

    public static BigDecimal sub(BigDecimal c, BigDecimal d) {
        return c.subtract(d);
    }

    public static BigDecimal sub(BigDecimal c, String b) {
        if (!isNumeric(b)) {
            b = "0";
        }
        BigDecimal d = new BigDecimal(b);
        return c.subtract(d);
    }

    public static BigDecimal mul(String a, String b) {
        if (!isNumeric(a)) {
            a = "0";
        }
        if (!isNumeric(b)) {
            b = "0";
        }
        BigDecimal c = new BigDecimal(a);
        BigDecimal d = new BigDecimal(b);
        return c.multiply(d);
    }

    public static BigDecimal mul(BigDecimal c, BigDecimal d) {
        return c.multiply(d);
    }

    public static BigDecimal mul(BigDecimal c, String b) {
        if (!isNumeric(b)) {
            b = "0";
        }
        BigDecimal d = new BigDecimal(b);
        return c.multiply(d);
    }

    /**
     * FLOOR rounds toward negative infinity, so div("10", "3", 2) gives 3.33 and div("-10", "3",
     * 2) gives -3.34. A blank divisor becomes zero, and divide then throws ArithmeticException.
     */
    public static BigDecimal div(String a, String b, int scale) {
        if (!isNumeric(a)) {
            a = "0";
        }
        if (!isNumeric(b)) {
            b = "0";
        }
        BigDecimal c = new BigDecimal(a);
        BigDecimal d = new BigDecimal(b);
        return c.divide(d, scale, RoundingMode.FLOOR);
    }

    public static BigDecimal div(BigDecimal c, String b, int scale) {
        if (!isNumeric(b)) {
            b = "0";
        }
        BigDecimal d = new BigDecimal(b);
        return c.divide(d, scale, RoundingMode.FLOOR);
    }

    public static BigDecimal div(BigDecimal c, BigDecimal d, int scale) {
        return c.divide(d, scale, RoundingMode.FLOOR);
    }

    /**
     * Rounds half-up to two places, then drops trailing zeros: 1.005 becomes "1.01" and 2.50
     * becomes "2.5". 100 prints "100" because toPlainString avoids the 1E+2 form that
     * stripTrailingZeros produces.
     */
    public static String toString(BigDecimal b) {
        BigDecimal c = b.setScale(2, BigDecimal.ROUND_HALF_UP);
        String a = c.stripTrailingZeros().toPlainString();
        return a;
    }


    /**
     * The "0.00" pattern pads back to exactly two decimals, so 3.5 gives "3.50" and 3.456 gives
     * "3.46". DecimalFormat uses the default locale's symbols, so the separator may not be a dot.
     */
    public static String toFormatString(BigDecimal b) {
        BigDecimal c = b.setScale(2, BigDecimal.ROUND_HALF_UP);
        c = c.stripTrailingZeros();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p = decimalFormat.format(c);//format 返回的是字符串
        return p;
    }

    /**
     * Same formatting from text, except that anything isNumeric rejects returns "0.00" directly.
     */
    public static String toFormatString(String a) {
        if (isNumeric(a)) {
            BigDecimal c = new BigDecimal(a);
            c = c.setScale(2, BigDecimal.ROUND_HALF_UP);
            c = c.stripTrailingZeros();
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            String p = decimalFormat.format(c);//format 返回的是字符串
            return p;
        } else {
            return "0.00";
        }
    }

    /**
     * Keeps trailing zeros, so 2.5 becomes "2.50" and 7 becomes "7.00".
     */
    public static String toString2(BigDecimal b) {
        BigDecimal c = b.setScale(2, BigDecimal.ROUND_HALF_UP);
        String a = c.toPlainString();
        return a;
    }

    /**
     * With scale 0, 2.5 rounds half-up to "3"; with scale 3, 1.2000 yields "1.2".
     */
    public static String toString(BigDecimal b, int scale) {
        BigDecimal c = b.setScale(scale, BigDecimal.ROUND_HALF_UP);
        String a = c.stripTrailingZeros().toPlainString();
        return a;
    }

    public static String toString(String b, int scale) {
        if (!isNumeric(b)) {
            b = "0";
        }
        BigDecimal c = new BigDecimal(b);
        c = c.setScale(scale, BigDecimal.ROUND_HALF_UP);
        String a = c.stripTrailingZeros().toPlainString();
        return a;
    }

    /**
     * Text isNumeric rejects counts as zero, and compareTo ignores scale, so "0.00" and "-0" are
     * zero too.
     */
    public static boolean isZero(String a) {
        if (!isNumeric(a)) {
            return true;
        }
        BigDecimal c = new BigDecimal(a);
        if (c.compareTo(BigDecimal.ZERO) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only null, empty, "." and "-" are rejected; the text is not parsed, so "abc" returns true.
     */
    public static boolean isNumeric(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        } else if (string.equals(".") || string.equals("-")) {
            return false;
        }
        return true;
    }

    /**
     * @return -1 小于 0 等于 1 大于
     */
    public static int compare(String a, String b) {
        // compareTo ignores scale, so compare("2.0", "2") returns 0, and blank text compares as
        // zero.
        if (!isNumeric(a)) {
            a = "0";
        }
        if (!isNumeric(b)) {
            b = "0";
        }
        BigDecimal c = new BigDecimal(a);
        BigDecimal d = new BigDecimal(b);
        return c.compareTo(d);
    }

    /**
     * @return -1 小于 0 等于 1 大于
     */
    public static int compare(BigDecimal c, String b) {
        if (!isNumeric(b)) {
            b = "0";
        }
        BigDecimal d = new BigDecimal(b);
        return c.compareTo(d);
    }

    /**
     * @return -1 小于 0 等于 1 大于
     */
    public static int compare(BigDecimal c, BigDecimal d) {
        return c.compareTo(d);
    }


    /**
     * Unlike the arithmetic helpers, this catches any exception from parsing and returns ZERO
     * instead of throwing.
     */
    public static BigDecimal stringToBig(String str) {
        if (isNumeric(str)) {
            try {
                return new BigDecimal(str);
            } catch (Exception e) {
                return BigDecimal.ZERO;
            }
        } else {
            return BigDecimal.ZERO;
        }
    }
}
