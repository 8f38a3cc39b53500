package com.alnolor.yueyue.constants;

/**
 * 广播动作、请求码与页面地址片段
 */
public class ActionConstants {

    /**
     * 未读消息数变化（带 count）
     */
    public static final String ACTION_UNREAD_COUNT = "com.alnolor.yueyue.action.UNREAD_COUNT";

    /**
     * 收到推送消息
     */
    public static final String ACTION_PUSH_MESSAGE = "com.alnolor.yueyue.action.PUSH_MESSAGE";

    /**
     * 收到个人资料相关推送
     */
    public static final String ACTION_PROFILE_PUSH = "com.alnolor.yueyue.action.PROFILE_PUSH";

    /**
     * 聊天列表已同步（本地广播，带 count）
     */
    public static final String CHAT_LIST_ACTION = "com.alnolor.yueyue.action.CHAT_LIST";

    /**
     * 聊天列表类型
     */
    public static final String CHAT_LIST_TYPE = "chat";

    /**
     * 系统消息列表参数
     */
    public static final int sysMsgParam = 1;

    public static final int FRIENDS_GROUP_REQUEST_CODE = 201;

    public static final int REQUEST_CODE_SELECT_FRIENDS = 202;

    public static final int REQUEST_CREATE_GROUP = 203;

    public static final int RESULT_CODE_CREATED = 204;

    public static final int RESULT_GROUP_CHANGED = 205;

    public static final int RESULT_ADD_FRIENDS = 206;

    /**
     * 个人名片页
     */
    public static final String PROFILE_CARD_URL = "/wechat/share_profile/";

    /**
     * 暗恋页
     */
    public static final String UNREQUITED_LOVE_URL = "/wechat/unrequited_love/";

    /**
     * 退款详情页
     */
    public static final String REFUND_URL = "/wechat/refund/";

    /**
     * 爆料详情页
     */
    public static final String BROKE_NEWS_URL = "/wechat/broke_news/";
}
