/*
 * Holds one entry of a photo feed. It combines the work itself (title, text, place, counters,
 * cover and thumbnail URLs, tags and photos), the author's profile, the author's relation to the
 * viewing user, and the current user's state flags. There are no methods; code reads and writes
 * the public fields. The display switches showTitle, showAvatar, showTime and showLike start true,
 * isFollowed and isSelected start false, and most other numbers read 0 until filled. It extends
 * BaseBean and is Serializable, so one object carries all of this when written out.
 */
package com.alnolor.yueyue.data.beans.detail;

import com.alnolor.yueyue.data.beans.PhotoInfoBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 照片队列
 */
public class PhotoFeedInfo extends BaseBean implements Serializable {
    /**
     * Fixed serialization id. Changing it makes objects serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8252662719433356963L;

    public String                 title2          = "";                                 // 作品标题
    public int                    userSex;                                              // 作者性别
    public String                 content         = "";                                 // 作品描述
    public String                 location        = "";                                 // 摄影地点
    public int                    pickCount;                                            // 选片数
    public int                    viewCount;                                            // 浏览次数
    public int                    commentCount;                                         // 评论次数
    public String                 linkUrl         = "";                                 // 作品分享的链接地址
    public int                    imageCount;                                           // 图片张数
    public String                 coverUrl        = "";                                 // 图片地址
    public String                 thumbUrl        = "";                                 // 图片缩略图地址
    /**
     * fansCount, followCount, replyCount and the profile fields further down describe the author,
     * not the work, even though they sit in the same object.
     */
    public int                    fansCount       = 0;                                  // 用户粉丝数
    public int                    followCount     = 0;
    public int                    replyCount      = 0;                                  // 用户总回复数
    public String                 nickName        = "";                                 // 用户昵称
    public String                 avatarUrl       = "";                                 // 用户头像地址
    public int                    vipLevel        = 0;                                  // 用户VIP等级
    public int                    likeCount;
    public int                    ticketCount     = 0;
    public int                    giftCount       = 0;
    public String                 tagOne          = "";                                 // 标签1
    public String                 tagTwo          = "";                                 // 标签2
    public String                 tagThree        = "";                                 // 标签3
    public String                 extraOne        = "";
    public String                 extraTwo        = "";
    public String                 extraThree      = "";
    public String                 extraFour       = "";
    public String                 remark          = "";                                 // 备注
    /**
     * typeCode and stateCode carry codes whose values this class neither defines nor checks.
     */
    public int                    typeCode;                                             // 类型编码
    public int                    stateCode;                                            // 状态编码
    /**
     * Created empty with the object, so iteration needs no null check unless a caller assigns
     * null. imageCount is a separate field and is not kept in step with photos.size() here.
     */
    public ArrayList<PhotoInfoBean> photos          = new ArrayList<>();              // 组照片信息
    /**
     * -1 lies outside every list index, so no photo in photos counts as selected until code sets
     * it. Check any value read back against photos.size() before indexing.
     */
    public int                    selectedIndex   = -1;                                 // 选中的照片序号
    public boolean                showTitle       = true;
    public boolean                showAvatar      = true;
    public boolean                showTime        = true;
    public boolean                showLike        = true;
    public boolean                isFollowed      = false;
    public boolean                isSelected      = false;
    public long                   amount          = 0;
    public int                    flagOne;
    public int                    flagTwo;
    public int                    flagThree;
    public int                    flagFour;
    public int                    flagFive;
    public int                    flagSix;
    public int         flagSeven;
    /**
     * Timestamp held as a long; this class fixes no unit for it.
     */
    public long createTime;

    public int rank;
    public int       page;
    public int       status;
    public int  width;
    public int       height;

    public int level;
    public int       collectCount;
    public int       shareCount;
    public int       forwardCount;
    public int       favorCount;
    public int       voteCount;
    public int       userAge;
    public int    weight;

    public String token = "";                                                           // 登录凭证

    // ---- 用户资料 ----
    public String signer = "";                                                          // 个性签名
    public String company = "";                                                         // 公司、职位
    /**
     * Kept as text, so it must be parsed, for instance with SimpleDateFormat("yyyy-MM-dd"), before
     * any date arithmetic. userAge above is a separate int and is not derived from it.
     */
    public String birth = "";                                                           // 生日 yyyy-MM-dd
    public String address = "";                                                         // 家乡
    public String city = "";                                                            // 所在城市
    /**
     * Java's default of 0 lies below the 1-based range the comment gives, so an unfilled value
     * matches no listed entry. A filled value v maps to array position v - 1, and career on the
     * next line follows the same rule.
     */
    public int marriage;                                                                // 婚恋状况，见 profile_marriage_array（从 1 起）
    public int career;                                                                  // 职业，见 profile_career_array（从 1 起）
    public int influence;                                                               // 影响力
    public int photoCount;                                                              // 相册照片数
    public int friendCount;                                                             // 好友数
    public int secondDegreeFriendCount;                                                 // 二度好友数
    public int secondDegreeSetting;                                                     // 二度好友可见设置
    public int removeLonelyCount;                                                       // 帮助脱单数
    public int introduceLoveCount;                                                      // 介绍恋爱数
    public int helpLonelyConfirmCount;                                                  // 脱单确认数

    // ---- 与查看者的关系（他人资料） ----
    public int friendStatus;                                                            // 0 可直接加好友（有共同好友），1 按对方设置，2 不可添加
    /**
     * Unlike the other relation fields, this starts at 2 instead of Java's default of 0.
     */
    public int addFriendMode = 2;                                                       // 对方的加好友设置：2 任何人可直接添加
    public long friendId;                                                               // 好友关系号
    /**
     * brokeFlag, inviteStatus, blockStatus and ratingEnabled, like several state fields below, are
     * int flags whose comments give meaning only to 1. An unfilled field also reads 0.
     */
    public int brokeFlag;                                                               // 1 表示对方申请解除好友关系
    public int inviteStatus;                                                            // 1 对方邀请我加好友
    public int blockStatus;                                                             // 1 已被我拉黑
    public int ratingEnabled;                                                           // 1 可邀请评分

    // ---- 当前用户的状态 ----
    public int ratingAccepted;                                                          // 1 已答应评分
    public int recommendStatus;                                                         // 1 接受推荐
    public int betaUser;                                                                // 1 内测用户
    public int busyState;                                                               // 忙碌状态
    public int busySubState;                                                            // 忙碌子状态
    public int contactStatus;                                                           // 通讯录上传状态
    public int contactUploadState;                                                      // 1 通讯录已上传
    public int avatarType;                                                              // 头像尺寸类型
    public int newsFlag;                                                                // 1 有动态
}
