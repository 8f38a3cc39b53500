package com.alnolor.yueyue.data.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alnolor.yueyue.data.chat.ChatItem;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 聊天内容表：单聊以对方uid区分，群聊以群id区分，time 为毫秒时间戳
 */
public class ChatItemDao {

    private static final String TABLE = "ChatItem";

    public String createChatItemSql() {
        return " CREATE TABLE IF NOT EXISTS " + TABLE
                + " (_id integer primary key autoincrement "
                + " , contact_id text "
                + " , group_id text default '' "
                + " , chat_type integer default 0 "
                + " , mode integer default 0 "
                + " , content text "
                + " , mime_type text "
                + " , box_type integer default 0 "
                + " , status integer default 0 "
                + " , time integer "
                + " , msg_id text "
                + " , is_ack integer default 0 "
                + " , voice_length integer default 0 "
                + " , file_name text "
                + " , file_name_thumb text "
                + " , thumb_width integer default 0 "
                + " , thumb_height integer default 0 "
                + " , group_user_uid text "
                + " , group_user_nick text "
                + " , group_user_avatar text "
                + " , group_user_sex integer default 0 "
                + " , pid text "
                + " , sincere_word text "
                + " , sincere_word_selected integer default -1 "
                + " , sincere_word_question_id integer default 0 "
                + " , sincere_word_answer text "
                + " , question_id text "
                + " , send_option_uid text "
                + " , file_path text "
                + " , file_local_path text "
                + " , thumb_local_path text "
                + " ) ";
    }

    public String dropChatItemSql() {
        return " DROP TABLE IF EXISTS " + TABLE;
    }

    /**
     * 某个会话的消息条件：单聊按对方uid，群聊按群id
     */
    private static String where(String contactId, int chatType) {
        String id = contactId == null ? "" : contactId.replace("'", "''");
        return chatType == 1 ? "chat_type = 1 AND group_id = '" + id + "'"
                : "chat_type = 0 AND contact_id = '" + id + "'";
    }

    /**
     * 服务器消息号（随发送时间递增），未发出的为 0
     */
    private static final String MSG_NO = "ifnull(cast(msg_id as integer), 0)";

    /**
     * 一页聊天记录（按时间正序）：lastMsgTimeStamp 大于0时只取它之前的消息，同一时间（时间只到秒）的按消息号、
     * 再按 rowId 在行 rowId 之前
     */
    public ArrayList<ChatItem> queryItems(SQLiteDatabase db, String contactId, long lastMsgTimeStamp,
                                          int pageSize, int chatType, String rowId, int mode) {
        String selection = where(contactId, chatType) + " AND mode = " + mode;
        if (lastMsgTimeStamp > 0) {
            long row = StringUtils2.toLong(rowId);
            String rowMsgNo = "(SELECT " + MSG_NO + " FROM " + TABLE + " WHERE _id = " + row + ")";
            selection += " AND (time < " + lastMsgTimeStamp + " OR (time = " + lastMsgTimeStamp + " AND ("
                    + MSG_NO + " < " + rowMsgNo + " OR (" + MSG_NO + " = " + rowMsgNo + " AND _id < " + row + "))))";
        }
        ArrayList<ChatItem> list = query(db, selection, "time DESC, " + MSG_NO + " DESC, _id DESC",
                String.valueOf(pageSize));
        Collections.reverse(list);
        return list;
    }

    public void deleteItemsByUser(SQLiteDatabase db, String contactId) {
        db.delete(TABLE, "contact_id = ?", new String[]{contactId});
    }

    public int deleteItemByRowId(SQLiteDatabase db, int rowId) {
        return db.delete(TABLE, "_id = " + rowId, null);
    }

    public ChatItem queryItemByRowId(SQLiteDatabase db, int rowId) {
        return first(query(db, "_id = " + rowId, null, null));
    }

    /**
     * 按服务器消息号查询（消息号随发送时间递增）
     */
    public ChatItem queryItemByTime(SQLiteDatabase db, long msgId, int chatType) {
        return first(query(db, "msg_id = '" + msgId + "' AND chat_type = " + chatType, null, null));
    }

    public long insertItem(SQLiteDatabase db, ChatItem item) {
        return db.insert(TABLE, null, toValues(item));
    }

    public int countItems(SQLiteDatabase db, String contactId) {
        return count(db, "contact_id = '" + contactId + "'");
    }

    /**
     * 某会话某时间之后的消息数
     */
    public int countItemsRange(SQLiteDatabase db, String contactId, String time, int chatType, int mode) {
        return count(db, where(contactId, chatType) + " AND mode = " + mode + " AND time > "
                + StringUtils2.toLong(time));
    }

    /**
     * 更新消息：有 rowId 时按 rowId，否则按服务器消息号
     */
    public int updateItem(SQLiteDatabase db, ChatItem item) {
        ContentValues cv = toValues(item);
        if (item.getRowId() > 0) {
            return db.update(TABLE, cv, "_id = " + item.getRowId(), null);
        }
        return db.update(TABLE, cv, "msg_id = ?", new String[]{String.valueOf(item.getMsgId())});
    }

    /**
     * 某会话中某类消息（mime类型），从startIndex起最多count条
     */
    public List<ChatItem> queryItemList(SQLiteDatabase db, String contactId, Integer chatType,
                                        String mimeType, int startIndex, int count) {
        String selection = where(contactId, chatType == null ? 0 : chatType) + " AND mime_type = '"
                + mimeType + "'";
        return query(db, selection, "time DESC", startIndex + "," + count);
    }

    /**
     * 某会话中某类消息的最新一条
     */
    public ChatItem queryItemRange(SQLiteDatabase db, String contactId, String mimeType, int chatType,
                                   int mode) {
        return first(query(db, where(contactId, chatType) + " AND mode = " + mode
                + " AND mime_type = '" + mimeType + "'", "time DESC", "1"));
    }

    public void updateSendState(SQLiteDatabase db, String contactId, int originSendState, int endSendState) {
        ContentValues cv = new ContentValues();
        cv.put("status", endSendState);
        db.update(TABLE, cv, "contact_id = ? AND status = " + originSendState, new String[]{contactId});
    }

    public void clearItems(SQLiteDatabase db) {
        db.delete(TABLE, null, null);
    }

    private int count(SQLiteDatabase db, String selection) {
        Cursor cursor = db.rawQuery("SELECT count(*) FROM " + TABLE + " WHERE " + selection, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    private static ChatItem first(List<ChatItem> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    private ArrayList<ChatItem> query(SQLiteDatabase db, String selection, String orderBy, String limit) {
        ArrayList<ChatItem> list = new ArrayList<>();
        Cursor cursor = db.query(TABLE, null, selection, null, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(toItem(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static ContentValues toValues(ChatItem item) {
        ContentValues cv = new ContentValues();
        cv.put("contact_id", item.getContactId());
        cv.put("group_id", item.getGroupId() == null ? "" : item.getGroupId());
        cv.put("chat_type", item.getChatType());
        cv.put("mode", item.getMode());
        cv.put("content", item.getContent());
        cv.put("mime_type", item.getMimeType());
        cv.put("box_type", item.getBoxType());
        cv.put("status", item.getStatus());
        cv.put("time", StringUtils2.toLong(item.getTimeStamp()));
        cv.put("msg_id", item.getMsgId());
        cv.put("is_ack", item.getIsAck());
        cv.put("voice_length", item.getVoiceLength());
        cv.put("file_name", item.getFileName());
        cv.put("file_name_thumb", item.getFileNameThumb());
        cv.put("thumb_width", item.getThumbImgWidth());
        cv.put("thumb_height", item.getThumbImgHeight());
        cv.put("group_user_uid", item.getGroupUserUid());
        cv.put("group_user_nick", item.getGroupUserNick());
        cv.put("group_user_avatar", item.getGroupUserAvatar());
        cv.put("group_user_sex", item.getGroupUserSex());
        cv.put("pid", item.getPid());
        cv.put("sincere_word", item.getSincereWord());
        cv.put("sincere_word_selected", item.getSincereWordSelected());
        cv.put("sincere_word_question_id", item.getSincereWordQuestionId());
        cv.put("sincere_word_answer", item.getSincereWordAnswer());
        cv.put("question_id", item.getQuestionId());
        cv.put("send_option_uid", item.getSendOptionUid());
        cv.put("file_path", item.getFilePath());
        cv.put("file_local_path", item.getFileLocalPath());
        cv.put("thumb_local_path", item.getThumbLocalPath());
        return cv;
    }

    private static ChatItem toItem(Cursor c) {
        ChatItem item = new ChatItem();
        item.setRowId(c.getInt(c.getColumnIndex("_id")));
        item.setContactId(c.getString(c.getColumnIndex("contact_id")));
        item.setGroupId(c.getString(c.getColumnIndex("group_id")));
        item.setChatType(c.getInt(c.getColumnIndex("chat_type")));
        item.setMode(c.getInt(c.getColumnIndex("mode")));
        item.setContent(c.getString(c.getColumnIndex("content")));
        item.setMimeType(c.getString(c.getColumnIndex("mime_type")));
        item.setBoxType(c.getInt(c.getColumnIndex("box_type")));
        item.setStatus(c.getInt(c.getColumnIndex("status")));
        item.setTimeStamp(String.valueOf(c.getLong(c.getColumnIndex("time"))));
        item.setMsgId(c.getString(c.getColumnIndex("msg_id")));
        item.setIsAck(c.getInt(c.getColumnIndex("is_ack")));
        item.setVoiceLength(c.getInt(c.getColumnIndex("voice_length")));
        item.setFileName(c.getString(c.getColumnIndex("file_name")));
        item.setFileNameThumb(c.getString(c.getColumnIndex("file_name_thumb")));
        item.setThumbImgWidth(c.getInt(c.getColumnIndex("thumb_width")));
        item.setThumbImgHeight(c.getInt(c.getColumnIndex("thumb_height")));
        item.setGroupUserUid(c.getString(c.getColumnIndex("group_user_uid")));
        item.setGroupUserNick(c.getString(c.getColumnIndex("group_user_nick")));
        item.setGroupUserAvatar(c.getString(c.getColumnIndex("group_user_avatar")));
        item.setGroupUserSex(c.getInt(c.getColumnIndex("group_user_sex")));
        item.setPid(c.getString(c.getColumnIndex("pid")));
        item.setSincereWord(c.getString(c.getColumnIndex("sincere_word")));
        item.setSincereWordSelected(c.getInt(c.getColumnIndex("sincere_word_selected")));
        item.setSincereWordQuestionId(c.getInt(c.getColumnIndex("sincere_word_question_id")));
        item.setSincereWordAnswer(c.getString(c.getColumnIndex("sincere_word_answer")));
        item.setQuestionId(c.getString(c.getColumnIndex("question_id")));
        item.setSendOptionUid(c.getString(c.getColumnIndex("send_option_uid")));
        item.setFilePath(c.getString(c.getColumnIndex("file_path")));
        item.setFileLocalPath(c.getString(c.getColumnIndex("file_local_path")));
        item.setThumbLocalPath(c.getString(c.getColumnIndex("thumb_local_path")));
        return item;
    }
}
