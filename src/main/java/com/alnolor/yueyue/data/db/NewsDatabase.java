/*
 * A single SQLite helper stores chat sessions, chat messages, assistant chat, locally published
 * news and broke news. Every public data method holds this object's lock and gets its handle from
 * getWritableDb, which opens one writable database and reuses it. Chat-list and chat-item work
 * goes to two DAOs made in the constructor, while the assistant and broke-news tables use static
 * helpers. On a schema upgrade, all five tables are dropped and rebuilt, so stored rows are lost.
 * Publish rows keep their lists as semicolon-joined strings, which the query methods split back
 * into beans.
 */
package com.alnolor.yueyue.data.db;

import android.content.ContentValues;
import com.alnolor.yueyue.data.session.SessionCache;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.data.beans.NewsAuthInfoBean;
import com.alnolor.yueyue.data.beans.NewsInfoBean;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.beans.UploadNewsInfoBean;
import com.alnolor.yueyue.data.chat.AssistantChatBean;
import com.alnolor.yueyue.data.chat.ChatContact;
import com.alnolor.yueyue.data.chat.ChatItem;
import com.alnolor.yueyue.data.chat.ChatListItem;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * There is one shared helper per process, reached through getInstance. release closes the handle
 * and clears the instance, so the next getInstance call builds a new helper.
 */
public class NewsDatabase extends SQLiteOpenHelper {

    /**
     * Only onUpgrade runs this, just before createTables rebuilds the table.
     */
    private final String dropNewsPublishSql = " DROP TABLE IF EXISTS news_publish";

    /**
     * insertPublishNews sets news_mode to 0 for text-only posts and 1 when photos exist.
     * news_auth_info and news_pics hold semicolon-joined values, and ctime holds the insert time
     * in milliseconds.
     */
    private final String createNewsPublishSql = " CREATE TABLE IF NOT EXISTS news_publish (_id integer primary key autoincrement "
            + ",content text "
            + ",is_sync integer default 0 "
            + ",news_type integer default 0 "
            + ",news_mode integer default 0  "
            + ",news_auth integer default -1 "
            + ",news_auth_info text  " /* v1;v2;v3;vn */
            + ",news_pics text  " + ",ctime timestamp " + ")";

    /**
     * Raising this number makes the framework call onUpgrade, which drops and recreates every
     * table.
     */
    private final static int VERSION = 16;
    /**
     * This is the cached handle, read and replaced only inside getWritableDb under this object's
     * lock.
     */
    private SQLiteDatabase database;
    /**
     * The field is volatile so the unlocked first check in getInstance sees a fully built object.
     */
    private static volatile NewsDatabase instance;

    /**
     * Each wrapper passes the current writable handle into these DAOs on every call.
     */
    private ChatItemDao chatItemDao;
    private ChatListDao chatListDao;

    private NewsDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory,
                         int version) {
        super(context, name, factory, version);
        chatItemDao = new ChatItemDao();
        chatListDao = new ChatListDao();
    }

    private NewsDatabase(Context context, String name) {
        this(context, name, null, VERSION);
    }

    /**
     * This is double-checked locking. Context and name matter only on the first call; later calls
     * return the existing helper whatever name is passed.
     */
    protected static NewsDatabase getInstance(Context context, String name) {
        if (instance == null) {
            synchronized (NewsDatabase.class) {
                if (instance == null)
                    instance = new NewsDatabase(context, name);
            }
        }
        return instance;
    }

    /**
     * The handle is reopened when missing or closed. This method locks the same monitor as the
     * public methods, so the cached field is not replaced during a query.
     */
    private synchronized SQLiteDatabase getWritableDb() {
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
        return database;
    }

    /**
     * Order matters only in that all five tables must exist before any wrapper runs. onCreate and
     * onUpgrade both end here.
     */
    private void createTables(SQLiteDatabase db) {
        db.execSQL(chatListDao.createChatListSql());
        db.execSQL(chatItemDao.createChatItemSql());
        // AssistantChatBean's static insert, update and query read and write this table, so its
        // column names must stay in step with them.
        String sql = " CREATE TABLE IF NOT EXISTS AssistantChat"
                + " ( _id integer primary key autoincrement "
                + " , inbox_type integer default 0 "
                + " , chat_text text "
                + " , msg_type integer default 0 "
                + " , chat_img_url text "
                + " , chat_send_status integer default -1 "
                + " , create_at timestamp "
                + " , recommend_user_id VARCHAR(20) "
                + " , recommend_user_avatar_url text "
                + " , RECOMMEND_USER_NICK VARCHAR(20) "
                + " , RECOMMEND_USER_MARRIAGE VARCHAR(20) "
                + " , RECOMMEND_USER_SEX integer default 0 "
                + " , RECOMMEND_USER_LOCATION VARCHAR(20) "
                + " , WEATHER_CITY VARCHAR(20) "
                + " ) ";
        db.execSQL(sql);
        db.execSQL(createNewsPublishSql);
        db.execSQL(BrokeNewsTable.createBrokeNewsSql());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * oldVersion and newVersion are ignored: every table is dropped and rebuilt. Any version
     * change erases local chats, assistant messages, drafts and broke news.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(chatListDao.dropChatListSql());
        db.execSQL(chatItemDao.dropChatItemSql());
        String sql = " DROP TABLE IF EXISTS AssistantChat";
        db.execSQL(sql);
        db.execSQL(dropNewsPublishSql);
        db.execSQL(BrokeNewsTable.dropBrokeNewsSql());
        createTables(db);
    }

    /**
     * 释放数据库资源
     */
    public void release() {
        // Going through getWritableDb opens a handle if none is open, then closes it. Clearing
        // instance makes the next getInstance build a new helper and handle.
        if (getWritableDb().isOpen())
            getWritableDb().close();
        instance = null;
    }

    // ---------------------------------------会话列表---------------------------------------//

    /**
     * 插入聊天对象
     */
    public synchronized long insertChatList(
            ChatListItem chatListItem, String userYoungId) {
        // This and every wrapper below run under this object's lock. That keeps DAO calls from
        // overlapping, and the DAO gets the cached writable handle.
        return chatListDao.insert(getWritableDb(),chatListItem, userYoungId);
    }

    /**
     * 封装更新聊天对象
     */
    public synchronized int insertChatListEntry(String userId, int sex,
                                                String nick, String avatar, int inbox, int lg) {
        return chatListDao.insertEntry(getWritableDb(), userId, sex, nick, avatar, inbox, lg);
    }

    /**
     * 改变会话列表发送状态
     */
    public synchronized void updateChatListStatus(String userId, int status) {
        chatListDao.updateStatus(getWritableDb(), userId, status);
    }

    /**
     * 更改未读数量状态
     */
    public synchronized void updateChatListFlag(String userId, int unreadCount, int chatType, int mode) {
        chatListDao.updateUnreadCount(getWritableDb(), userId, unreadCount, chatType, mode);
    }

    /**
     * 根据接受人悦悦Id删除聊天会话列表中一项
     */
    public synchronized void deleteChatList(String receiverUserId) {
        chatListDao.deleteByUserId(getWritableDb(), receiverUserId);
    }

    /**
     * 根据rowId删除一项聊天会话列表
     */
    public synchronized int deleteChatListById(int rowId) {
        return chatListDao.deleteByRowId(getWritableDb(), rowId);
    }

    /**
     * 封装插入最新聊天项
     */
    public synchronized int insertChatItemEntry(String userId,
                                                String sendTime, int status, String time, int length,
                                                String path, int count, int chatType, int mode) {
        return chatListDao.updateLatestItem(getWritableDb(), userId, sendTime, status,
                time, length, path, count, chatType, mode);
    }

    /**
     * 查询会话数量
     */
    public synchronized int queryChatListCount(String tableName,
                                               String selection, int startIndex, int limit) {
        // tableName and selection go straight to the DAO, which decides how they form the query.
        return chatListDao.queryCount(getWritableDb(), tableName, selection, startIndex, limit);
    }

    /**
     * 查询一页聊天对象 更新时间倒叙
     */
    public synchronized ArrayList<ChatContact> queryChatListPage(long timeStamp,
                                                                 int limit) {
        return chatListDao.queryPage(getWritableDb(), timeStamp, limit);
    }

    /**
     * 查询聊天对象
     */
    public synchronized Cursor queryChatListCursor(String userId,
                                                   String field, int lazy, int count) {
        return chatListDao.queryCursor(getWritableDb(), userId, field, lazy, count);
    }

    /**
     * 查询聊天对象
     */
    public synchronized ChatContact queryChatListItem(String userId,
                                                      String field, int lazy, int count) {
        return chatListDao.queryContact(getWritableDb(), userId, field, lazy, count);
    }

    /**
     * 更新最新聊天内容
     */
    public synchronized void updateChatListEntry(String userId,
                                                 String field, int status, String value,
                                                 int count) {
        chatListDao.updateEntry(getWritableDb(), userId, field, status, value,
                count);
    }

    /**
     * 更新群聊会话的群名称
     */
    public synchronized void updateGroupName(String groupId, String name, int chatType, int mode) {
        chatListDao.updateNick(getWritableDb(), groupId, name, chatType, mode);
    }

    /**
     * 删除聊天会话列表项
     */
    public synchronized void deleteChatListRange(String userId,
                                                 String field, int lazy, int count) {
        chatListDao.deleteRange(getWritableDb(), userId, field, lazy, count);
    }

    /**
     * 查询聊天会话条数
     */
    public synchronized int countChatListRange(String userId, String field,
                                               int lazy, int count) {
        return chatListDao.countRange(getWritableDb(), userId, field, lazy,
                count);
    }

    // ---------------------------------------会话列表---------------------------------------//

    // ---------------------------------------会话内容---------------------------------------//

    /**
     * 从数据库里查取聊天项的数据
     */
    public synchronized ArrayList<ChatItem> queryChatItems(String userId,
                                                           long lastMsgTimeStamp, int pageIndex, int justView, String field,
                                                           int lazy) {
        // Paging and filtering are done by ChatItemDao.queryItems; this wrapper only adds locking
        // and the handle.
        return chatItemDao.queryItems(getWritableDb(), userId, lastMsgTimeStamp,
                pageIndex, justView, field, lazy);
    }

    /**
     * 删除聊天内容项目
     */
    public synchronized void deleteChatItems(String userId) {
        chatItemDao.deleteItemsByUser(getWritableDb(), userId);
    }

    /**
     * 根据聊天内容项目ID删除聊天内容项目
     */
    public synchronized int deleteChatItemById(int rowId) {
        return chatItemDao.deleteItemByRowId(getWritableDb(), rowId);
    }

    /**
     * 根据rowID查询聊天内容项目
     */
    public synchronized ChatItem queryChatItemById(int rowId) {
        return chatItemDao.queryItemByRowId(getWritableDb(), rowId);
    }

    /**
     * 根据时间戳查询聊天内容项
     */
    public synchronized ChatItem queryChatItemByTime(long timeStr,
                                                     int sendStatus) {
        return chatItemDao.queryItemByTime(getWritableDb(), timeStr, sendStatus);
    }

    /**
     * 插入新的用户通信数据
     */
    public synchronized long insertChatItem(ChatItem md) {
        return chatItemDao.insertItem(getWritableDb(), md);
    }

    /**
     * 查询该通信内容的聊天数量
     */
    public synchronized int countChatItems(String userId) {
        return chatItemDao.countItems(getWritableDb(), userId);
    }

    /**
     * 根据时间段查询聊天内容数量
     */
    public synchronized int countChatItemsRange(String userId, String time,
                                                int lazy, int count) {
        return chatItemDao.countItemsRange(getWritableDb(), userId, time, lazy, count);
    }

    /**
     * 更新聊天项目
     */
    public synchronized int updateChatItem(ChatItem md) {
        return chatItemDao.updateItem(getWritableDb(), md);
    }

    /**
     * 域查询
     */
    public synchronized List<ChatItem> queryChatItemList(String u, Integer type,
                                                         String field, int lazy, int count) {
        return chatItemDao.queryItemList(getWritableDb(), u, type, field, lazy, count);
    }

    /**
     * 根据消息类别查询聊天内容
     */
    public synchronized ChatItem queryChatItemRange(String userId, String field,
                                                    int lazy, int count) {
        return chatItemDao.queryItemRange(getWritableDb(), userId, field, lazy, count);
    }

    /**
     * 设置消息状态
     */
    public synchronized void updateChatItemRange(String userId,
                                                 int originSendState, int endSendState) {
        chatItemDao.updateSendState(getWritableDb(), userId, originSendState, endSendState);
    }

    /**
     * 清除数据库中的聊天内容列表项
     */
    public synchronized void clearChatItems() {
        // This passes only the handle; what is removed is decided by ChatItemDao.clearItems.
        chatItemDao.clearItems(getWritableDb());
    }

    // ---------------------------------------会话内容---------------------------------------//

    // ---------------------------------------情绪小助手---------------------------------------//

    /**
     * 插入情绪助手对话
     *
     * @param chat 情绪助手对话消息
     * @return 对话插入的id
     */
    public synchronized long insertChatAssistant(AssistantChatBean chat) {
        // The SQL for the AssistantChat table built in createTables lives in AssistantChatBean's
        // static methods.
        return AssistantChatBean.insert(getWritableDb(), chat);
    }

    /**
     * 更新情绪助手对话
     */
    public synchronized long updateChatAssistant(AssistantChatBean chat) {
        return AssistantChatBean.update(getWritableDb(), chat);
    }

    /**
     * 查找情绪助手对话
     *
     * @return 对话集合
     */
    public synchronized ArrayList<AssistantChatBean> queryChatAssistant(
            long timeStamp, int limit) {
       // The timestamp and limit go unchanged to AssistantChatBean.query, which builds the page.
       return AssistantChatBean.query(getWritableDb(), timeStamp, limit);
    }

    // ---------------------------------------情绪小助手---------------------------------------//

    // ---------------------------------------本地发表---------------------------------------//

    /**
     * 插入本地发表信息
     *
     * @return 插入的行id，bean为空时返回-1
     */
    public synchronized long insertPublishNews(UploadNewsInfoBean bean) {
        // A null bean returns -1, the same value SQLiteDatabase.insert returns on failure, so
        // callers see both cases alike.
        if (bean != null) {
            long id;
            String content = bean.content;
            int isAlbum = bean.isSyncToAlbum;
            int newsMode = 0;
            // The mode becomes 1 as soon as one photo is attached, for example two photos give 1.
            // bean.photos and bean.lookAuth must be non-null here.
            if (bean.photos.size() > 0)
                newsMode = 1;
            int newsType = bean.newsType;
            int newsAuthType = bean.lookAuth.lookAuthType;
            StringBuilder internalBuilder = new StringBuilder();
            // The entries are joined with semicolons: ["a","b","c"] gives "a;b;c", and an empty
            // list gives an empty string. Entries must not contain ';', or they come back split on
            // read.
            for (int i = 0; i < bean.lookAuth.lookAuth.size(); i++) {
                if (internalBuilder.length() > 0)
                    internalBuilder.append(";");
                internalBuilder.append(bean.lookAuth.lookAuth.get(i));
            }
            String newsAuthInfo = internalBuilder.toString();
            internalBuilder = new StringBuilder();
            // Photo paths are joined the same way, and queryPublishNews and queryPublishNewsAfter
            // split them on ';'.
            for (int i = 0; i < bean.photos.size(); i++) {
                if (internalBuilder.length() > 0)
                    internalBuilder.append(";");
                internalBuilder.append(bean.photos.get(i).picPath);
            }
            String newsPics = internalBuilder.toString();
            // The column type timestamp gives numeric affinity in SQLite. This digit string is
            // stored as a number, and the bound argument in queryPublishNewsAfter is compared
            // numerically.
            String sTime = System.currentTimeMillis() + "";
            ContentValues cv = new ContentValues();
            cv.put("content", content);
            cv.put("is_sync", isAlbum);
            cv.put("news_mode", newsMode);
            cv.put("news_type", newsType);
            cv.put("news_auth", newsAuthType);
            cv.put("news_auth_info", newsAuthInfo);
            cv.put("news_pics", newsPics);
            cv.put("ctime", sTime);
            // Returns the new row id. queryPublishNews later exposes it as newsLocId for
            // deletePublishNews.
            id = getWritableDb().insert("news_publish", null, cv);
            return id;
        }
        return -1;
    }

    /**
     * 查询指定时间后的本地发表数据
     *
     * @param time 时间戳
     * @return 结果集
     */
    public synchronized ArrayList<NewsInfoBean> queryPublishNewsAfter(long time) {
        ArrayList<NewsInfoBean> resultList = new ArrayList<NewsInfoBean>();
        Cursor cursor = null;
        // The bound is inclusive, so a row saved at exactly time is returned.
        String whereClause = "ctime >=? ";
        String[] whereArgs = new String[]{String.valueOf(time)};
        // Rows arrive newest first, but the loop starts at the last row and steps back. With
        // ctimes 300, 200, 100 the list is built as 100, 200, 300, oldest first.
        String orderBy = "ctime desc";
        String having = null;
        String[] columns = null;
        String groupBy = null;
        cursor = getWritableDb().query("news_publish", columns, whereClause,
                whereArgs, groupBy, having, orderBy, null);
        // With no matching rows the method returns an empty list and runs no loop.
        if (cursor != null && cursor.getCount() > 0) {
            try {
                cursor.moveToLast();
                do {
                    NewsInfoBean bean = new NewsInfoBean();
                    int id = cursor
                            .getInt(cursor.getColumnIndex("_id"));
                    String content = cursor
                            .getString(cursor.getColumnIndex("content"));
                    int newsMode = cursor
                            .getInt(cursor.getColumnIndex("news_mode"));
                    String newsPics = cursor
                            .getString(cursor.getColumnIndex("news_pics"));
                    String sTime = cursor
                            .getString(cursor.getColumnIndex("ctime"));

                    bean.news_loc_id = id;
                    // Each local row gets news_type 1, and its table id goes in news_loc_id.
                    bean.news_type = 1;

                    // Author fields come from SessionCache.currentUser, which must be set first.
                    // If it is null, the exception is caught below and only the rows read so far
                    // are returned.
                    bean.uid = SessionCache.currentUser.uid;
                    bean.nick = SessionCache.currentUser.nick;
                    bean.sex = SessionCache.currentUser.sex;
                    bean.avatar = SessionCache.currentUser.avatarUrl;
                    bean.marriage = SessionCache.currentUser.marriage;
                    bean.friendDimen = 1;//自己是自己情绪圈中最近朋友
                    bean.date = sTime;
                    bean.content = content;
                    // Text-only rows get type 100 and rows with photos get type 101. Photos are
                    // rebuilt from news_pics only in the 101 case.
                    if (newsMode == 0) {
                        bean.type = 100;
                    } else {
                        bean.type = 101;
                        if (!StringUtils2.isEmpty(newsPics)) {
                            String[] picsArray = newsPics.split(";");
                            for (String pic : picsArray) {
                                PhotoInfoBean pInfo = new PhotoInfoBean();
                                pInfo.picPath = pic;
                                bean.contentPhoto.add(pInfo);
                            }
                        }
                    }
                    // All three flags are set to 1 for every local row.
                    bean.is_praise = 1;
                    bean.is_comment = 1;
                    bean.is_rebroadcast = 1;
                    resultList.add(bean);
                } while (cursor.moveToPrevious());
            } catch (Exception e) {
                // Any failure while reading stops the loop. The partly filled list is still
                // returned after the cursor closes in finally.
                LogUtils.logException(e);
            } finally {
                cursor.close();
            }
        }
        return resultList;
    }

    /**
     * 获取本地发表信息
     */
    public synchronized ArrayList<UploadNewsInfoBean> queryPublishNews() {
        // This is the reverse of insertPublishNews over all rows, walked from the last row back,
        // so drafts come out oldest first.
        ArrayList<UploadNewsInfoBean> resultList = new ArrayList<UploadNewsInfoBean>();
        Cursor cursor = null;
        String whereClause = null;
        String[] whereArgs = null;
        String orderBy = "ctime desc";
        String having = null;
        String[] columns = null;
        String groupBy = null;
        cursor = getWritableDb().query("news_publish", columns, whereClause,
                whereArgs, groupBy, having, orderBy, null);
        if (cursor != null && cursor.getCount() > 0) {
            try {
                cursor.moveToLast();
                do {
                    UploadNewsInfoBean bean = new UploadNewsInfoBean();
                    long id = cursor.getLong(cursor
                            .getColumnIndex("_id"));
                    String content = cursor
                            .getString(cursor.getColumnIndex("content"));
                    int isSync = cursor.getInt(cursor
                            .getColumnIndex("is_sync"));
                    int newsType = cursor.getInt(cursor
                            .getColumnIndex("news_type"));
                    int lookAuth = cursor.getInt(cursor
                            .getColumnIndex("news_auth"));
                    String lookAuthInfo = cursor.getString(cursor
                            .getColumnIndex("news_auth_info"));
                    String newsPics = cursor
                            .getString(cursor.getColumnIndex("news_pics"));
                    bean.content = content;
                    // The photo list is rebuilt from news_pics alone; news_mode is not read here.
                    if (!StringUtils2.isEmpty(newsPics)) {
                        String[] picsArray = newsPics.split(";");
                        for (String pic : picsArray) {
                            PhotoInfoBean pInfo = new PhotoInfoBean();
                            pInfo.picPath = pic;
                            bean.photos.add(pInfo);
                        }
                    }

                    ArrayList<String> lookAuths = new ArrayList<String>();
                    // An empty stored string gives an empty list, matching an empty lookAuth list
                    // at insert time.
                    if (!StringUtils2.isEmpty(lookAuthInfo)) {
                        String[] lookAuthArray = lookAuthInfo.split(";");
                        for (String auth : lookAuthArray) {
                            lookAuths.add(auth);
                        }

                    }
                    NewsAuthInfoBean newsAuthInfoBean = new NewsAuthInfoBean();
                    newsAuthInfoBean.lookAuthType = lookAuth;
                    newsAuthInfoBean.lookAuth = lookAuths;
                    bean.lookAuth = newsAuthInfoBean;

                    bean.isSyncToAlbum = isSync;
                    bean.newsType = newsType;
                    // The row id is kept so the draft can be removed later with deletePublishNews.
                    bean.newsLocId = id;
                    resultList.add(bean);
                } while (cursor.moveToPrevious());
            } catch (Exception e) {
                LogUtils.logException(e);
            } finally {
                cursor.close();
            }
        }
        return resultList;
    }

    /**
     * 删除本地发表信息
     *
     * @param rowId
     */
    public synchronized int deletePublishNews(long rowId) {
        String whereClause = "_id =? ";
        // Returns the number of deleted rows: 1 for an existing id, 0 if none matches.
        String[] whereArgs = new String[]{ "" + rowId};
        return getWritableDb().delete("news_publish", whereClause, whereArgs);
    }

    // ---------------------------------------本地发表---------------------------------------//

    //---------------------------------------吐送---------------------------------------//
    /**
     * 插入吐送数据
     */
    public synchronized long insertBrokeNews(BrokeNewsBean bean) {
        // The broke-news table is created in createTables and dropped in onUpgrade from
        // BrokeNewsTable's SQL. Inserts and reads are also done there.
        return BrokeNewsTable.insertBrokeNews(getWritableDb(),bean);
    }

    /**
     * 获得指定时间之后的吐送
     */
    public synchronized ArrayList<BrokeNewsBean> queryBrokeNewsAfter(String id) {
        // The id argument is passed through unchanged; the filtering is done by
        // BrokeNewsTable.queryBrokeNews.
        return BrokeNewsTable.queryBrokeNews(getWritableDb(),id);
    }

    /**
     * 获得全部本地吐送
     */
    public synchronized ArrayList<BrokeNewsBean> queryBrokeNews() {
        // This shares BrokeNewsTable.queryBrokeNews with queryBrokeNewsAfter and differs only in
        // the fixed argument.
        return BrokeNewsTable.queryBrokeNews(getWritableDb(),"");
    }

    /**
     * 删除吐送数据
     */
    public synchronized int deleteBrokeNews(long id) {
        // Returns whatever count BrokeNewsTable.deleteBrokeNews reports for this id.
        return BrokeNewsTable.deleteBrokeNews(getWritableDb(),id);
    }
    //---------------------------------------吐送---------------------------------------//
}
