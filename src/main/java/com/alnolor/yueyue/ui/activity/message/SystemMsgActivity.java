package com.alnolor.yueyue.ui.activity.message;

import com.alnolor.yueyue.ui.activity.BaseActivity;

/**
 * 系统消息（由群组与系统消息模块完成）
 */
public class SystemMsgActivity extends BaseActivity {
}
