package com.alnolor.yueyue.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.j_libs.LibConfig;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.chat.ChatItem;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendServer;
import standin.backend.ChatEndpoints;
import standin.backend.Store;

/**
 * 聊天界面：从相册发图片、发送失败后重发、下拉加载更早的记录、真心话的问与答、按住录音发语音、加好友栏与复制、空消息与被拉黑、在资料页拉黑的人发不来消息
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMainActivityTest {

    private BackendServer server;

    private Store.User me;

    private ChatPeer peer;

    @Before
    public void setUp() {
        server = Backend.start();
        me = Backend.signIn(server, "13800000001", "我");
        peer = new ChatPeer(server, "13800000002", "小红");
    }

    @After
    public void tearDown() {
        DatabaseHolder.closeDatabase();
        server.stop();
    }

    private ChatMainActivity openChat() {
        Intent intent = new Intent().putExtra("oid", peer.user.uid + "").putExtra("nick", "小红");
        ChatMainActivity chat = Robolectric.buildActivity(ChatMainActivity.class, intent).setup().get();
        Backend.await(() -> chat.currentChatItem != null);
        return chat;
    }

    /**
     * 系统相册（设备）：选中的图片的本地路径
     */
    public static class GalleryProvider extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void photoFromGalleryIsSentToPeer() throws IOException {
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        GalleryProvider.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
        ChatMainActivity chat = openChat();
        chat.findViewById(R.id.btn_choose_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Intent picked = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"));
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, picked);

        Backend.await(() -> chat.chatItems.size() == 1 && chat.chatItems.get(0).getStatus() == 1);
        assertEquals("image/jpeg", chat.chatItems.get(0).getMimeType());
        String received = peer.post("/chat/messages", "oid=" + me.uid);
        assertTrue(received, received.contains("image/jpeg") && received.contains("/files/"));
    }

    @Test
    public void failedTextIsResentFromItsStatusIcon() {
        ChatMainActivity chat = openChat();
        String url = LibConfig.getInstance().serverUrl;
        LibConfig.getInstance().serverUrl = "http://127.0.0.1:1";
        ((EditText) chat.findViewById(R.id.chat_input)).setText("在吗");
        chat.findViewById(R.id.btn_send_face).performClick();
        Backend.await(() -> chat.chatItems.get(0).getStatus() == 2101);
        assertEquals(0, ChatEndpoints.of(server).countMessages(me.uid, peer.user.uid));

        LibConfig.getInstance().serverUrl = url;
        View row = chat.chatAdapter.getView(0, null, null);
        row.findViewById(R.id.chat_msg_status_left).performClick();
        Backend.await(() -> chat.chatItems.size() == 1 && chat.chatItems.get(0).getStatus() == 1);
        assertEquals("在吗", chat.chatItems.get(0).getContent());
        assertEquals(1, ChatEndpoints.of(server).countMessages(me.uid, peer.user.uid));
    }

    @Test
    public void pullingLoadsOlderHistoryFromServer() {
        for (int i = 1; i <= 25; i++) {
            peer.sendText(me.uid, "第" + i + "条");
        }
        ChatMainActivity chat = openChat();
        Backend.await(() -> chat.chatItems.size() == 20);
        assertEquals("第6条", chat.chatItems.get(0).getContent());

        new ChatRefreshListener(chat).onRefresh(chat.pullToRefresh);
        Backend.await(() -> chat.chatItems.size() == 25);
        assertEquals("第1条", chat.chatItems.get(0).getContent());
        assertEquals("第25条", chat.chatItems.get(24).getContent());
    }

    @Test
    public void sincereWordIsAskedAndAnswered() {
        String sword = "{\"id\":9,\"description\":\"你最喜欢什么颜色？\",\"isready\":1,\"myoption\":0,"
                + "\"answer\":[{\"oid\":1,\"description\":\"红色\"},{\"oid\":2,\"description\":\"蓝色\"}]}";
        peer.post("/chat/send", "oid=" + me.uid + "&msgtype=8&content=q&ext=" + URLEncoder.encode(sword,
                StandardCharsets.UTF_8));
        ChatMainActivity chat = openChat();
        Backend.await(() -> chat.chatItems.size() == 1);

        // 回答对方的题目：点选项
        View question = chat.chatAdapter.getView(0, null, null);
        LinearLayout options = (LinearLayout) question.findViewById(R.id.chat_sincere_word_options);
        assertEquals(2, options.getChildCount());
        options.getChildAt(1).performClick();
        Backend.await(() -> chat.chatItems.size() == 2 && chat.chatItems.get(1).getStatus() == 1);
        assertEquals("蓝色", ChatEndpoints.of(server).lastContentTo(peer.user.uid));

        // 出题：从服务器取题目，在对话框中发送
        chat.findViewById(R.id.btn_choose_question).performClick();
        Backend.await(() -> chat.sincereWordDialog.isAdded());
        chat.sincereWordDialog.getView().findViewById(R.id.chat_question_send).performClick();
        Backend.await(() -> chat.chatItems.size() == 3 && chat.chatItems.get(2).getStatus() == 1);
        assertEquals("sincereWord/text", chat.chatItems.get(2).getMimeType());
        assertEquals("周末你最想做什么？", ChatEndpoints.of(server).lastContentTo(peer.user.uid));
    }

    @Test
    public void heldVoiceButtonRecordsAndSendsVoice() {
        // 存储卡与麦克风是设备：Robolectric 的存储状态与录音机代替
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatMainActivity chat = openChat();
        View voice = chat.findViewById(R.id.btn_chat_voice);
        int[] at = new int[2];
        voice.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(2, chat.inputMode);
        Backend.await(() -> chat.recordSeconds >= 1);
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now + 1500, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));

        Backend.await(() -> chat.chatItems.size() == 1 && chat.chatItems.get(0).getStatus() == 1);
        assertEquals("audio/amr", chat.chatItems.get(0).getMimeType());
        String received = peer.post("/chat/messages", "oid=" + me.uid);
        assertTrue(received, received.contains("audio/amr") && received.contains("\"voiceLength\":" + chat.chatItems.get(0).getVoiceLength()));
    }

    /**
     * 对方发来一条语音，文件在服务器上的地址为 voice
     */
    private void receiveVoice(String voice) {
        peer.post("/chat/send", "oid=" + me.uid + "&msgtype=2&content=&ext="
                + URLEncoder.encode("{\"voice\":\"" + voice + "\",\"dur\":3}", StandardCharsets.UTF_8));
    }

    @Test
    public void voiceMissingOnTheServerDoesNotStopAnotherPlaying() {
        // 扬声器是设备：Robolectric 的播放器代替
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        receiveVoice("/files/gone");
        receiveVoice(server.store.saveFile("hi.amr", new byte[]{1, 2, 3}).path());
        ChatMainActivity chat = openChat();
        Backend.await(() -> chat.chatItems.size() == 2);
        int gone = chat.chatItems.get(0).getFileName().endsWith("gone") ? 0 : 1;

        chat.chatAdapter.getView(gone, null, null).findViewById(R.id.chatVoiceSenderButtonBox).performClick();
        chat.chatAdapter.getView(1 - gone, null, null).findViewById(R.id.chatVoiceSenderButtonBox).performClick();
        ChatItem playing = chat.chatItems.get(1 - gone);
        Backend.await(() -> playing.getIsPlaying() == 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, playing.getIsPlaying());
    }

    @Test
    public void addFriendBarAndCopyFromMessageMenu() {
        peer.sendText(me.uid, "你好呀");
        ChatMainActivity chat = openChat();
        Backend.await(() -> chat.chatItems.size() == 1);
        // 还不是好友：显示加好友栏，申请后按钮变为已申请
        assertEquals(View.VISIBLE, chat.addFriendBar.getVisibility());
        chat.addFriendButton.performClick();
        Backend.await(() -> !chat.addFriendButton.isEnabled());
        assertEquals(chat.getString(R.string.had_applied), chat.addFriendButton.getText().toString());

        // 长按对方的文字：复制
        View row = chat.chatAdapter.getView(0, null, null);
        row.findViewById(R.id.chat_text_sender).performLongClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好呀", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void emptyTextIsNotSentAndBlockedSenderIsRefused() {
        ChatMainActivity chat = openChat();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("   ");
        chat.findViewById(R.id.btn_send_face).performClick();
        assertEquals(0, chat.chatItems.size());

        ChatEndpoints.of(server).block(peer.user.uid, me.uid);
        ((EditText) chat.findViewById(R.id.chat_input)).setText("你好");
        chat.findViewById(R.id.btn_send_face).performClick();
        Backend.await(() -> chat.chatItems.get(0).getStatus() == 2101);
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvForToast);
        assertEquals(chat.getString(R.string.chat_blocked), toast.getText().toString());
        assertEquals(0, ChatEndpoints.of(server).countMessages(me.uid, peer.user.uid));
    }

    @Test
    public void peerBlockedFromProfileMenuCannotReachMe() {
        ProfileViewActivity profile = Screens.launch(ProfileViewActivity.class, new Intent().putExtra("uid", peer.user.uid));
        TextView nick = (TextView) profile.findViewById(R.id.profile_nick);
        Backend.await(() -> "小红".contentEquals(nick.getText()));
        profile.findViewById(R.id.titleRightButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.profile_menu_block).performClick();
        Backend.await(() -> "已拉黑".equals(Screens.latestToast()));

        String answer = peer.sendText(me.uid, "在吗");
        assertTrue(answer, answer.contains("CMI_AJAX_ERR_BLOCKED"));
        assertEquals(0, ChatEndpoints.of(server).countMessages(me.uid, peer.user.uid));
    }
}
