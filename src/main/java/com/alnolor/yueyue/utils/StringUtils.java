/*
 * Shortens strings for display, either by an estimated display width or by a plain character count
 * with an ellipsis.
 */
package com.alnolor.yueyue.utils;

import java.io.UnsupportedEncodingException;

public class StringUtils {

    public static String truncateByWidth(String source, int width) {
        int totalWidth = 0;
        int length = source.length();
        for (int i = 0; i < length; i++) {
            String s = source.substring(i, i + 1);
            try {
                // A character whose UTF-8 form takes three bytes, as most CJK characters do,
                // counts as width 2; all others count as 1. The string is cut before the character
                // that pushes the total past width: "ab中文" with width 4 reaches 6 at 文, giving
                // "ab中".
                if (s.getBytes("utf-8").length == 3) {
                    totalWidth += 2;
                } else {
                    totalWidth += 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (totalWidth > width) {
                source = source.substring(0, i);
                break;
            }
        }

        return source;
    }

    /**
     * 以固定的长度截取字符串带省略号
     *
     * @param str        原字符串
     * @param txtMaxSize 限制的长度
     * @return 如果原字符串的长度小于或等于txtMaxSize则原样返回, 如果大于txtMaxSize则返回截取的txtMaxSize字数后加上...
     */
    public static String ellipsize(String str, int txtMaxSize) {

        // An empty input gives "". Length is counted in chars, so the result can be up to three
        // characters longer than txtMaxSize.
        String returnBuffer = "";

        if (!StringUtils2.isEmpty(str)) {

            int firstFlag = str.length();

            if (firstFlag <= txtMaxSize) {
                return str;
            } else {
                returnBuffer = str.substring(0, txtMaxSize) + "...";

            }

        }

        return returnBuffer;

    }

}
