package com.alnolor.yueyue.utils;

/**
 * 自定义对话框的回调
 */
public class DialogCallbacks {

    /**
     * 写评论：评论内容，是否匿名
     */
    public interface CommentCallback {
        void onCallBack(String content, boolean anonymous);
    }
}
