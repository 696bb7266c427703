/*
 * Input filter that caps digits after a '.' or ',' separator at length and digits before it at
 * dotBeforLength. On each edit it either accepts the insertion unchanged (null) or drops it ("").
 */
package com.talvano.winefood.commen.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class NumInputFilter implements InputFilter {

        private int length;

        public NumInputFilter(int length){
            this.length = length;
        }

    /**
     * A value of 0 or less turns off the whole-part limit.
     */
    private int dotBeforLength = 9;

    public NumInputFilter(int dotBeforLength, int length) {
        this.length = length;
        this.dotBeforLength = dotBeforLength;
    }

    @Override
        //source新内容  start开始位置  end结束位置（不包含end）  dest已有内容  dstart开始位置  dend结束位置（不包含end）
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 删除操作直接放行
            if ("".equals(source.toString())) {
                return null;
            }
            int dLength = dest.length();
            // 替换全部内容时不做限制
            if (dstart==0&&dend==dLength) {
                return null;
            }
            char c = '.';
            int p = -1;
            for (int i = 0; i < dLength; i++) {
                char charI = dest.charAt(i);
                if (charI == c||charI == ','){
                    p = i;
                    break;
                }
            }
            if (p >= 0) {
                // 验证小数位精度
                if (!".".contentEquals(source) && !",".contentEquals(source) ){
                    if (dend>p){
                        //在小数点后输入，校验小数位数
                        if (dLength-p>length){
                            return "";
                        }
                    }else {
                        // p is the count of characters before the separator. With the default 9,
                        // "123456789.5" gives p = 9, so one more character there makes 10 and is
                        // refused.
                        if (dotBeforLength>0&&p+source.length()>dotBeforLength){
                            return "";
                        }
                    }
                }else {
                    return "";
                }
            } else if (!".".contentEquals(source) && !",".contentEquals(source) && dotBeforLength>0 && (dLength+source.length()>dotBeforLength)){
                //没有小数点时校验整数位数
                return "";
            }
            return null;
        }
}
