package com.alnolor.yueyue.utils;

/**
 * 输入文字的字数统计与截断
 */
public class TextLengthUtil {

    public static int count(String text) {
        return text == null ? 0 : text.length();
    }

    public static String limit(String text, int max) {
        return count(text) > max ? text.substring(0, max) : text;
    }
}
