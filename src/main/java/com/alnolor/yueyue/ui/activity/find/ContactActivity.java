package com.alnolor.yueyue.ui.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.ContactAdapter;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.sort.ManageFriendsComparator;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 通讯录中还没加入约约的联系人：选择后发短信邀请
 */
public class ContactActivity extends CommTitleActivity {

    ArrayList<ManageFriendsBean> contacts = new ArrayList<>();
    final ArrayList<ManageFriendsBean> selectedContacts = new ArrayList<>();
    boolean isAllSelected;
    Button selectAllButton;
    Button inviteButton;
    TextView selectedNamesView;
    ContactAdapter contactAdapter;

    private final View.OnClickListener clickListener = new ContactClickListener(this);

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.contact_friends);
        left.setText(R.string.go_back);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(clickListener);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_contact, null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        ListView listView = (ListView) findViewById(R.id.contact_list);
        EditText searchEdit = (EditText) findViewById(R.id.contact_search);
        selectAllButton = (Button) findViewById(R.id.contact_btn_select_all);
        inviteButton = (Button) findViewById(R.id.contact_btn_invite);
        selectedNamesView = (TextView) findViewById(R.id.contact_selected_names);
        selectAllButton.setOnClickListener(clickListener);
        inviteButton.setOnClickListener(clickListener);
        findViewById(R.id.contact_btn_cancel).setOnClickListener(clickListener);
        searchEdit.addTextChangedListener(new ContactSearchWatcher(this));

        String data = getIntent().getStringExtra("data");
        if (!StringUtils2.isEmpty(data)) {
            contacts = new Gson().fromJson(data, new TypeToken<ArrayList<ManageFriendsBean>>() {
            }.getType());
        }
        for (ManageFriendsBean contact : contacts) {
            contact.setSortLetter(StringUtils2.getSortLetter(contact.getName()));
        }
        Collections.sort(contacts, new ManageFriendsComparator());
        contactAdapter = new ContactAdapter(mContext, contacts);
        listView.setAdapter(contactAdapter);
        listView.setOnItemClickListener(new ContactItemClickListener(this));
    }

    /**
     * 取消所有选择
     */
    void cancelSelect() {
        for (ManageFriendsBean contact : contacts) {
            contact.setChecked(false);
        }
        selectedContacts.clear();
        isAllSelected = false;
        selectAllButton.setText("全选");
        inviteButton.setText("邀请");
        selectedNamesView.setText("");
        contactAdapter.notifyDataSetChanged();
    }

    /**
     * 按姓名或手机号搜索联系人，关键字为空时显示全部
     */
    void searchContacts(String keyword) {
        if (StringUtils2.isEmpty(keyword.trim())) {
            contactAdapter.setContacts(contacts);
            return;
        }
        ArrayList<ManageFriendsBean> result = new ArrayList<>();
        for (ManageFriendsBean contact : contacts) {
            if (contact.getName().contains(keyword.trim()) || contact.getMobile().contains(keyword.trim())) {
                result.add(contact);
            }
        }
        contactAdapter.setContacts(result);
    }
}
