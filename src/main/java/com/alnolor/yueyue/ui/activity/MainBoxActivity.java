package com.alnolor.yueyue.ui.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alnolor.j_libs.managers.ActivityTracker;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.service.SocketService;
import com.alnolor.yueyue.ui.activity.date.DateMainActivity;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 主界面：底部五个标签（动态、约会、发现、消息、我的），每个标签是一个子界面；
 * 另有子界面共用的评论输入框和消息未读数
 */
public class MainBoxActivity extends ActivityGroup {

    /**
     * 标签名与标签界面，顺序即底部标签的顺序
     */
    static final LinkedHashMap<String, Class<? extends Activity>> TABS = new LinkedHashMap<>();

    static {
        // 动态
        TABS.put("news", com.alnolor.yueyue.ui.activity.news.NewsMainActivity.class);

        // 约会
        TABS.put("date", DateMainActivity.class);

        // 发现
        TABS.put("find", com.alnolor.yueyue.ui.activity.find.FindActivity.class);

        // 消息
        TABS.put("msg", com.alnolor.yueyue.ui.activity.message.MessageMainActivity.class);

        // 我的
        TABS.put("center", com.alnolor.yueyue.ui.activity.center.ProfileMainActivity.class);
    }

    private static final String[] TAB_NAMES = {"news", "date", "find", "msg", "center"};

    private static final int[] TAB_IDS = {R.id.global_menu_box_news, R.id.global_menu_box_date,
            R.id.global_menu_box_find, R.id.global_menu_box_msg, R.id.global_menu_box_center};

    public Context context;

    /**
     * 输入框发送时接收消息（4098）的 Handler，子界面 showInputBox 时替换
     */
    public Handler handler;

    public EditText inputEditText;

    /**
     * 头像原图与缩略图的本地路径
     */
    String photoPath;

    String thumbPath;

    private FrameLayout tabContent;

    private View inputBox;

    private TextView unreadView;

    private int unreadCount;

    String currentTab;

    private final Handler defaultHandler = new MainBoxHandler(this);

    private final MainBoxCountReceiver countReceiver = new MainBoxCountReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        handler = defaultHandler;
        ActivityTracker.getInstance().push(this);
        SessionCache.activities.put("MainBoxActivity", this);
        setContentView(R.layout.activity_main_box);
        tabContent = (FrameLayout) findViewById(R.id.main_box_content);
        inputBox = findViewById(R.id.main_box_input_box);
        inputEditText = (EditText) findViewById(R.id.main_box_input_text);
        unreadView = (TextView) findViewById(R.id.global_menu_box_msg_count);
        MainBoxClickListener clickListener = new MainBoxClickListener(this);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(clickListener);
        }
        findViewById(R.id.btn_setting_msg).setOnClickListener(clickListener);
        registerReceiver(countReceiver, new IntentFilter(ActionConstants.ACTION_UNREAD_COUNT));
        // 登录后在后台保持聊天连接
        startService(new Intent(this, SocketService.class).setAction("com.alnolor.action.check_socket"));
        // 登录后开始定位，各界面读 UserManager 中的位置
        J_Application.refreshLocation();
        switchTab(TAB_NAMES[0], false);
        showPushContent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showPushContent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        J_Application.currentActivity = this;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(countReceiver);
        SessionCache.activities.remove("MainBoxActivity");
        ActivityTracker.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * 推送打开主界面时带来的影响力变化或弹窗内容
     */
    private void showPushContent(Intent intent) {
        String content = intent.getStringExtra("popcontent");
        if (StringUtils2.isEmpty(content)) {
            content = intent.getStringExtra("influence");
        }
        if (!StringUtils2.isEmpty(content)) {
            DialogUtils.showMessageDialog(this, getString(R.string.app_name), content, "确定", true, null);
        }
    }

    /**
     * 切换到某个标签
     *
     * @param tag     标签名
     * @param animate 是否动画（无动画效果）
     */
    public void switchTab(String tag, boolean animate) {
        for (int i = 0; i < TAB_NAMES.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(TAB_NAMES[i].equals(tag));
        }
        currentTab = tag;
        hideInputBox();
        tabContent.removeAllViews();
        Class<? extends Activity> tab = TABS.get(tag);
        if (tab == null) {
            return;
        }
        Intent intent = new Intent(this, tab).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Window window = getLocalActivityManager().startActivity(tag, intent);
        View view = window.getDecorView();
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        tabContent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 消息未读数
     */
    public void setUnreadCount(int count) {
        unreadCount = count;
        updateBadge(3);
    }

    /**
     * 刷新某个标签上的数字
     */
    public void updateBadge(int index) {
        if (index == 3) {
            unreadView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
            unreadView.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        }
    }

    /**
     * 显示共用的输入框，发送的内容以消息 4098 交给 handler
     */
    public void showInputBox(Handler handler, String hint) {
        this.handler = handler;
        inputEditText.setText("");
        inputEditText.setHint(hint);
        inputBox.setVisibility(View.VISIBLE);
        StringUtils2.showKeyboard(this, inputEditText);
    }

    public void hideInputBox() {
        handler = defaultHandler;
        inputBox.setVisibility(View.GONE);
        StringUtils2.hideKeyboard(this, inputEditText);
    }

    /**
     * 上传相册照片
     */
    public void uploadPhoto(String path) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", SessionCache.currentUser.uid + "");
        HttpManager.getInstance().uploadFile(ApiUrls.UPLOAD_NEWS_URL, params, path, new DismissLoadingListener(this));
    }

    @Override
    public void onBackPressed() {
        // 回到桌面，主界面保留
        moveTaskToBack(true);
    }
}
