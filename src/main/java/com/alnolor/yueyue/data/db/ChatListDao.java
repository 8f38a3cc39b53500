package com.alnolor.yueyue.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alnolor.yueyue.data.chat.ChatContact;
import com.alnolor.yueyue.data.chat.ChatListItem;

import java.util.ArrayList;

/**
 * 会话列表表：单聊以对方uid区分，群聊以群id区分
 */
public class ChatListDao {

    private static final String TABLE = "ChatList";

    public String createChatListSql() {
        return " CREATE TABLE IF NOT EXISTS " + TABLE
                + " (_id integer primary key autoincrement "
                + " , uid text "
                + " , group_id text default '' "
                + " , chat_type integer default 0 "
                + " , mode integer default 0 "
                + " , nick text "
                + " , avatar text "
                + " , avatar_tag integer default 0 "
                + " , sex integer default 1 "
                + " , last_msg text "
                + " , ctime text "
                + " , msg_status integer default 0 "
                + " , unread_count integer default 0 "
                + " , hint integer default 0 "
                + " ) ";
    }

    public String dropChatListSql() {
        return " DROP TABLE IF EXISTS " + TABLE;
    }

    /**
     * 会话条件：单聊按uid，群聊按群id
     */
    private static String where(String uid, String groupId, int chatType, int mode) {
        if (chatType == 1) {
            return "chat_type = 1 AND group_id = '" + escape(groupId) + "'";
        }
        return "chat_type = 0 AND uid = '" + escape(uid) + "' AND mode = " + mode;
    }

    private static String escape(String value) {
        return value == null ? "" : value.replace("'", "''");
    }

    /**
     * 保存会话（已有则更新），返回行id
     */
    public long insert(SQLiteDatabase db, ChatListItem item, String ctime) {
        ContentValues cv = new ContentValues();
        cv.put("uid", item.uid);
        cv.put("group_id", item.groupId == null ? "" : item.groupId);
        cv.put("chat_type", item.chatType);
        cv.put("mode", item.mode);
        cv.put("nick", item.nickName);
        cv.put("avatar", item.userIconUrl);
        cv.put("sex", item.sex);
        cv.put("last_msg", item.lastMsg);
        cv.put("ctime", ctime);
        cv.put("msg_status", item.msgStatus);
        cv.put("hint", item.hint);
        if (item.count >= 0) {
            cv.put("unread_count", item.count);
        }
        String where = where(item.uid, item.groupId, item.chatType, item.mode);
        Cursor cursor = db.query(TABLE, new String[]{"_id"}, where, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                db.update(TABLE, cv, "_id = " + id, null);
                return id;
            }
        } finally {
            cursor.close();
        }
        return db.insert(TABLE, null, cv);
    }

    /**
     * 更新聊天对象的资料（没有会话时新建），返回影响的行数
     */
    public int insertEntry(SQLiteDatabase db, String uid, int sex, String nick, String avatar,
                           int chatType, int mode) {
        ContentValues cv = new ContentValues();
        cv.put("sex", sex);
        cv.put("nick", nick);
        cv.put("avatar", avatar);
        int rows = db.update(TABLE, cv, where(uid, uid, chatType, mode), null);
        if (rows == 0) {
            cv.put("uid", uid);
            cv.put("chat_type", chatType);
            cv.put("mode", mode);
            if (chatType == 1) {
                cv.put("group_id", uid);
            }
            rows = db.insert(TABLE, null, cv) > 0 ? 1 : 0;
        }
        return rows;
    }

    public void updateStatus(SQLiteDatabase db, String uid, int status) {
        ContentValues cv = new ContentValues();
        cv.put("msg_status", status);
        db.update(TABLE, cv, "uid = ?", new String[]{uid});
    }

    public void updateUnreadCount(SQLiteDatabase db, String uid, int count, int chatType, int mode) {
        ContentValues cv = new ContentValues();
        cv.put("unread_count", count);
        db.update(TABLE, cv, where(uid, uid, chatType, mode), null);
    }

    public void deleteByUserId(SQLiteDatabase db, String uid) {
        db.delete(TABLE, "uid = ?", new String[]{uid});
    }

    public int deleteByRowId(SQLiteDatabase db, int rowId) {
        return db.delete(TABLE, "_id = " + rowId, null);
    }

    /**
     * 更新会话的最新一条消息，返回影响的行数
     *
     * @param length 语音时长，大于0时最新消息显示为语音
     * @param path   消息内容
     */
    public int updateLatestItem(SQLiteDatabase db, String uid, String sendTime, int status,
                                String time, int length, String path, int count, int chatType, int mode) {
        ContentValues cv = new ContentValues();
        cv.put("ctime", sendTime == null ? time : sendTime);
        cv.put("msg_status", status);
        cv.put("last_msg", length > 0 ? length + "''" : path);
        cv.put("unread_count", count);
        return db.update(TABLE, cv, where(uid, uid, chatType, mode), null);
    }

    /**
     * 按条件查询某表的行数（从startIndex起最多limit行，limit不大于0时不限）
     */
    public int queryCount(SQLiteDatabase db, String table, String selection, int startIndex, int limit) {
        String sql = "SELECT count(*) FROM (SELECT _id FROM " + table
                + (selection == null ? "" : " WHERE " + selection)
                + " LIMIT " + (limit > 0 ? limit : -1) + " OFFSET " + startIndex + ")";
        Cursor cursor = db.rawQuery(sql, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * 一页会话，按更新时间倒序；timeStamp大于0时只取更早的会话
     */
    public ArrayList<ChatContact> queryPage(SQLiteDatabase db, long timeStamp, int limit) {
        ArrayList<ChatContact> list = new ArrayList<>();
        String selection = timeStamp > 0 ? "CAST(ctime AS integer) < " + timeStamp : null;
        Cursor cursor = db.query(TABLE, null, selection, null, null, null,
                "CAST(ctime AS integer) DESC", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                list.add(toContact(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public Cursor queryCursor(SQLiteDatabase db, String uid, String groupId, int chatType, int mode) {
        return db.query(TABLE, null, where(uid, groupId, chatType, mode), null, null, null, null);
    }

    public ChatContact queryContact(SQLiteDatabase db, String uid, String groupId, int chatType, int mode) {
        Cursor cursor = queryCursor(db, uid, groupId, chatType, mode);
        try {
            return cursor.moveToFirst() ? toContact(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 更新会话的头像、昵称与头像标记
     */
    public void updateEntry(SQLiteDatabase db, String uid, String avatar, int chatType, String nick,
                            int avatarTag) {
        ContentValues cv = new ContentValues();
        cv.put("avatar", avatar);
        cv.put("nick", nick);
        cv.put("avatar_tag", avatarTag);
        String where = chatType == 1 ? "chat_type = 1 AND group_id = ?" : "chat_type = 0 AND uid = ?";
        db.update(TABLE, cv, where, new String[]{uid});
    }

    /**
     * 更新会话显示的昵称（群聊为群名称）
     */
    public void updateNick(SQLiteDatabase db, String id, String nick, int chatType, int mode) {
        ContentValues cv = new ContentValues();
        cv.put("nick", nick);
        db.update(TABLE, cv, where(id, id, chatType, mode), null);
    }

    public void deleteRange(SQLiteDatabase db, String uid, String groupId, int chatType, int mode) {
        db.delete(TABLE, where(uid, groupId, chatType, mode), null);
    }

    public int countRange(SQLiteDatabase db, String uid, String groupId, int chatType, int mode) {
        return queryCount(db, TABLE, where(uid, groupId, chatType, mode), 0, 0);
    }

    private static ChatContact toContact(Cursor cursor) {
        ChatContact contact = new ChatContact();
        contact.setOid(cursor.getString(cursor.getColumnIndex("uid")));
        contact.setGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
        contact.setChatType(cursor.getInt(cursor.getColumnIndex("chat_type")));
        contact.setChatMode(cursor.getInt(cursor.getColumnIndex("mode")));
        contact.setNickName(cursor.getString(cursor.getColumnIndex("nick")));
        contact.setAvatarUrl(cursor.getString(cursor.getColumnIndex("avatar")));
        contact.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
        contact.setLastMsg(cursor.getString(cursor.getColumnIndex("last_msg")));
        contact.setCtime(cursor.getString(cursor.getColumnIndex("ctime")));
        contact.setMsgStatus(cursor.getInt(cursor.getColumnIndex("msg_status")));
        contact.setUnreadCount(cursor.getInt(cursor.getColumnIndex("unread_count")));
        contact.setHint(cursor.getInt(cursor.getColumnIndex("hint")));
        return contact;
    }
}
