package com.alnolor.yueyue.ui.activity.center;

/**
 * 个人中心设置项的对话框回调所属（回调均无操作）
 */
class ProfileSettingsHolder {
}
