package com.alnolor.yueyue.ui.activity.message;

import com.alnolor.yueyue.ui.activity.BaseActivity;

/**
 * 选择好友建群、邀请入群（由群组与系统消息模块完成）
 */
public class AddGroupMemebersActivity extends BaseActivity {
}
