package com.alnolor.yueyue.utils;

/**
 * 新消息提醒设置：提醒、声音、振动，默认都开启
 */
public class MsgRemindPrefs {

    static final String KEY_REMIND = "msg_remind";
    static final String KEY_VOICE = "msg_remind_voice";
    static final String KEY_VIBRATION = "msg_remind_vibration";

    public static boolean isRemindEnabled() {
        return UserManager.getInt(KEY_REMIND, 1) == 1;
    }

    public static void setRemindEnabled(boolean enabled) {
        UserManager.saveInt(KEY_REMIND, enabled ? 1 : 0);
    }

    public static boolean isVoiceEnabled() {
        return UserManager.getInt(KEY_VOICE, 1) == 1;
    }

    public static void setVoiceEnabled(boolean enabled) {
        UserManager.saveInt(KEY_VOICE, enabled ? 1 : 0);
    }

    public static boolean isVibrationEnabled() {
        return UserManager.getInt(KEY_VIBRATION, 1) == 1;
    }

    public static void setVibrationEnabled(boolean enabled) {
        UserManager.saveInt(KEY_VIBRATION, enabled ? 1 : 0);
    }
}
