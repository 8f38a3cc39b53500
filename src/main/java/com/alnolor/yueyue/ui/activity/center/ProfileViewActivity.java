package com.alnolor.yueyue.ui.activity.center;

import com.alnolor.yueyue.ui.activity.BaseActivity;

/**
 * 他人的个人资料（由个人资料模块完成）
 */
public class ProfileViewActivity extends BaseActivity {
}
