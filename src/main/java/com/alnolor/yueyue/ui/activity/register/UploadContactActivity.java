package com.alnolor.yueyue.ui.activity.register;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.Contact;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.utils.ContactsLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传通讯录，找到通讯录里的朋友；也可以放弃，直接进入主界面
 */
public class UploadContactActivity extends CommTitleActivity {

    public Handler handler;

    /**
     * 要上传的通讯录（JSON 数组：name, mobile）
     */
    String uploadData;

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(R.string.upload_contact_title);
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_upload_contact, null);
    }

    @Override
    protected void initViews() {
        handler = new UploadContactHandler(this);
        JSONArray contacts = new JSONArray();
        try {
            for (Contact contact : new ContactsLoader(mContext).getContacts()) {
                contacts.put(new JSONObject().put("name", contact.getName()).put("mobile", contact.getNumber()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        uploadData = contacts.toString();
        UploadContactClickListener listener = new UploadContactClickListener(this);
        findViewById(R.id.upload_contact_btn).setOnClickListener(listener);
        findViewById(R.id.upload_btn_give_up).setOnClickListener(listener);
    }
}
