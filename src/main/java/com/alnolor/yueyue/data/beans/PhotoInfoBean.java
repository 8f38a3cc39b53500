package com.alnolor.yueyue.data.beans;

import com.alnolor.yueyue.data.beans.detail.LikeUserBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 照片信息
 */
public class PhotoInfoBean implements Serializable {

    public String pid = "";         // 照片id
    public long uid;                // 所属用户
    public String nick = "";        // 所属用户昵称
    public String url = "";         // 大图地址
    public String url_small = "";   // 小图地址
    public String picPath = "";     // 本地路径
    public int type;                // 照片类型
    public long uploadTime;         // 上传时间（秒）
    public boolean isUploaded;      // 是否已上传
    public int isLike;              // 1 我已赞过
    public int likeNum;             // 被赞次数
    public ArrayList<LikeUserBean> likeUsers = new ArrayList<>(); // 赞过的用户

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
