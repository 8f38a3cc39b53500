package com.alnolor.yueyue.utils;

import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/**
 * 文字中的链接（昵称等可点击的文字）的点击处理
 */
public class LinkMovementUtils extends LinkMovementMethod {

    private static LinkMovementUtils instance;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementUtils();
        }
        return instance;
    }
}
