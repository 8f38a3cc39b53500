package com.alnolor.yueyue.data.beans;

import java.io.Serializable;

/**
 * 真心话的回答
 */
public class SendSincereWordAnswerBean implements Serializable {

    /**
     * 选中的答案
     */
    private String ans_description;

    /**
     * 题目
     */
    private String description;

    /**
     * 题目id
     */
    private int id;

    /**
     * 答案的选项id
     */
    private String oid;

    /**
     * 题目消息的消息号
     */
    private String iid;

    /**
     * 回答者
     */
    private String uid;

    public String getAns_description() {
        return ans_description;
    }

    public void setAns_description(String ans_description) {
        this.ans_description = ans_description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOid(int oid) {
        this.oid = String.valueOf(oid);
    }

    public String getOid() {
        return oid;
    }

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getUid() {
        return uid;
    }
}
