/*
 * Reads comments through DianpingReader on whichever thread runs this Runnable and writes each
 * entry to the "dev-test" log, or a single notice line when none come back.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.dianping.DianpingReader;

import java.util.ArrayList;

class BrokeCommentLogTask implements Runnable {
    final BrokeListRefreshListener owner;
    BrokeCommentLogTask(BrokeListRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ArrayList<String> commentLog = DianpingReader.readComments();
        // An empty list still logs one line, so every run leaves a trace in the log.
        if (commentLog.size() > 0) {
            for (int i = 0; i < commentLog.size(); i++) {
                LogUtils.log("dev-test", "获取到点评数据：" + commentLog.get(i));
            }
        } else {
            LogUtils.log("dev-test", "没有获取到大众点评数据");
        }
    }
}
