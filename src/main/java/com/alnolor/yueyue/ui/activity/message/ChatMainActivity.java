package com.alnolor.yueyue.ui.activity.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.j_libs.AppContext;
import com.alnolor.j_libs.Constants;
import com.alnolor.j_libs.managers.ManagerRegistry;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.SendSincereWordAnswerBean;
import com.alnolor.yueyue.data.beans.SincereWordsBean;
import com.alnolor.yueyue.data.chat.ChatItem;
import com.alnolor.yueyue.data.chat.ChatListItem;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.data.db.NewsDatabase;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.service.SocketService;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.ChatAdapter;
import com.alnolor.yueyue.ui.dialog.ChatQuestionDialog;
import com.alnolor.yueyue.ui.views.NewsFaceRelativeLayout;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ImageUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.VoiceRecorder;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 单聊与群聊
 */
public class ChatMainActivity extends CommTitleActivity {

    final ChatMessageHandler handler = new ChatMessageHandler(this);

    // ---- 会话 ----

    /**
     * 单聊对方的uid
     */
    String uid = "";

    int groupId;

    /**
     * 0 单聊，1 群聊
     */
    int chatType;

    /**
     * 本地聊天记录的对象：单聊为对方uid，群聊为群id
     */
    String contactId;

    /**
     * 聊天模式：1 为暗恋聊天
     */
    int boxType;

    /**
     * 已显示的最早一条、最新一条消息的时间，与最早一条的行id，用于本地记录分页
     */
    long lastMsgKey;

    long firstMsgKey;

    int lastRowId;

    final List<ChatItem> chatItems = new ArrayList<>();

    ChatAdapter chatAdapter;

    NewsDatabase chatStore;

    NewsDatabase chatListStore;

    // ---- 记录加载与发送 ----

    PullToRefreshListView pullToRefresh;

    boolean initialLoaded;

    boolean pullDownRefresh;

    boolean refreshPending;

    boolean resendPending;

    long pendingTime;

    boolean sendInProgress;

    // ---- 语音 ----

    /**
     * 1 未录音，2 录音中
     */
    int inputMode = 1;

    int recordSeconds;

    String recordTimestamp;

    TextView countdownView;

    final Runnable countdownTask = new RecordCountdownTask(this);

    final Runnable startRecordingTask = new StartRecordingTask(this);

    final Handler volumeHandler = new Handler();

    final Runnable volumeUpdater = new VolumeUpdateTask(this);

    VoiceRecorder voiceRecorder;

    AudioManager audioManager;

    /**
     * 0 扬声器，1 听筒
     */
    int audioRoute;

    Sensor proximitySensor;

    private SensorManager sensorManager;

    private final ChatProximityListener proximityListener = new ChatProximityListener(this);

    private Timer recordTimer;

    private Button voiceButton;

    private ImageView volumeView;

    // ---- 对方资料与输入 ----

    View addFriendBar;

    Button addFriendButton;

    /**
     * 进入后自动申请加好友
     */
    boolean addFriendPending;

    ImageView avatarView;

    TextView nameView;

    TextView locationView;

    final Constants accountInfo = AppContext.getInstance();

    /**
     * 从哪里进入的聊天（如爆料），没有为空
     */
    String sourceText;

    ChatListItem currentChatItem;

    /**
     * 头像标记：0 为模糊显示
     */
    int leftAvatarTag = 1;

    int rightAvatarTag = 1;

    EditText inputEdit;

    View inputView;

    NewsFaceRelativeLayout faceView;

    ImageUtils photoPicker;

    String pendingFileName;

    final ChatQuestionDialog sincereWordDialog = new ChatQuestionDialog();

    final Gson gson = new Gson();

    /**
     * 长按语音时当前的收听方式
     */
    int selectedType;

    private String nick;

    private String avatar;

    private int sex;

    private final GroupBroadcastReceiver groupReceiver = new GroupBroadcastReceiver(this);

    private ChatClickListener clickListener;

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        readExtras();
        clickListener = new ChatClickListener(this);
        title.setText(nick);
        left.setText(R.string.go_back);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(clickListener);
        right.setText(chatType == 1 ? R.string.chat_group_settings : R.string.chat_profile);
        right.setVisibility(boxType == 1 ? View.GONE : View.VISIBLE);
        right.setOnClickListener(clickListener);
    }

    private void readExtras() {
        Intent intent = getIntent();
        uid = intent.hasExtra("oid") ? intent.getStringExtra("oid") : intent.getStringExtra("uid");
        groupId = intent.getIntExtra("group_id", 0);
        chatType = groupId > 0 ? 1 : 0;
        contactId = chatType == 1 ? String.valueOf(groupId) : uid;
        if (uid == null) {
            uid = "";
        }
        nick = intent.getStringExtra("nick");
        avatar = intent.getStringExtra("avatar");
        sex = intent.getIntExtra("sex", 1);
        boxType = intent.getIntExtra("mode", 0);
        leftAvatarTag = intent.getIntExtra("love", 1);
        addFriendPending = intent.getBooleanExtra("chat_main_auto_add_friend", false);
        if (intent.hasExtra("bro_id")) {
            sourceText = getString(R.string.chat_from_broke);
        }
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_chat_main, null);
    }

    @Override
    protected void initViews() {
        chatStore = DatabaseHolder.getDatabase();
        chatListStore = chatStore;

        addFriendBar = findViewById(R.id.chat_add_friend_bar);
        addFriendButton = (Button) findViewById(R.id.chat_add_friend_btn);
        avatarView = (ImageView) findViewById(R.id.chat_add_friend_avatar);
        nameView = (TextView) findViewById(R.id.chat_add_friend_nick);
        locationView = (TextView) findViewById(R.id.chat_add_friend_location);
        addFriendButton.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        nameView.setOnClickListener(clickListener);

        inputEdit = (EditText) findViewById(R.id.chat_input);
        inputView = inputEdit;
        inputEdit.setOnEditorActionListener(new ChatEditorActionListener(this));
        findViewById(R.id.btn_send_face).setOnClickListener(clickListener);
        findViewById(R.id.btn_choose_camera).setOnClickListener(clickListener);
        findViewById(R.id.btn_choose_gallery).setOnClickListener(clickListener);
        findViewById(R.id.btn_choose_question).setOnClickListener(clickListener);

        countdownView = (TextView) findViewById(R.id.chat_record_countdown);
        volumeView = (ImageView) findViewById(R.id.chat_record_volume);
        voiceButton = (Button) findViewById(R.id.btn_chat_voice);
        voiceButton.setOnTouchListener(new VoiceButtonTouchListener(this));
        voiceButton.setOnFocusChangeListener(new ChatInputFocusListener(this));
        voiceRecorder = new VoiceRecorder(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        photoPicker = new ImageUtils(this);

        chatAdapter = new ChatAdapter(chatItems, this, boxType, handler, new ChatLongClickListener(this));
        chatAdapter.setPeerInfo(avatar, nick, sex, leftAvatarTag, rightAvatarTag);
        pullToRefresh = (PullToRefreshListView) findViewById(R.id.chat_list);
        pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefresh.setOnRefreshListener(new ChatRefreshListener(this));
        pullToRefresh.getRefreshableView().setOnTouchListener(new ChatHideKeyboardTouchListener(this));
        pullToRefresh.setAdapter(chatAdapter);

        IntentFilter filter = new IntentFilter("com.android.friendly.message.exit.group");
        filter.addAction("com.android.friendly.message.update.show.nick");
        registerReceiver(groupReceiver, filter);
        // 检查聊天连接，未连接时连接
        startService(new Intent(this, SocketService.class).setAction("com.alnolor.action.check_socket"));

        if (chatType == 0) {
            showLoading();
            ApiRequests.requestChatUserInfo(uid, handler, mContext);
        }
        // 先显示本地记录，再向服务器取新消息（本地没有记录时取最近一页）
        new LoadChatHistoryTask(this).run();
        if (!chatItems.isEmpty()) {
            ApiRequests.requestChatMessages(uid, groupId, newestMsgId(), false, handler, mContext);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (proximitySensor != null) {
            sensorManager.registerListener(proximityListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (proximitySensor != null) {
            sensorManager.unregisterListener(proximityListener);
        }
        chatAdapter.releaseAudio();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(groupReceiver);
        if (inputMode == 2) {
            stopRecording();
            discardRecording();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File file = photoPicker.getResultFile(requestCode, resultCode, data);
        if (file != null) {
            sendImage(file.getAbsolutePath(), true);
        }
    }

    @Override
    public void onEventMainThread(BusEvent event) {
        EventBean bean = event.getEvent();
        if (bean == null) {
            return;
        }
        if (bean.getEventId() == R.id.eventbus_chat_new_msg) {
            handler.sendMessage(handler.obtainMessage(bean.getCmd(), bean.getType(), 0, String.valueOf(bean.getUid())));
        } else if (bean.getEventId() == R.id.eventbus_chat_send_question_msg) {
            resendSincereWord(bean.getSwordEntity());
        } else if (bean.getEventId() == R.id.chat_question_options_box) {
            resendSincereWordAnswer(bean.getSendSincereWordAnswerBean());
        } else if (bean.getEventId() == R.id.eventbus_chat_group_update_name && bean.getGroupsInfoBean() != null
                && bean.getGroupsInfoBean().id == groupId) {
            // 群改了名字
            titleCenter.setText(bean.getGroupsInfoBean().name);
        }
    }

    // ---- 发送 ----

    /**
     * 一条自己发出的消息
     */
    private ChatItem createMessage(String mimeType, String content) {
        ChatItem item = new ChatItem();
        item.setContactId(chatType == 1 ? "" : uid);
        item.setGroupId(chatType == 1 ? contactId : "");
        item.setChatType(chatType);
        item.setMode(boxType);
        item.setBoxType(2);
        item.setStatus(0);
        item.setTimeStamp(String.valueOf(System.currentTimeMillis()));
        item.setMimeType(mimeType);
        item.setContent(content);
        item.setGroupUserUid(String.valueOf(SessionCache.currentUser.uid));
        return item;
    }

    /**
     * 存入本地记录，显示时加到列表末尾
     */
    private void addMessage(ChatItem item, boolean show) {
        item.setRowId((int) chatStore.insertChatItem(item));
        if (show) {
            chatItems.add(item);
            chatAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
        updateContact(item, item.getStatus(), item.getTimeStamp());
    }

    /**
     * 发送文字，空的不发
     */
    void sendText(String content) {
        if (StringUtils2.isBlank(content)) {
            return;
        }
        ChatItem item = createMessage("text/plain", content);
        addMessage(item, true);
        inputEdit.setText("");
        sendInProgress = true;
        ApiRequests.sendChatMessage(uid, groupId, 0, content, "", item.getRowId(), handler, mContext);
    }

    void sendImage(String path, boolean show) {
        ChatItem item = createMessage("image/jpeg", getString(R.string.image_msg));
        item.setFilePath(path);
        addMessage(item, show);
        ApiRequests.postChatFile(uid, groupId, 3, 0, path, item.getRowId(), handler);
    }

    void sendAudio(int length, String path, boolean show) {
        ChatItem item = createMessage("audio/amr", getString(R.string.voice_msg));
        item.setVoiceLength(length);
        item.setFilePath(path);
        addMessage(item, show);
        ApiRequests.postChatFile(uid, groupId, 2, length, path, item.getRowId(), handler);
    }

    /**
     * 发送录好的语音（文件以录音开始的时间命名）
     */
    void sendVoice(int seconds, String timestamp, boolean show) {
        String path = ManagerRegistry.getInstance().getStore().getFilePath(timestamp);
        if (path == null) {
            ToastUtils.show(mContext, getString(R.string.chat_record_fail));
            return;
        }
        sendAudio(seconds, path, show);
    }

    /**
     * 发送（或重发）真心话题目
     */
    void resendSincereWord(SincereWordsBean.SwordEntity sword) {
        String json = gson.toJson(sword);
        ChatItem item = createMessage(chatType == 1 ? "groupSincereWord/text" : "sincereWord/text", sword.getDescription());
        item.setSincereWord(json);
        item.setSincereWordQuestionId(sword.getId());
        addMessage(item, true);
        ApiRequests.sendChatMessage(uid, groupId, chatType == 1 ? 10 : 8, sword.getDescription(), json,
                item.getRowId(), handler, mContext);
    }

    /**
     * 发送（或重发）真心话的回答
     */
    void resendSincereWordAnswer(SendSincereWordAnswerBean answer) {
        String json = gson.toJson(answer);
        ChatItem item = createMessage(chatType == 1 ? "groupSincereWordAnswer/text" : "sincereWordAnswer/text",
                answer.getAns_description());
        item.setSincereWordAnswer(json);
        item.setQuestionId(answer.getIid());
        addMessage(item, true);
        ApiRequests.sendChatMessage(uid, groupId, chatType == 1 ? 11 : 9, answer.getAns_description(), json,
                item.getRowId(), handler, mContext);
    }

    /**
     * 发送结果：更新本地消息的状态、服务器消息号与时间
     */
    void setMessageStatus(long id, int status, String serverMsgId, String serverTime) {
        for (ChatItem item : chatItems) {
            if (item.getRowId() == id) {
                item.setStatus(status);
                if (serverMsgId != null) {
                    item.setMsgId(serverMsgId);
                }
                if (serverTime != null) {
                    item.setTimeStamp(serverTime);
                }
                chatStore.updateChatItem(item);
                updateContact(item, status, item.getTimeStamp());
                break;
            }
        }
        sendInProgress = false;
    }

    /**
     * 重发前去掉发送失败的那条（重发会生成新的一条）
     */
    void setItemStatus(String msgId, int position) {
        ChatItem failed = chatItems.remove(position);
        chatStore.deleteChatItemById(failed.getRowId());
        resendPending = true;
        pendingTime = System.currentTimeMillis();
    }

    void showError(int state) {
        ToastUtils.show(mContext, getString(state == -2 ? R.string.chat_blocked : R.string.chat_send_fail));
    }

    void onSuccess() {
        scrollToBottom();
    }

    // ---- 收到的消息与记录 ----

    /**
     * 长连接收到消息：是当前聊天对象（单聊的对方或群）的，向服务器取新消息
     */
    void handleMessageEvent(String fromId, int type) {
        if (contactId.equals(fromId)) {
            ApiRequests.requestChatMessages(uid, groupId, newestMsgId(), false, handler, mContext);
        }
    }

    /**
     * 服务器上的消息：下拉时是更早的一页（加在前面），否则是新消息（加在后面）
     */
    void onMessagesLoaded(Object obj) {
        boolean older = refreshPending;
        refreshPending = false;
        pullDownRefresh = false;
        pullToRefresh.onRefreshComplete();
        List<ChatItem> added = new ArrayList<>();
        if (obj instanceof List) {
            for (Object o : (List<?>) obj) {
                ChatItem item = (ChatItem) o;
                item.setChatType(chatType);
                item.setGroupId(chatType == 1 ? contactId : "");
                item.setMode(boxType);
                ChatItem saved = chatStore.queryChatItemByTime(StringUtils2.toLong(item.getMsgId()), chatType);
                if (saved == null) {
                    item.setRowId((int) chatStore.insertChatItem(item));
                    added.add(item);
                } else if (!containsRow(saved.getRowId())) {
                    added.add(saved);
                }
            }
        }
        if (added.isEmpty()) {
            if (older && initialLoaded) {
                ToastUtils.show(mContext, getString(R.string.chat_no_more_msg));
            }
            initialLoaded = true;
            return;
        }
        if (older) {
            chatItems.addAll(0, added);
        } else {
            chatItems.addAll(added);
        }
        firstMsgKey = getFirstMsgKey(chatItems);
        lastMsgKey = getLastMsgKey(chatItems);
        markAsRead();
        ChatItem last = chatItems.get(chatItems.size() - 1);
        updateContact(last, last.getStatus(), last.getTimeStamp());
        chatAdapter.notifyDataSetChanged();
        if (older && initialLoaded) {
            pullToRefresh.getRefreshableView().setSelection(added.size() + 1);
        } else {
            scrollToBottom();
        }
        initialLoaded = true;
    }

    private boolean containsRow(int rowId) {
        for (ChatItem item : chatItems) {
            if (item.getRowId() == rowId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 下拉加载更早的本地记录（本地没有时 onNoMoreHistory 才向服务器取更早的一页）
     */
    void loadHistory() {
        refreshPending = false;
        handler.post(new LoadChatHistoryTask(this));
    }

    /**
     * 本地没有更早的记录，向服务器取
     */
    void onNoMoreHistory() {
        refreshPending = true;
        ApiRequests.requestChatMessages(uid, groupId, oldestMsgId(), true, handler, mContext);
    }

    /**
     * 最新一条的时间
     */
    long getFirstMsgKey(List<ChatItem> items) {
        return items.isEmpty() ? 0 : StringUtils2.toLong(items.get(items.size() - 1).getTimeStamp());
    }

    /**
     * 最早一条的时间（并记下它的行id）
     */
    long getLastMsgKey(List<ChatItem> items) {
        if (items.isEmpty()) {
            return 0;
        }
        lastRowId = items.get(0).getRowId();
        return StringUtils2.toLong(items.get(0).getTimeStamp());
    }

    private String newestMsgId() {
        long newest = 0;
        for (ChatItem item : chatItems) {
            newest = Math.max(newest, StringUtils2.toLong(item.getMsgId()));
        }
        return String.valueOf(newest);
    }

    private String oldestMsgId() {
        for (ChatItem item : chatItems) {
            if (StringUtils2.toLong(item.getMsgId()) > 0) {
                return item.getMsgId();
            }
        }
        return "";
    }

    /**
     * 会话标为已读
     */
    void markAsRead() {
        chatListStore.updateChatListFlag(contactId, 0, chatType, boxType);
    }

    /**
     * 用最后一条消息更新会话列表中的这个会话
     */
    void updateContact(ChatItem item, int status, String time) {
        ChatListItem chat = new ChatListItem();
        chat.uid = chatType == 1 ? "" : uid;
        chat.groupId = chatType == 1 ? contactId : "";
        chat.chatType = chatType;
        chat.mode = boxType;
        chat.nickName = currentChatItem != null ? currentChatItem.nickName : nick;
        chat.userIconUrl = currentChatItem != null ? currentChatItem.userIconUrl : avatar;
        chat.sex = currentChatItem != null ? currentChatItem.sex : sex;
        chat.lastMsg = item.getContent();
        chat.msgStatus = status;
        chat.count = 0;
        chatListStore.insertChatList(chat, time);
    }

    /**
     * 从爆料等处进入：把对方记入会话列表
     */
    void bindFriendInfo(String uid, String nick, int sex) {
        chatListStore.insertChatListEntry(uid, sex, nick, avatar, chatType, boxType);
    }

    private void scrollToBottom() {
        ListView list = pullToRefresh.getRefreshableView();
        list.setSelection(list.getCount() - 1);
    }

    /**
     * 长按消息的菜单：1 文字（复制），2、3 语音（切换听筒、扬声器）
     */
    void showMessageMenu(int position, int kind) {
        final String type;
        String label;
        if (kind == 1) {
            type = "1";
            label = getString(R.string.chat_copy);
        } else {
            type = "2";
            selectedType = kind == 2 ? 0 : 1;
            label = getString(kind == 2 ? R.string.chat_use_earpiece : R.string.chat_use_speaker);
        }
        final DialogUtils.DialogCallback callback = new ChatItemActionCallback(this, position);
        new AlertDialog.Builder(this).setItems(new String[]{label}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onCallBack(type, "", "");
            }
        }).show();
    }

    // ---- 录音 ----

    void startRecording(String timestamp) {
        recordSeconds = 0;
        voiceRecorder.startRecording(timestamp);
        recordTimer = new Timer();
        recordTimer.schedule(new RecordTimerTask(this), 1000, 1000);
        volumeView.setVisibility(View.VISIBLE);
        volumeHandler.post(volumeUpdater);
    }

    void stopRecording() {
        voiceRecorder.stopRecording();
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        volumeHandler.removeCallbacks(volumeUpdater);
        volumeView.setVisibility(View.GONE);
    }

    /**
     * 放弃这次录音
     */
    void discardRecording() {
        if (recordTimestamp != null) {
            String path = ManagerRegistry.getInstance().getStore().getFilePath(recordTimestamp);
            if (path != null) {
                new File(path).delete();
            }
        }
        recordSeconds = 0;
        countdownView.setVisibility(View.GONE);
    }

    /**
     * 录音按钮：0 上滑取消，1 录音中，2 未录音
     */
    void updateRecordButton(int state) {
        if (state == 0) {
            voiceButton.setText(R.string.chat_voice_cancel);
        } else if (state == 1) {
            voiceButton.setText(R.string.chat_voice_release);
        } else {
            voiceButton.setText(R.string.chat_voice_hold);
            titleLeftButton.setClickable(true);
            titleRightButton.setClickable(true);
        }
    }

    void updateVolume(double amplitude) {
        volumeView.setImageLevel((int) Math.min(7, amplitude));
    }
}
