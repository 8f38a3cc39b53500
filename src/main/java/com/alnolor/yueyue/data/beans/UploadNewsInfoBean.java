package com.alnolor.yueyue.data.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文 件 名: UploadNewsInfoBean
 * 描    述: 上传动态传递的参数类型
 */
public class UploadNewsInfoBean implements Serializable {

    /**
     * Keeping this value fixed lets previously serialized instances still load. Every field type,
     * including PhotoInfoBean and NewsAuthInfoBean, must be Serializable.
     */
    private static final long serialVersionUID = -1142557826558295051L;
    public String content = ""; //动态内容
    public ArrayList<PhotoInfoBean> photos = new ArrayList<>();//图片地址列表
    public int newsType;//  0:文字，1图片，2视频
    public NewsAuthInfoBean lookAuth = new NewsAuthInfoBean();//动态可见范围
    public int isSyncToAlbum = 0;//是否同步到相册 1：同步到相册，0不同步到相册;默认不同步
    public long newsLocId = 0;//对应着地点的id
    /**
     * Defaults to null, unlike photos, which starts as an empty list.
     */
    public ArrayList<String> pids;//动态中所有图片id列表（用于同步到相册）
    public long shareUid = 0L;//当动态类型为2的时候，这个id为分享对象的id
    public int shareUserMarriage;//当动态类型为2的时候，这个参数为分享对象的婚姻状态
    //0,未填写 ;1，未婚;2，已婚+男;3,未离异+女;4,已婚+女;5，离异;6,丧偶;7,怀孕;8,哺乳期;
}
