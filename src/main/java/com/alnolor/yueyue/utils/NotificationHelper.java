/*
 * Turns parsed push messages into system notifications. dispatchParsed routes each message by
 * command code: 331 posts a kick-offline event on the event bus, chat and system-message codes
 * first load the sender's avatar through Glide, a fixed set of codes is dropped, and any other
 * code is shown at once. The avatar load ends in NotificationImageTarget, which puts the bitmap
 * into cachedLargeIcon and then calls dispatchMessage. dispatchMessage uses up that cached icon,
 * picks the activity to open by command code, and posts the notification with the code as its id.
 */
package com.alnolor.yueyue.utils;

import android.app.Notification;
import com.alnolor.yueyue.data.session.SessionCache;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.alnolor.j_libs.AppContext;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.push.PushMsgInfo;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.push.parser.BasePushParser;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.ui.activity.SplashActivity;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.ui.activity.message.ChatMainActivity;
import com.alnolor.yueyue.ui.activity.message.SystemMsgActivity;
import com.alnolor.yueyue.ui.activity.news.NewsMsgActivity;

public class NotificationHelper {

    /**
     * Hand-off slot between NotificationImageTarget and dispatchMessage. It is set just before
     * dispatchMessage runs and cleared by it after use, so one icon goes to one notification.
     */
    static Bitmap cachedLargeIcon;

    public static void dispatchMessage(PushMsgInfo message) {

        String content = message.contentText;

        long uid = message.uid;

        int cmd = message.cmd;

        // Folds 304 into 302, so both use the group-chat handling and share one notification id
        // and PendingIntent request code.
        if (cmd == 304) {
            cmd = 302;
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(J_Application.instance);

        mBuilder.setSmallIcon(R.drawable.app_icon);

        mBuilder.setContentText(content);

        mBuilder.setContentTitle(J_Application.instance.getResources().getString(R.string.app_name));

        mBuilder.setAutoCancel(true);

        mBuilder.setWhen(System.currentTimeMillis());

        // With love == 0 and no avatar handed over, a blurred placeholder avatar is used. With
        // love != 0 and nothing cached, no large icon is set.
        if (message.love == 0 && cachedLargeIcon == null) {
            cachedLargeIcon = BitmapFactory.decodeResource(J_Application.instance.getResources(), R.drawable.icon_avatar_blur);
        }

        // Clearing after use keeps a bitmap meant for one message from showing on the next.
        if (cachedLargeIcon != null) {
            mBuilder.setLargeIcon(cachedLargeIcon);
            cachedLargeIcon = null;
        }

        // Sound and vibration defaults follow the user's reminder settings only while someone is
        // logged in. With both settings off, only the lights default is set; with no current user,
        // no defaults are set.
        if (SessionCache.currentUser != null) {

            boolean isVoice = MsgRemindPrefs.isVoiceEnabled();

            boolean isShock = MsgRemindPrefs.isVibrationEnabled();

            if (isVoice && isShock) {
                mBuilder.setDefaults(Notification.DEFAULT_ALL);
            } else if (isVoice) {
                mBuilder.setDefaults(Notification.DEFAULT_SOUND);
            } else if (isShock) {
                mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            } else {
                mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
            }
        }

        // Opens SplashActivity for any code without a case below, carrying uid as a string and the
        // possibly remapped cmd.
        Intent intent = new Intent();

        intent.setClass(J_Application.instance, SplashActivity.class);

        intent.putExtra("uid", String.valueOf(uid));
        intent.putExtra("cmd", cmd);

        // cmd is the push command code sent by the server
        switch (cmd) {
            // Group chat: refreshes data, opens the chat screen by group id, and replaces the
            // app-name title with the sender's nickname.
            case 302:

                ApiRequests.refreshAll();

                intent.setClass(J_Application.instance, ChatMainActivity.class);
                intent.putExtra("group_id", message.groupId);
                intent.putExtra("nick", message.nick);

                mBuilder.setTicker(content);
                mBuilder.setContentTitle(message.nick);
                break;
            // One-to-one chat: opens the chat screen with the sender's uid as a string.
            case 122:
            case 301:
                intent.setClass(J_Application.instance, ChatMainActivity.class);
                intent.putExtra("oid", message.uid + "");
                intent.putExtra("nick", message.nick);
                mBuilder.setTicker(content);
                mBuilder.setContentTitle(message.nick);

                break;
            // Like the one-to-one case, but also passes avatar, love, mode and sex so the chat
            // screen can show the sender.
            case 128:
            case 332:
                intent.setClass(J_Application.instance, ChatMainActivity.class);
                intent.putExtra("oid", message.uid + "");
                intent.putExtra("nick", message.nick);
                intent.putExtra("avatar", message.showIcon);
                intent.putExtra("love", message.love);
                intent.putExtra("mode", message.mode);
                intent.putExtra("sex", message.sex);

                mBuilder.setTicker(content);
                mBuilder.setContentTitle(message.nick);

                break;
            case 304:

                ApiRequests.refreshAll();

                intent.setClass(J_Application.instance, ChatMainActivity.class);
                intent.putExtra("group_id", message.groupId);
                intent.putExtra("nick", message.nick);

                mBuilder.setTicker(content);
                mBuilder.setContentTitle(message.nick);

                break;
            case 305:
            case 306:
            case 308:
            case 309:
            case 310:
            case 316:
            case 317:
            case 320:
            case 333:
            case 334:
            case 336:
            case 337:
            case 338:
            case 339:
            case 340:
            case 341:

                ApiRequests.refreshAll();

                // At five or more pending messages (except for 320), the title stays the app name
                // and a generic system icon replaces any avatar, because a later setLargeIcon
                // overrides the earlier one. Below five, or for 320, the title is the sender's
                // nickname; 305 always uses the nickname.
                if (message.msgCount >= 5 && cmd != 320) {
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(J_Application.instance.getResources(), R.drawable.icn_system_msg));
                } else {
                    mBuilder.setContentTitle(message.nick);
                }

                if (cmd == 305) {
                    mBuilder.setContentTitle(message.nick);
                }

                mBuilder.setTicker(content);

                // 333 and 334 open the news list; every other code in this group opens the
                // system-message list.
                if (cmd == 333 || cmd == 334) {
                    intent.setClass(J_Application.instance, NewsMsgActivity.class);
                } else {
                    intent.setClass(J_Application.instance, SystemMsgActivity.class);
                }

                break;
            case 307:

                ApiRequests.refreshAll();

                // Five or more pending messages open the system-message list; fewer open the group
                // chat directly.
                if (message.msgCount >= 5) {

                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(J_Application.instance.getResources(), R.drawable.icn_system_msg));

                    intent.setClass(J_Application.instance, SystemMsgActivity.class);

                } else {

                    intent.setClass(J_Application.instance, ChatMainActivity.class);

                    intent.putExtra("group_id", message.groupId);
                    intent.putExtra("nick", message.nick);

                    mBuilder.setContentTitle(message.nick);
                }

                mBuilder.setTicker(content);
                break;
            case 318:

                ApiRequests.refreshAll();

                // Five or more pending messages open the system-message list; fewer open the
                // sender's profile. That path overwrites the uid extra with the long value instead
                // of a string, as 335 also does.
                if (message.msgCount >= 5) {

                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(J_Application.instance.getResources(), R.drawable.icn_system_msg));

                    intent.setClass(J_Application.instance, SystemMsgActivity.class);

                } else {

                    intent.setClass(J_Application.instance, ProfileViewActivity.class);

                    intent.putExtra("uid", message.uid);

                    mBuilder.setContentTitle(message.nick);

                }
                mBuilder.setTicker(content);
                break;

            case 321:

                mBuilder.setTicker(content);

                intent.setClass(J_Application.instance, MainBoxActivity.class);

                // Passes the influence value through to the main screen.
                intent.putExtra("influence", message.influence);

                break;

            case 323:
            case 324:

                mBuilder.setTicker(content);

                intent.setClass(J_Application.instance, MainBoxActivity.class);

                // 323 and 324 pass the popup content along with the code as it arrived.
                intent.putExtra("popcontent", message.popContent);
                intent.putExtra("cmd", message.cmd);

                break;
            case 335:

                intent.setClass(J_Application.instance, ProfileViewActivity.class);

                intent.putExtra("uid", message.uid);

                mBuilder.setTicker(content);

                mBuilder.setContentTitle(message.nick);

                break;
        }


        // The new-task flag is added only when StringUtils2.isNewTaskRequired() returns true.
        if (StringUtils2.isNewTaskRequired()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Using request code cmd with FLAG_UPDATE_CURRENT means all notifications of one code
        // share a PendingIntent, and the latest message replaces its extras.
        mBuilder.setContentIntent(PendingIntent.getActivity(J_Application.instance, cmd, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager notifyManager = (NotificationManager) J_Application.instance
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Using cmd as the notification id makes a new message replace the visible notification of
        // the same code instead of stacking beside it.
        notifyManager.notify(cmd, mBuilder.build());
    }

    /**
     * Removes the notification posted under this code. The id is the remapped code, so a 304
     * message is cancelled with 302.
     */
    public static void cancelNotification(int cmd) {

        NotificationManager notifyManager = (NotificationManager) J_Application.instance
                .getSystemService(Context.NOTIFICATION_SERVICE);

        notifyManager.cancel(cmd);

    }

    /**
     * Entry point for parsed pushes; a parser with no message is ignored.
     */
    public static void dispatchParsed(BasePushParser parser) {
        if (parser.message != null) {
            // The default label sits before the ignored codes, but Java matches case labels
            // regardless of position, so 311 to 314 and 325 to 330 still do nothing.
            switch (parser.message.cmd) {
                case 331:

                    EventBean eb = new EventBean();
                    eb.setEventId(R.id.eventbus_kick_user_offline);
                    eb.setUid(parser.message.from);

                    EventBusManager.getInstance().post2(new EventMessage(eb));

                    break;
                case 122:
                case 128:
                case 301:
                case 302:
                case 304:
                case 305:
                case 306:
                case 307:
                case 308:
                case 309:
                case 310:
                case 316:
                case 317:
                case 318:
                case 320:
                case 332:
                case 333:
                case 334:
                case 336:
                case 337:
                case 338:
                case 339:
                case 340:
                case 341:

                    // load the sender's avatar as large icon, blurred unless love == 1
                    com.bumptech.glide.BitmapRequestBuilder<String, Bitmap> creator = com.bumptech.glide.Glide.with(AppContext.getContext())
                            .load(parser.message.showIcon)
                            .asBitmap()
                            .centerCrop();

                    // A blur radius of 50 hides the sender's face when love is 0; otherwise the
                    // avatar is shown as loaded.
                    if (parser.message.love == 0) {
                        creator = creator.transform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(AppContext.getContext(), 50)});
                    }

                    // The load is asynchronous, so the notification is posted later from the
                    // target's callback. It carries the 200 by 200 center-cropped bitmap, or the
                    // app icon if the load fails.
                    creator.into(new NotificationImageTarget(200, 200, parser));

                    break;
                default:

                    dispatchMessage(parser.message);

                    break;
                case 311:
                case 312:
                case 313:
                case 314:
                case 325:
                case 326:
                case 327:
                case 328:
                case 329:
                case 330:
                    break;
            }
        }
    }

}
