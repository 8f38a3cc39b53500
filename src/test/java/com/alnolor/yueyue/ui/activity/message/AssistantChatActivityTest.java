package com.alnolor.yueyue.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.chat.AssistantChatBean;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 聊天助手：从会话列表打开，每日天气，说话有回复，问哪里的天气答哪里的，情诗一问一答，推荐一个用户并打开其资料
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantChatActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws ReflectiveOperationException {
        server = Backend.start();
        // ButterKnife 点击后暂停响应，由主线程队列中的任务恢复；上一个测试结束时队列被清空，这里恢复
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void tearDown() {
        DatabaseHolder.closeDatabase();
        server.stop();
    }

    /**
     * 助手的回复有延时：等待时让时钟前进
     */
    private static void await(BooleanSupplier condition) {
        Backend.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    private static ArrayList<AssistantChatBean> chats() {
        return DatabaseHolder.getDatabase().queryChatAssistant(0, 50);
    }

    private static boolean has(String text) {
        for (AssistantChatBean bean : chats()) {
            if (text.equals(bean.chatText)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void weatherTextPoemAndRecommendation() {
        Backend.signIn(server, "13800000001", "我");
        Store.User other = server.store.newUser("13800000002");
        other.nick = "小红";
        // 定位在广东（主界面开始定位）
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("location_lat", "22.54").putString("location_lng", "114.05")
                .putString("location_province", "广东").commit();

        MainBoxActivity box = Robolectric.buildActivity(MainBoxActivity.class).setup().get();
        box.switchTab("msg", false);
        MessageMainActivity list = (MessageMainActivity) box.getLocalActivityManager().getActivity("msg");
        shadowOf(list).setParent(box);
        Backend.await(() -> MessageMainActivityTest.rowOf(list, "乐聚小助手-Yoyo") > 0);
        list.listView.getOnItemClickListener().onItemClick(list.listView, null,
                MessageMainActivityTest.rowOf(list, "乐聚小助手-Yoyo"), 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(AssistantChatActivity.class.getName(), open.getComponent().getClassName());

        AssistantChatActivity assistant = Robolectric.buildActivity(AssistantChatActivity.class, open).setup().get();
        // 每日天气：按所在省份问天气，回复解析为天气消息
        await(() -> {
            for (AssistantChatBean bean : chats()) {
                if (bean.msgType == 2) {
                    return true;
                }
            }
            return false;
        });
        for (AssistantChatBean bean : chats()) {
            if (bean.msgType == 2) {
                assertEquals("广东", bean.weatherCity);
                assertEquals("今天   25-31°C\n\n明天   24-30°C", bean.chatText);
            }
        }

        assistant.inputText.setText("你好");
        assistant.findViewById(R.id.assistant_chat_btn_send).performClick();
        await(() -> has("Yoyo收到了你说的“你好”"));

        // 问哪里的天气，答哪里的
        assistant.inputText.setText("北京天气");
        assistant.findViewById(R.id.assistant_chat_btn_send).performClick();
        await(() -> {
            for (AssistantChatBean bean : chats()) {
                if (bean.msgType == 2 && "北京".equals(bean.weatherCity)) {
                    return true;
                }
            }
            return false;
        });

        assistant.findViewById(R.id.btn_choose_gallery).performClick();
        await(() -> has("山有木兮木有枝，心悦君兮君不知。"));
        assertTrue(has("给我念首情诗吧"));

        assistant.findViewById(R.id.btn_choose_question).performClick();
        await(() -> {
            for (AssistantChatBean bean : chats()) {
                if (bean.msgType == 1) {
                    return true;
                }
            }
            return false;
        });
        AssistantChatBean card = null;
        for (AssistantChatBean bean : chats()) {
            if (bean.msgType == 1) {
                card = bean;
            }
        }
        assertEquals("小红", card.recommendUserNick);
        assertEquals(String.valueOf(other.uid), card.recommendUserId);
        assertEquals(chats().size(), assistant.chatList.getAdapter().getItemCount());

        // 点推荐卡片打开对方资料
        assistant.chatList.measure(0, 0);
        assistant.chatList.layout(0, 0, 480, 8000);
        int last = assistant.chatList.getAdapter().getItemCount() - 1;
        assistant.chatList.findViewHolderForAdapterPosition(last).itemView
                .findViewById(R.id.assistant_recommend_user_box).performClick();
        Intent profile = shadowOf(assistant).getNextStartedActivity();
        assertEquals(ProfileViewActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(other.uid, profile.getLongExtra("uid", 0));
    }

    @Test
    public void failedMessageIsResentFromItsMark() {
        Backend.signIn(server, "13800000001", "我");
        AssistantChatActivity assistant = Robolectric.buildActivity(AssistantChatActivity.class).setup().get();
        await(() -> has("收到一张图片"));

        // 会话失效时发送失败
        ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
        assistant.inputText.setText("你好");
        assistant.findViewById(R.id.assistant_chat_btn_send).performClick();
        await(() -> {
            for (AssistantChatBean bean : chats()) {
                if ("你好".equals(bean.chatText) && bean.sendStatus == 2101) {
                    return true;
                }
            }
            return false;
        });

        // 重新登录后点失败标记重发
        Backend.signIn(server, "13800000001", "我");
        assistant.chatList.measure(0, 0);
        assistant.chatList.layout(0, 0, 480, 8000);
        int last = assistant.chatList.getAdapter().getItemCount() - 1;
        assistant.chatList.findViewHolderForAdapterPosition(last).itemView
                .findViewById(R.id.item_chat_send_status).performClick();
        await(() -> has("Yoyo收到了你说的“你好”"));
    }
}
