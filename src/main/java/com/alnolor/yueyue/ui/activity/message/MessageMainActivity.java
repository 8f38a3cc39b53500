package com.alnolor.yueyue.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.j_libs.AppContext;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.chat.ChatContact;
import com.alnolor.yueyue.data.chat.ChatListItem;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.data.db.NewsDatabase;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.request.SystemMessageCountRequest;
import com.alnolor.yueyue.service.SocketService;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.activity.MainBoxActivity;
import com.alnolor.yueyue.ui.activity.find.ManageFriendsActivity;
import com.alnolor.yueyue.ui.adapter.MessageListAdapter;
import com.alnolor.yueyue.ui.views.MyLoadListView;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 消息页：好友管理、系统消息，以及单聊、群聊会话列表
 */
public class MessageMainActivity extends CommTitleActivity {

    final MessageMainHandler handler = new MessageMainHandler(this);

    MyLoadListView listView;

    MessageListAdapter adapter;

    /**
     * 会话列表，前两项是好友管理与系统消息
     */
    final ArrayList<ChatListItem> chatList = new ArrayList<>();

    NewsDatabase chatDb;

    /**
     * 下一次请求的页码
     */
    int pageNum = 1;

    /**
     * 请求的是第一页，返回后重新整理列表
     */
    boolean needRefresh;

    /**
     * 长按要删除的会话
     */
    int selectedIndex = -1;

    private final BroadcastReceiver chatListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateLoadState(false);
        }
    };

    /**
     * 推送来了聊天、好友、通知或活动消息：重新取会话列表与系统消息数
     */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reload();
        }
    };

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.tab_msg);
        right.setText(R.string.create_group);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发起群聊：先取好友总数
                showLoading();
                ApiRequests.requestByStringAndInts(SessionCache.currentUser.uid + "", 1, 1, handler, mContext);
            }
        });
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_message_main, null);
    }

    @Override
    protected void initViews() {
        chatDb = DatabaseHolder.getDatabase();
        ChatListItem friends = new ChatListItem();
        friends.nickName = getString(R.string.manage_friends);
        ChatListItem system = new ChatListItem();
        system.nickName = getString(R.string.system_msg);
        system.lastMsg = getString(R.string.new_system_msg);
        chatList.add(friends);
        chatList.add(system);

        listView = (MyLoadListView) findViewById(R.id.message_list);
        adapter = new MessageListAdapter(chatList, mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openChat(position);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (position < 2 || position >= chatList.size()) {
                    return false;
                }
                DialogUtils.showConfirmDialog(mContext, getString(R.string.delete_chat),
                        getString(R.string.delete_chat_confirm), new DialogUtils.DialogCallback() {
                            @Override
                            public void onCallBack(String type, String dataStr, String grade) {
                                if ("0".equals(type)) {
                                    selectedIndex = position;
                                    showLoading();
                                    // 群聊会话的 uid 是最后发言的人，不删与他的单聊（群聊在结果 192 中删）
                                    ChatListItem item = chatList.get(position);
                                    ApiRequests.deleteChat(item.chatType == 1 ? "" : item.uid, handler, mContext);
                                }
                            }
                        });
                return true;
            }
        });
        listView.addOnLoaderListener(new MyLoadListView.OnLoaderListener() {
            @Override
            public void onLoad() {
                ApiRequests.requestByIntString(pageNum, ActionConstants.CHAT_LIST_TYPE, handler, mContext);
            }
        });
        // 会话列表同步完成或系统消息数更新后重新显示
        IntentFilter listFilter = new IntentFilter(ActionConstants.CHAT_LIST_ACTION);
        listFilter.addAction("com.alnolor.yueyue.message.update.system.message.count");
        registerReceiver(chatListReceiver, listFilter);
        registerReceiver(pushReceiver, new IntentFilter(ActionConstants.ACTION_PUSH_MESSAGE));
        // 检查聊天连接，未连接时连接
        startService(new Intent(mContext, SocketService.class).setAction("com.alnolor.action.check_socket"));
        updateLoadState(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload();
    }

    /**
     * 从第一页重新取会话列表，并取系统消息数
     */
    private void reload() {
        pageNum = 1;
        needRefresh = true;
        ApiRequests.requestByIntString(pageNum, ActionConstants.CHAT_LIST_TYPE, handler, mContext);
        new SystemMessageCountRequest(null).requestSystemCount();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(chatListReceiver);
        unregisterReceiver(pushReceiver);
        super.onDestroy();
    }

    /**
     * 打开一项：好友管理、系统消息或聊天
     */
    private void openChat(int position) {
        if (position >= chatList.size()) {
            return;
        }
        Intent intent = new Intent();
        if (position == 0) {
            intent.setClass(mContext, ManageFriendsActivity.class);
        } else if (position == 1) {
            intent.setClass(mContext, SystemMsgActivity.class);
        } else if (isAssistant(chatList.get(position))) {
            intent.setClass(mContext, AssistantChatActivity.class);
        } else {
            ChatListItem item = chatList.get(position);
            intent.setClass(mContext, ChatMainActivity.class);
            if (item.chatType == 1) {
                intent.putExtra("group_id", StringUtils2.toInt(item.groupId));
            } else {
                intent.putExtra("oid", item.uid);
            }
            intent.putExtra("nick", item.nickName);
        }
        startActivity(intent);
    }

    /**
     * 是否是聊天助手（小秘书）的会话
     */
    private boolean isAssistant(ChatListItem item) {
        int channel = AppContext.getInstance().channel;
        return item.chatType == 0 && ((channel == 1 && "1114450".equals(item.uid))
                || (channel == 3 && "29645860".equals(item.uid)));
    }

    /**
     * 列表项附带的资料：单聊对象的性别等存入会话
     */
    void applyExtra(JSONObject obj) {
        if (!obj.has("group_id")) {
            chatDb.insertChatListEntry(obj.optString("oid"), obj.optInt("sex", 1), obj.optString("nick"),
                    obj.optString("avatar"), 0, 0);
        }
    }

    /**
     * 从数据库重新整理会话列表，并更新主界面的未读数
     *
     * @param toTop 是否回到列表顶部
     */
    void updateLoadState(boolean toTop) {
        while (chatList.size() > 2) {
            chatList.remove(chatList.size() - 1);
        }
        int unread = UserManager.getSystemMsgCount();
        for (ChatContact contact : chatDb.queryChatListPage(0, pageNum * 20)) {
            ChatListItem item = new ChatListItem();
            item.uid = contact.getOid();
            item.groupId = contact.getGroupId();
            item.chatType = contact.getChatType();
            item.nickName = contact.getNickName();
            item.userIconUrl = contact.getAvatarUrl();
            item.sex = contact.getSex();
            item.lastMsg = contact.getLastMsg();
            item.ctime = contact.getCtime();
            item.msgStatus = contact.getMsgStatus();
            item.count = contact.getUnreadCount();
            item.hint = contact.getHint();
            chatList.add(item);
            if (item.hint == 0) {
                unread += item.count;
            }
        }
        adapter.notifyDataSetChanged();
        if (toTop) {
            listView.setSelection(0);
        }
        if (getParent() instanceof MainBoxActivity) {
            ((MainBoxActivity) getParent()).setUnreadCount(unread);
        }
    }
}
