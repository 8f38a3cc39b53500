/*
 * Stand-in for the 大众点评 (Dianping) comment reader that the broke list logs on refresh. Its source
 * is not part of the app, and 大众点评 cannot be reached here: the reader finds no comments.
 */
package com.alnolor.yueyue.utils.dianping;

import java.util.ArrayList;

public final class DianpingReader {

    private DianpingReader() {
    }

    /**
     * 读取到的点评内容
     */
    public static ArrayList<String> readComments() {
        return new ArrayList<>();
    }
}
