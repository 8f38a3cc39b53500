package com.alnolor.yueyue.ui.activity.message;

import com.alnolor.yueyue.ui.activity.BaseActivity;

/**
 * 单聊与群聊（由聊天模块完成）
 */
public class ChatMainActivity extends BaseActivity {
}
