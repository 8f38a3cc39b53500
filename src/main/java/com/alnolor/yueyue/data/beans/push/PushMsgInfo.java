/*
 * Holds one push message: command code, sender, text, title, counters, read state and display
 * timing. Its natural order sorts by time with the newest first, so Collections.sort puts the
 * latest message at index 0. toString prints every field for logging. Strings mostly start empty,
 * but replay starts null and prints as "null".
 */
package com.alnolor.yueyue.data.beans.push;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * 推送消息类
 */
public class PushMsgInfo implements Serializable, Comparable {
    private static final long serialVersionUID = 1L;

    public int     cmd           = 0;            // 命令码
    public String  nick          = "";            // 昵称
    public long    uid           = 0;
    public int     qid           = 0;
    public int     sex           = 0;            // 性别
    public long    time          = 0;            // 时间
    public String  pushType      = "";
    public String  contentText   = "";            // 文本内容
    public String  title         = "";            // 消息标题
    public int     msgCount      = 0;            // 消息总数
    public boolean isRead        = false;       // 是否已经阅读过的
    public String  popContent    = "";            // 弹层的内容
    public int     newsMsgCount;                  // 最新消息数
    public long    from          = 0;            // 来自谁的消息
    public long    fid           = 0;
    public String  replay;
    public int     groupId       = 0;
    public String  showIcon      = "";
    public int     praiseNum     = 0;            // 新增赞数
    public int     rebroadNum    = 0;            // 新增转发数
    public int     replyNum      = 0;            // 新增回复数
    public int     replyCommentNum    = 0;       // 新增回复评论数
    public int     influence     = 0;            // 新增影响力数
    public int     type          = 0;
    public long    showExpTime;                  // 显示过期时间
    public int     mode          = 0;            // 模式
    public int     love          = 1;

    /**
     * Raw Comparable, so the argument is cast. Anything that is not a PushMsgInfo throws
     * ClassCastException, and null passes the cast but then throws NullPointerException when
     * compareByTime reads its time.
     */
    @Override
    public int compareTo(Object another) {
        PushMsgInfo info = (PushMsgInfo) another;

        // 根据时间进行排序的
        return compareByTime(info);
    }

    public int compareByTime(@NonNull PushMsgInfo another) {
        if (this.time > another.time) return -1;
        else if (this.time < another.time) return 1;
        return 0;
    }

    @Override
    public String toString() {
        // Some labels differ in case from the field names (pushtype, popcontent, newsMsgcount), so
        // search logs by these labels.
        return "PushMsgInfo{" +
                "cmd=" + cmd +
                ", nick='" + nick + '\'' +
                ", uid=" + uid +
                ", qid=" + qid +
                ", sex=" + sex +
                ", time=" + time +
                ", pushtype='" + pushType + '\'' +
                ", contentText='" + contentText + '\'' +
                ", title='" + title + '\'' +
                ", msgCount=" + msgCount +
                ", isRead=" + isRead +
                ", popcontent='" + popContent + '\'' +
                ", newsMsgcount=" + newsMsgCount +
                ", from=" + from +
                ", fid=" + fid +
                ", replay='" + replay + '\'' +
                ", groupId=" + groupId +
                ", showIcon='" + showIcon + '\'' +
                ", praiseNum=" + praiseNum +
                ", rebroadNum=" + rebroadNum +
                ", replyNum=" + replyNum +
                ", replyCommentNum=" + replyCommentNum +
                ", influence=" + influence +
                ", type=" + type +
                ", showExpTime=" + showExpTime +
                ", mode=" + mode +
                ", love=" + love +
                '}';
    }
}
