package com.alnolor.yueyue.push;

import android.content.Context;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.push.parser.AnnouncementPushParser;
import com.alnolor.yueyue.push.parser.ActivityPushParser;
import com.alnolor.yueyue.push.parser.BasePushParser;
import com.alnolor.yueyue.push.parser.ChatMessagePushParser;
import com.alnolor.yueyue.push.parser.CmdProfileParser;
import com.alnolor.yueyue.push.parser.CmdSimpleParser;
import com.alnolor.yueyue.push.parser.CommentPushParser;
import com.alnolor.yueyue.push.parser.FriendPushParser;
import com.alnolor.yueyue.push.parser.GroupNamePushParser;
import com.alnolor.yueyue.push.parser.GroupPushParser;
import com.alnolor.yueyue.push.parser.InfluenceMessage;
import com.alnolor.yueyue.push.parser.LikeMessage;
import com.alnolor.yueyue.push.parser.NoticePushParser;
import com.alnolor.yueyue.push.parser.NullPushParser;
import com.alnolor.yueyue.push.parser.PopupPushParser;
import com.alnolor.yueyue.push.parser.PushParser;
import com.alnolor.yueyue.ui.activity.setting.SettingMainActivity;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.NotificationHelper;
import com.baidu.android.pushservice.PushMessageReceiver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度推送的透传消息：按 cmd 选解析器，解析出的消息交给 NotificationHelper 提示；不认识的 cmd 丢弃
 */
public class PushReceiver extends PushMessageReceiver {

    private static OfflineSubscriber offlineSubscriber;

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        if (offlineSubscriber == null) {
            offlineSubscriber = new OfflineSubscriber();
            EventBusManager.getInstance().register2(offlineSubscriber);
        }
        try {
            JSONObject json = new JSONObject(message);
            PushParser parser = parserOf(json.optInt("cmd")).parse(json);
            if (parser instanceof BasePushParser) {
                NotificationHelper.dispatchParsed((BasePushParser) parser);
            }
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * 各 cmd 的解析器
     */
    static PushParser parserOf(int cmd) {
        switch (cmd) {
            case 122:
            case 128:
            case 301:
            case 332:// 单聊
                return new ChatMessagePushParser();
            case 302:
            case 304:
            case 307:// 群聊
                return new GroupPushParser();
            case 303:// 群改名
                return new GroupNamePushParser();
            case 305:
            case 306:// 好友
                return new FriendPushParser();
            case 308:
            case 309:
            case 310:
            case 316:
            case 317:
            case 320:
                return new NoticePushParser();
            case 336:
            case 337:
            case 338:
            case 339:
            case 340:
            case 341:
                return new ActivityPushParser();
            case 318:// 有人喜欢了你
                return new LikeMessage();
            case 321:// 影响力
                return new InfluenceMessage();
            case 322:// 文字提示
                return new PopupPushParser();
            case 323:
            case 324:// 弹窗
                return new AnnouncementPushParser();
            case 331:// 被挤下线
                return new CmdSimpleParser();
            case 333:
            case 334:// 评论
                return new CommentPushParser();
            case 335:
                return new CmdProfileParser();
            default:
                return new NullPushParser();
        }
    }

    /**
     * 被挤下线（331）：退出登录，回到登录页
     */
    public static class OfflineSubscriber {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(BusEvent event) {
            if (event.getEvent().getEventId() == R.id.eventbus_kick_user_offline && J_Application.currentActivity != null) {
                SettingMainActivity.logout(J_Application.currentActivity);
            }
        }
    }
}
