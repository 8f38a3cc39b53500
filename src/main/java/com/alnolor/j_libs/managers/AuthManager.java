package com.alnolor.j_libs.managers;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录后服务器下发的校验串，聊天连接握手时使用（键 COMMON_HASH、RAW_HASH）
 */
public class AuthManager {

    public static Map<String, String> hashes = new HashMap<>();
}
