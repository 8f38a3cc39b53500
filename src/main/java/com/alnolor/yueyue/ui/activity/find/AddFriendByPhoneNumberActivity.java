/*
 * Builds a screen for searching users by phone number: a title with a back button, an input field,
 * a search button and a vertical RecyclerView whose adapter is given userList. One click listener
 * instance is shared by the title button, the search button and the adapter. A broadcast receiver
 * for a friend-added action is registered in initViews and unregistered in onDestroy, and the
 * "is_myfriends" extra is kept in a package-visible field.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.GetUserByMobileUserBean;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.SearchUserAdapter;
import com.alnolor.yueyue.ui.views.ClearEditText;

import java.util.ArrayList;

public class AddFriendByPhoneNumberActivity extends CommTitleActivity {
    RecyclerView userInfoList;
    ClearEditText phoneNumberInput;
    TextView emptyView;
    SearchUserAdapter userAdapter;
    ArrayList<GetUserByMobileUserBean> userList = new ArrayList<>();

    String myFriendsExtra = "99999";// Intent中的"is_myfriends"，未传入时为"99999"

    @Override
    protected void handleTitleViews(TextView topTitle, Button topBtn, Button med) {
        topTitle.setText(R.string.search_friend);
        topBtn.setText(R.string.go_back);
        topBtn.setVisibility(View.VISIBLE);
        // clickListener comes from a field initializer, so it is already set when the title views
        // are handled.
        topBtn.setOnClickListener(clickListener);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_add_friend_by_phone_number, null);
    }

    @Override
    protected void initViews() {

        setSwipeBackEnable(true);
        userInfoList = (RecyclerView) findViewById(R.id.by_number_user_info_list);
        phoneNumberInput = (ClearEditText) findViewById(R.id.by_number_input_phone_number);
        emptyView = (TextView) findViewById(R.id.by_number_no_user);
        Button search = (Button) findViewById(R.id.by_number_btn_search);
        search.setOnClickListener(clickListener);

        // The adapter gets the same clickListener as both buttons, so all three share one listener
        // instance.
        userAdapter = new SearchUserAdapter(userList, clickListener, mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userInfoList.setLayoutManager(layoutManager);
        userInfoList.setAdapter(userAdapter);

        // hasExtra checks only the key; if the value was stored as a non-String type,
        // getStringExtra returns null and that null replaces the default.
        if (getIntent().hasExtra("is_myfriends")) {
            myFriendsExtra = getIntent().getStringExtra("is_myfriends");
        }

        // 注册添加好友的广播接收者
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.friendly.find.indirect.friends.add.friend");
        registerReceiver(friendAddReceiver, filter);

    }

    private final BroadcastReceiver friendAddReceiver = new FriendAddReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initViews; leaving it registered would keep the
        // receiver bound after the activity is gone.
        unregisterReceiver(friendAddReceiver);

    }

    private View.OnClickListener clickListener = new AddByPhoneClickListener(this);

    Handler handler = new AddFriendByPhoneHandler(this);
}
