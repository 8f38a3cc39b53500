package com.alnolor.yueyue.data.beans;

import java.io.Serializable;

/**
 * 好友（管理好友、选择好友、通讯录）
 */
public class ManageFriendsBean implements Serializable {
}
