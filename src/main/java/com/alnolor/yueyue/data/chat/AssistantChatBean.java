/*
 * Models one row of the AssistantChat SQLite table and provides static helpers to insert, update
 * and page through those rows. insert and update both build their column values in
 * toContentValues, so a new column must be added there and also read back in query to survive a
 * round trip. query selects a page of rows older than a given create_at, newest first, and hands
 * them back oldest first. Equality and hashing depend on id alone.
 */
package com.alnolor.yueyue.data.chat;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import java.util.ArrayList;

public class AssistantChatBean {
    /**
     * Mirrors the _id column. toContentValues never writes it, so the database assigns it on
     * insert, and update uses it to pick the row. insert does not copy the new row id back here,
     * so a caller that will later update the bean must set id from insert's return value.
     */
    public long id;
    public String chatText;
    /**
     * These defaults (inbox type 1 here, message type 0 and send status 1 below) are what insert
     * stores when a caller leaves the fields untouched.
     */
    public int inboxType = 1;
    public int msgType = 0;
    public String imgUrl;
    public int sendStatus = 1;
    public long createTime;

    public String recommendUserId;
    public String recommendUserAvatarUrl;
    public String recommendUserNick;
    public int recommendUserSex;
    public String recommendUserLocation;
    public String recommendUserMarriage;

    public String weatherCity;

    /**
     * 数据库保存
     */
    public static long insert(SQLiteDatabase database, AssistantChatBean assistantChatBean) {
        // Stays -1 when the database is null or closed or the bean is null. Otherwise it takes
        // SQLiteDatabase.insert's result: the new row id, or -1 if the insert fails.
        long result = -1;

        if (database != null && database.isOpen() && assistantChatBean != null) {
            ContentValues cv = toContentValues(assistantChatBean);

            result = database.insert("AssistantChat", null, cv);
        }

        return result;
    }

    /**
     * Maps every field except id to its column. Column names appear in two cases, which SQLite
     * matches case-insensitively, so "RECOMMEND_USER_NICK" names the same column as
     * "recommend_user_nick".
     */
    @NonNull
    private static ContentValues toContentValues(AssistantChatBean assistantChatBean) {
        ContentValues cv = new ContentValues();
        cv.put("inbox_type", assistantChatBean.inboxType);
        cv.put("chat_text", assistantChatBean.chatText);
        cv.put("msg_type", assistantChatBean.msgType);
        cv.put("chat_img_url", assistantChatBean.imgUrl);
        cv.put("chat_send_status", assistantChatBean.sendStatus);
        cv.put("create_at", assistantChatBean.createTime);
        cv.put("recommend_user_avatar_url", assistantChatBean
                .recommendUserAvatarUrl);
        cv.put("recommend_user_id", assistantChatBean.recommendUserId);
        cv.put("RECOMMEND_USER_LOCATION", assistantChatBean
                .recommendUserLocation);
        cv.put("RECOMMEND_USER_MARRIAGE", assistantChatBean
                .recommendUserMarriage);
        cv.put("RECOMMEND_USER_NICK", assistantChatBean.recommendUserNick);
        cv.put("RECOMMEND_USER_SEX", assistantChatBean.recommendUserSex);
        cv.put("WEATHER_CITY", assistantChatBean.weatherCity);
        return cv;
    }

    public static long update(SQLiteDatabase database, AssistantChatBean assistantChatBean) {
        // Stays -1 when the preconditions fail. Otherwise SQLiteDatabase.update returns the number
        // of rows changed, which is 0 when no row has this id. Every column is overwritten from
        // the bean, so fields left null or at their defaults replace what was stored.
        long result = -1;
        if (database != null && database.isOpen() && assistantChatBean != null) {
            ContentValues cv = toContentValues(assistantChatBean);

            String where = "_id = ?";
            // For example, id 42 binds as {"42"} against "_id = ?".
            String[] args = new String[]{assistantChatBean.id + ""};
            result = database.update("AssistantChat", cv, where, args);
        }
        return result;
    }

    /**
     * database must be non-null and open, because this method does not check it. The returned list
     * is never null; it is empty when no row matches.
     */
    public static ArrayList<AssistantChatBean> query(SQLiteDatabase database, long createAt, int
            dataCount) {
        ArrayList<AssistantChatBean> result = new ArrayList<AssistantChatBean>();

        String selection = null;
        String[] selectionArgs = null;

        // A createAt of 0 or less drops the filter and yields the newest rows. To load the next
        // older page, pass the createTime of the oldest item already shown. For example, createAt
        // 1000 selects only rows with create_at below 1000.
        if (createAt > 0) {
            selection = "create_at < ?";

            selectionArgs = new String[]{createAt + ""};
        }

        String orderBy = "create_at DESC ";
        // This is offset 0 plus a row count. dataCount 20 gives "0,20", the 20 newest matching
        // rows; dataCount 0 yields an empty list.
        String limit = 0 + "," + dataCount;
        Cursor cursor = database.query("AssistantChat", null, selection,
                selectionArgs, null, null, orderBy, limit);
        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                cursor.close();
            } else {
                // rows come newest first; walk them backwards so the list is oldest first
                cursor.moveToLast();

                int columnIndexId = cursor.getColumnIndex("_id");
                int columnIndexMsgImgUrl = cursor.getColumnIndex("chat_img_url");
                int columnIndexMsgSendStatus = cursor.getColumnIndex("chat_send_status");
                int columnIndexMsgText = cursor.getColumnIndex("chat_text");
                int columnIndexMsgTime = cursor.getColumnIndex("create_at");
                int columnIndexMsgInboxType = cursor.getColumnIndex("inbox_type");
                int columnIndexMsgType = cursor.getColumnIndex("msg_type");
                int columnIndexRecommendUserId = cursor.getColumnIndex("recommend_user_id");
                int columnIndexRecommendUserAvatarUrl = cursor.getColumnIndex(
                        "recommend_user_avatar_url");
                int columnIndexRecommendUserNick = cursor.getColumnIndex("RECOMMEND_USER_NICK");
                int columnIndexRecommendUserSex = cursor.getColumnIndex("RECOMMEND_USER_SEX");
                int columnIndexRecommendUserMarriage = cursor.getColumnIndex(
                        "RECOMMEND_USER_MARRIAGE");
                int columnIndexRecommendUserLocation = cursor.getColumnIndex(
                        "RECOMMEND_USER_LOCATION");
                int columnIndexWeatherCity = cursor.getColumnIndex("WEATHER_CITY");
                do {
                    AssistantChatBean temp = new AssistantChatBean();
                    temp.id = cursor.getInt(columnIndexId);
                    temp.chatText = cursor.getString(columnIndexMsgText);
                    temp.createTime = cursor.getLong(columnIndexMsgTime);
                    temp.imgUrl = cursor.getString(columnIndexMsgImgUrl);
                    temp.inboxType = cursor.getInt(columnIndexMsgInboxType);
                    temp.msgType = cursor.getInt(columnIndexMsgType);
                    temp.sendStatus = cursor.getInt(columnIndexMsgSendStatus);
                    temp.recommendUserId = cursor.getString(columnIndexRecommendUserId);
                    temp.recommendUserAvatarUrl = cursor.getString(columnIndexRecommendUserAvatarUrl);
                    temp.recommendUserNick = cursor.getString(columnIndexRecommendUserNick);
                    temp.recommendUserSex = cursor.getInt(columnIndexRecommendUserSex);
                    temp.recommendUserMarriage = cursor.getString(columnIndexRecommendUserMarriage);
                    temp.recommendUserLocation = cursor.getString(columnIndexRecommendUserLocation);
                    temp.weatherCity = cursor.getString(columnIndexWeatherCity);
                    result.add(temp);
                } while (cursor.moveToPrevious());
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Two beans are equal only when their ids match, whatever their content, so two unsaved beans
     * still at id 0 compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj)
            result = true;
        else {
            if (!(obj instanceof AssistantChatBean))
                result = false;
            else {
                AssistantChatBean assistantChatBean = (AssistantChatBean) obj;
                if (this.id != assistantChatBean.id) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low halves, which stays
        // consistent with equals using only id. For example, id 5 hashes to 5.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return "AssistantChatBean{" +
                "_id=" + id +
                ", chatText='" + chatText + '\'' +
                ", inboxType=" + inboxType +
                ", msgType=" + msgType +
                ", imgUrl='" + imgUrl + '\'' +
                ", sendStatus=" + sendStatus +
                ", createTime=" + createTime +
                ", recommendUserId='" + recommendUserId + '\'' +
                ", recommendUserAvatarUrl='" + recommendUserAvatarUrl + '\'' +
                ", recommendUserNick='" + recommendUserNick + '\'' +
                ", recommendUserSex=" + recommendUserSex +
                ", recommendUserLocation='" + recommendUserLocation + '\'' +
                ", recommendUserMarriage='" + recommendUserMarriage + '\'' +
                ", weatherCity='" + weatherCity + '\'' +
                '}';
    }
}
