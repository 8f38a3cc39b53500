/*
 * Holds one comment on a date: its ids, target, text, time and the commenter's nick, avatar, uid
 * and sex. reply starts as a fresh ReplyEntity, so reply.nick or reply.id can be read without a
 * null check unless a caller sets reply to null.
 */
package com.alnolor.yueyue.data.beans.date;

/**
 * 约会评论
 *
 */
public class DateCommentInfoBean {
    public String id          = "";
    public String target_id   = "";
    public String target_uid  = "";
    public String content     = "";
    public String datetime    = "";
    public String type        = "";
    public String flag        = "";
    public String parent_id   = "";
    public String nick        = "";
    public String avartar     = "";
    public long   uid         = 0;
    public int    sex         = 0;
    /**当前时间**/
    public long   time_stamp  = 0;
    /**
     * 被回复的评论者的信息
     */
    public ReplyEntity reply       = new ReplyEntity();

    public static class ReplyEntity {
        public String id = "";
        public String nick = "";
        public long   uid;
        public int    sex;
    }
}
