/*
 * Chat screen with an assistant. initViews binds the views, builds a ChatPresenter and an adapter
 * over the messages list, wires pull-to-refresh, and asks the presenter for history and the daily
 * weather. Results come back through the DataView callbacks. Each callback changes messages first
 * and then notifies the adapter at the matching positions. New single messages go to the end,
 * while batches go to the head. The initialLoad flag makes the first empty result end silently,
 * while later empty results show a toast.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.chat.presenter.ChatPresenter;
import com.alnolor.yueyue.date.view.DataView;
import com.alnolor.yueyue.data.chat.AssistantChatBean;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.AssistantChatAdapter;
import com.alnolor.yueyue.ui.views.MyEditText;
import com.alnolor.yueyue.ui.views.MyPtrHeader;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 聊天界面
 */
public class AssistantChatActivity extends CommTitleActivity
        implements DataView<AssistantChatBean> {

    @Bind(R.id.btn_choose_camera)
    ImageButton btnDalliance;

    @Bind(R.id.btn_choose_gallery)
    ImageButton btnPoem;

    @Bind(R.id.btn_choose_question)
    ImageButton btnRecommend;

    @Bind(R.id.assistant_chat_btn_show_options)
    ImageButton btnShowOptions;

    @Bind(R.id.assistant_chat_input_msg_text)
    MyEditText inputText;

    @Bind(R.id.assistant_chat_list)
    RecyclerView chatList;

    @Bind(R.id.assistant_chat_ptr)
    PtrFrameLayout chatPtr;

    @Bind(R.id.assistant_chat_btn_send)
    Button btnSend;

    @Bind(R.id.assistant_chat_choose_options_box)
    View optionsView;

    ChatPresenter presenter;

    private AssistantChatAdapter adapter;
    /**
     * Backing list for the adapter. The newest message is last and earlier batches are inserted at
     * index 0.
     */
    private ArrayList<AssistantChatBean> messages = new ArrayList<>();
    /**
     * Stays true until the first batch arrives or the first empty result is handled. onDataCleared
     * checks it to decide whether to show the no-more-messages toast.
     */
    private boolean initialLoad = true;
    LinearLayoutManager layoutManager;

    @Override
    protected void handleTitleViews(TextView tvTitle, Button leftButton, Button rightButton) {
        tvTitle.setText("乐聚小助手-Yoyo");
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setText(R.string.go_back);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_assistant_chat, null);
    }

    @Override
    protected void initViews() {
        // Binding must happen before any of the @Bind fields are touched below.
        ButterKnife.bind(this);
        btnRecommend.setImageResource(R.drawable.icon_recommend);
        btnDalliance.setImageResource(R.drawable.icon_dalliance);
        btnPoem.setImageResource(R.drawable.icon_poem);

        initialLoad = true;

        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);

        // The presenter is created before the adapter because the adapter constructor takes it.
        presenter = new ChatPresenter(this);
        adapter = new AssistantChatAdapter(messages, presenter, mContext);
        chatList.setAdapter(adapter);
        inputText.setOnTouchListener(new AssistantChatTouchListener(this));
        chatList.setOnTouchListener(new AssistantChatHideInputTouchListener(this));

        // 下拉刷新界面
        final MyPtrHeader ptrHeader = new MyPtrHeader(mContext);
        // The same MyPtrHeader object serves as the visible header and as the handler that
        // receives pull-state callbacks.
        chatPtr.setHeaderView((View) ptrHeader);
        chatPtr.addPtrUIHandler((in.srain.cube.views.ptr.PtrUIHandler) ptrHeader);

        chatList.addOnScrollListener(new AssistantChatScrollListener(this));
        chatPtr.setPtrHandler(new AssistantChatRefreshHandler(this));

        // These requests run only after the adapter is attached, so the callbacks they trigger can
        // notify it.
        presenter.loadHistory();
        presenter.checkDailyWeather();
    }

    @OnClick({R.id.assistant_chat_btn_send, R.id.btn_choose_camera,
            R.id.btn_choose_gallery, R.id.assistant_chat_btn_show_options
            , R.id.btn_choose_question})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.assistant_chat_btn_send: // 点击发送按钮
                // Input is trimmed, so whitespace-only text sends nothing and is left in the box.
                String msg = inputText.getText().toString().trim();
                if (msg.length() > 0) {
                    presenter.addMessage(msg, true);
                    inputText.setText("");
                }
                break;
            case R.id.btn_choose_camera: {
                // The camera-id button passes 0 and the gallery-id button passes 1 to the same
                // fetchPoem call.
                presenter.fetchPoem(0);
                break;
            }
            case R.id.btn_choose_gallery: {
                presenter.fetchPoem(1);
                break;
            }
            case R.id.btn_choose_question: { // 推荐好友
                presenter.recommendUser();
                break;
            }

            case R.id.assistant_chat_btn_show_options: { // 点击打开选项按钮
                // Toggles the options box. Opening it also hides the keyboard so the two do not
                // overlap.
                if (optionsView.getVisibility() == View.VISIBLE) {
                    optionsView.setVisibility(View.GONE);
                } else {
                    optionsView.setVisibility(View.VISIBLE);
                    StringUtils2.hideKeyboard(mContext, inputText);
                }
                break;
            }
        }
    }

    @Override
    public void onItemAdded(AssistantChatBean bean) {
        // Appended at the end, then scrolled to so the newest message is visible.
        messages.add(bean);
        adapter.notifyItemInserted(messages.size() - 1);
        // 滚动到末尾
        chatList.scrollToPosition(messages.size() - 1);
    }

    @Override
    public void onItemsAdded(ArrayList<AssistantChatBean> newData) {
        initialLoad = false;
        // Drops entries already shown, matched by equals, and this also mutates the caller's list.
        // For example, with 3 shown and 5 received of which 2 are duplicates, 3 are inserted.
        newData.removeAll(messages);
        if (newData.size() > 0) {
            messages.addAll(0, newData);
            // This equals the old size. For example, with 4 old and 3 new, the index is 4, so a
            // range of 3 is inserted at 0 and the visible items keep their place. A value of 0
            // means the list was empty, so it does a full refresh and jumps to the bottom.
            int mlastIndex = messages.size() - newData.size();
            if (mlastIndex == 0) {
                adapter.notifyDataSetChanged();
                // 定位到消息尾端
                chatList.scrollToPosition(messages.size() - 1);
            } else {
                adapter.notifyItemRangeInserted(0, newData.size()); // 加在消息头
            }
            chatPtr.refreshComplete();
        } else {
            // A batch that is empty after removing duplicates is handled the same as no data.
            onDataCleared();
        }
    }

    @Override
    public void onItemRemoved(long id) {
        // Matches by id and only redraws the item. The bean stays in messages.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).id == id) {
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public void onItemUpdated(AssistantChatBean bean) {
        // indexOf uses equals. A bean that is not found gives -1 and is skipped.
        int pos = messages.indexOf(bean);
        if (pos >= 0) {
            adapter.notifyItemChanged(pos);
        }
    }

    public void onMessageRemoved(AssistantChatBean bean) {
        // The position is found by equals. The adapter is notified at that index, and the bean is
        // then removed from messages.
        int pos = messages.indexOf(bean);
        adapter.notifyItemRemoved(pos);
        messages.remove(pos);
    }

    @Override
    public void onDataCleared() {
        // Ends the refresh spinner whether or not a toast follows.
        chatPtr.refreshComplete();
        // The first empty result only clears the flag. Every later one shows the toast.
        if (initialLoad) {
            initialLoad = false;
        } else
            ToastUtils.show(mContext, getString(R.string.no_more_msg));
    }
}
