/*
 * Drives the assistant chat screen: it builds outbound and inbound AssistantChatBean messages,
 * stores them through NewsDatabase, pushes them to the DataView and sends requests whose callbacks
 * add the replies. The callbacks and delayed tasks in this package read and write its
 * package-private fields (chatDao, view, handler, oldestTime, weatherLoading) and call helpers
 * such as saveMessage, so those members are shared state. History paging, poem replies and weather
 * parsing are posted to the one Handler created with the presenter. The daily weather flow starts
 * in checkDailyWeather and can reach fetchWeatherInfo, whose callback always ends by saving a
 * QR-code image message.
 */
package com.alnolor.yueyue.chat.presenter;

import android.os.Handler;

import com.alnolor.j_libs.managers.ManagerRegistry;
import com.alnolor.yueyue.date.view.DataView;
import com.alnolor.yueyue.data.chat.AssistantChatBean;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.data.db.NewsDatabase;
import com.alnolor.yueyue.managers.location.LocationInfo;
import com.alnolor.yueyue.request.AssistantPoemRequest;
import com.alnolor.yueyue.net.request.ChatSendRequest;
import com.alnolor.yueyue.net.request.RecommendUserRequest;
import com.alnolor.yueyue.net.request.WeatherRequest;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天助手逻辑类
 */
public class ChatPresenter {

    /**
     * Receives every add, update, removal and clear; the callbacks call it without a null check,
     * so it must stay usable while requests are pending.
     */
    DataView<AssistantChatBean> view;

    NewsDatabase chatDao;

    /**
     * Number of rows that LoadHistoryTask asks queryChatAssistant for on each page.
     */
    int pageSize = 20;

    /**
     * Smallest positive createTime among the loaded history rows, and 0 until the first non-empty
     * page; LoadHistoryTask passes it to the query as the paging cursor, and loadHistory treats 0
     * as the first load.
     */
    long oldestTime = 0;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * presenter, so every posted task runs on that thread.
     */
    Handler handler = new ChatHandler(this);


    public ChatPresenter(DataView<AssistantChatBean> view) {
        this.view = view;
        this.chatDao = DatabaseHolder.getDatabase();

    }

    /**
     * With realTime true the message is inserted first, so its database id exists before the view
     * and the send callback see it. With false (the weather query from checkDailyWeather) it is
     * only sent, neither stored nor shown.
     */
    public void addMessage(String content, boolean realTime) {

        AssistantChatBean message = createSentMessage(content);
        if (realTime) {
            message.id = chatDao.insertChatAssistant(message);
        }
        dispatchMessage(message, realTime);
    }

    /**
     * realTime also becomes WeatherSendCallback's shouldSave flag, so only stored and displayed
     * messages get their status written and their view entry removed when the reply arrives.
     */
    private void dispatchMessage(AssistantChatBean chatBean, boolean realTime) {
        if (realTime) {
            view.onItemAdded(chatBean);
        }
        new ChatSendRequest(new WeatherSendCallback(this, realTime, chatBean))
                .send(chatBean.chatText);
    }

    /**
     * Re-sends an existing message: it refreshes createTime, resets sendStatus to 2 as
     * createSentMessage does, writes and redraws the row, then dispatches it as a real-time send.
     */
    public void sendMessage(AssistantChatBean chatBean) {

        chatBean.createTime = System.currentTimeMillis();
        chatBean.sendStatus = 2;
        chatDao.updateChatAssistant(chatBean);
        view.onItemUpdated(chatBean);
        dispatchMessage(chatBean, true);
    }

    public void loadHistory() {

        // 如果是第一次加载，不延时
        int delay = oldestTime == 0 ? 0 : 500;
        // Later pages wait 500 ms before LoadHistoryTask runs on the handler.
        handler.postDelayed(new LoadHistoryTask(this), delay);
    }

    /**
     * Unlike addMessage, this request text is stored with sendStatus 1 straight away: the status
     * is set after the insert and written back with an update. RecommendUserCallback always adds
     * one reply, falling back to a fixed text.
     */
    public void recommendUser() {

        AssistantChatBean recommendBean = createSentMessage("推荐");
        recommendBean.id = chatDao.insertChatAssistant(recommendBean);
        recommendBean.sendStatus = 1;
        chatDao.updateChatAssistant(recommendBean);
        view.onItemAdded(recommendBean);
        new RecommendUserRequest(new RecommendUserCallback(this)).fetch();
    }

    /**
     * The id returned by insertChatAssistant is set before onItemAdded, so later updates and
     * removals by id match the stored row.
     */
    void saveMessage(AssistantChatBean chatBean) {
        chatBean.id = chatDao.insertChatAssistant(chatBean);
        view.onItemAdded(chatBean);
    }

    /**
     * The callback adds the sent line at once and the reply 500 ms later.
     */
    public void fetchPoem(int sex) {
        new AssistantPoemRequest(new PoemCallback(this))
                .requestAssistantPoem(sex);
    }

    /**
     * Outbound template with inboxType 2, sendStatus 2, msgType 0 and the current time; callers
     * override sendStatus or msgType where needed.
     */
    AssistantChatBean createSentMessage(String content) {
        AssistantChatBean outboundBean = new AssistantChatBean();
        outboundBean.inboxType = 2;
        outboundBean.sendStatus = 2;
        outboundBean.msgType = 0;
        outboundBean.createTime = System.currentTimeMillis();
        outboundBean.chatText = content;
        return outboundBean;
    }

    /**
     * Inbound counterpart with inboxType 1 and sendStatus 1.
     */
    AssistantChatBean createReceivedMessage(String content) {
        AssistantChatBean inboundBean = new AssistantChatBean();
        inboundBean.inboxType = 1;
        inboundBean.sendStatus = 1;
        inboundBean.msgType = 0;
        inboundBean.createTime = System.currentTimeMillis();
        inboundBean.chatText = content;
        return inboundBean;
    }

    /**
     * Lowers oldestTime to the smallest positive createTime on the page and skips times of zero or
     * less. Example: starting from 0, the times 300, 100, 0 and 200 make it 300, then 100, and it
     * stays 100; a later page with 90 and 50 lowers it to 50.
     */
    void updateOldestTime(ArrayList<AssistantChatBean> chat) {
        if (chat != null && chat.size() > 0) {
            for (int i = 0; i < chat.size(); i++) {
                long time = chat.get(i).createTime;
                if (time > 0) {
                    if (oldestTime == 0) {
                        oldestTime = time;
                    }
                    if (oldestTime > time) {
                        oldestTime = time;
                    }
                }
            }
        }
    }

    // 天气检查
    boolean weatherLoading = false;

    /**
     * Runs at most once per calendar day, compared as yyyy-MM-dd in the default time zone. The
     * stored time is updated before any request, so a failed request is not retried that day. With
     * a known province it sends the province weather query as an unsaved message and leaves
     * weatherLoading true, so WeatherSendCallback and ClearWeatherFlagTask can fall back to
     * fetchWeatherInfo; without a province it calls fetchWeatherInfo directly.
     */
    public void checkDailyWeather() {

        // 读取上次记录的时间
        long weatherTime = UserManager.getLastWeatherTime();
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String lastDate = dataFormat.format(new Date(weatherTime));
        String nowDate = dataFormat.format(new Date());
        if (!lastDate.equals(nowDate)) {
            weatherLoading = true;
            UserManager.setLastWeatherTime(System.currentTimeMillis());
            LocationInfo location = UserManager.getLocation();
            if (location != null && location.info != null
                    && !StringUtils2.isEmpty(location.info.province)) {
                addMessage(location.info.province + "天气", false);
            } else {
                weatherLoading = false;
                fetchWeatherInfo();
            }
        } else {
            weatherLoading = false;
        }
    }

    final Map<String, String> parseWeather(String info) {
        // Group 2 is an optional city prefix of Chinese characters, group 4 a d/d date or a
        // Chinese word, and group 6 a range of one or two digits ending in °. Each match adds
        // group 4 plus three spaces, then group 6 plus "C" and a blank line, and the last city
        // seen wins.
        Pattern pattern = Pattern.compile(
                "(([\\u4e00-\\u9fa5]+):)?"
                        + "(([0-9]{1,2}/[0-9]{1,2}|[\\u4e00-\\u9fa5]+)"
                        + "\\s([\\u4e00-\\u9fa5]{2}),([0-9]{1,2}-[0-9]{1,2}°)"
                        + "\\s([0-9]{1,2}°\\s)?[\\u4e00-\\u9fa5]+\\s[\\u4e00-\\u9fa5-0-9]+;)");
        Matcher matcher = pattern.matcher(info);
        String city = "";
        StringBuilder weatherInfo = new StringBuilder();
        while (matcher.find()) {
            if (!StringUtils2.isEmpty(matcher.group(2))) {
                city = matcher.group(2);
            }
            if (!StringUtils2.isEmpty(matcher.group(4))) {
                weatherInfo.append(matcher.group(4)).append("   ");
            }
            if (!StringUtils2.isEmpty(matcher.group(6))) {
                weatherInfo.append(matcher.group(6));
                weatherInfo.append("C");
                weatherInfo.append("\n\n");
            }
        }

        Map<String, String> weatherMap = null;
        // Returns null unless both a city and at least one entry were found. Example: one match
        // with city C, date 1/2 and range 3-10° gives city C and data "1/2   3-10°C".
        if (!StringUtils2.isEmpty(city) && weatherInfo.length() > 0) {
            weatherMap = new HashMap<>();
            weatherMap.put("city", city);
            // The pattern requires group 6, so the builder always ends with "C\n\n", and cutting 2
            // characters removes only that last blank line.
            weatherMap.put("data", weatherInfo.substring(0, weatherInfo.length() - 2));
        }
        return weatherMap;
    }

    /**
     * WeatherFetchCallback ends by calling sendQrCodeMessage on success and on error.
     */
    final void fetchWeatherInfo() {
        new WeatherRequest(new WeatherFetchCallback(this)).fetch();
    }

    /**
     * Adds an inbound image message (msgType 3) whose imgUrl is icon_qr_code_large.png appended
     * directly to the store's cache directory string, then stores and shows it through
     * saveMessage.
     */
    final void sendQrCodeMessage() {
        String rootDir = ManagerRegistry.getInstance().getStore().getCacheDir();
        AssistantChatBean qrCodeImage = createReceivedMessage("收到一张图片");
        qrCodeImage.msgType = 3;
        qrCodeImage.imgUrl = rootDir + "icon_qr_code_large.png";
        saveMessage(qrCodeImage);
    }
}
