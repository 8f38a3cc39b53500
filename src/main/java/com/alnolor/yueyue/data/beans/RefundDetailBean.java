/*
 * Describes one refund request: who made it, for which appointment, the reason, its text, when it
 * was applied, whether it has been handled, plus the requester's nick and sex and any attached
 * pictures.
 */
package com.alnolor.yueyue.data.beans;

import java.util.ArrayList;

public class RefundDetailBean {

    public String id;
    public String uid;
    public String appo_id;
    public String reason;
    public String content;
    public String apply_time;
    public int is_handle;

    public ProfileEntity profile;

    public ArrayList<PictruesEntity> pictrues;

    public static class ProfileEntity {
        public String nick;
        public String sex;
    }

    public static class PictruesEntity {
        public String pic0;
        public String pic200;
    }
}
