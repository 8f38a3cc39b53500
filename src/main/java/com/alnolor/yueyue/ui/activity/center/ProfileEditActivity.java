package com.alnolor.yueyue.ui.activity.center;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.request.ProfileUpdateRequest;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.HashMap;

/**
 * 个人中心--修改一项资料：婚恋状况、所在地、家乡、生日、身高、职业、体重；保存后返回结果 107
 */
public class ProfileEditActivity extends CommTitleActivity {

    /**
     * marry、location、address、birth、height、career、weight
     */
    String type = "";
    PhotoFeedInfo userInfo = new PhotoFeedInfo();

    private EditText valueEdit;
    private ListView optionList;

    @Override
    protected void handleTitleViews(TextView titleView, Button leftBtn, Button rightBtn) {
        type = getIntent().getStringExtra("type");
        if (getIntent().hasExtra("userInfo")) {
            userInfo = (PhotoFeedInfo) getIntent().getSerializableExtra("userInfo");
        }
        switch (type) {
            case "marry":
                titleView.setText("婚恋状况");
                break;
            case "location":
                titleView.setText("所在地");
                break;
            case "address":
                titleView.setText("家乡");
                break;
            case "birth":
                titleView.setText("生日");
                break;
            case "height":
                titleView.setText("身高");
                break;
            case "career":
                titleView.setText("职业");
                break;
            case "weight":
                titleView.setText("体重");
                break;
        }
        leftBtn.setVisibility(View.VISIBLE);
        if (getOptions() == 0) {
            rightBtn.setText("保存");
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = valueEdit.getText().toString().trim();
                    if (StringUtils2.isEmpty(value)) {
                        ToastUtils.show(mContext, "请填写内容");
                        return;
                    }
                    save(value);
                }
            });
        }
    }

    @Override
    protected View setContentView() {
        return View.inflate(mContext, R.layout.activity_profile_edit, null);
    }

    @Override
    protected void initViews() {
        valueEdit = (EditText) findViewById(R.id.profile_edit_value);
        optionList = (ListView) findViewById(R.id.profile_edit_list);

        int options = getOptions();
        if (options != 0) {
            //从选项中选一项，保存的是序号（从 1 起）
            valueEdit.setVisibility(View.GONE);
            optionList.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1,
                    getResources().getStringArray(options)));
            optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    save(String.valueOf(position + 1));
                }
            });
        } else {
            optionList.setVisibility(View.GONE);
            switch (type) {
                case "location":
                    valueEdit.setText(userInfo.city);
                    break;
                case "address":
                    valueEdit.setText(userInfo.address);
                    break;
                case "birth":
                    valueEdit.setHint("例如 1990-01-01");
                    valueEdit.setText(userInfo.birth);
                    break;
            }
        }
        setSwipeBackEnable(true);
    }

    /**
     * 选项类资料的选项数组，文字类资料为 0
     */
    private int getOptions() {
        switch (type) {
            case "marry":
                return R.array.profile_marriage_array;
            case "height":
                return R.array.profile_height_array;
            case "career":
                return R.array.profile_career_array;
            case "weight":
                return R.array.profile_weight_new_array;
            default:
                return 0;
        }
    }

    /**
     * 资料项在用户类中的字段名
     */
    final String getKey() {
        switch (type) {
            case "marry":
                return "marriage";
            case "location":
                return "city";
            default:
                return type;
        }
    }

    private void save(String value) {
        showLoading("保存中...");
        HashMap<String, String> fields = new HashMap<>();
        fields.put(getKey(), value);
        new ProfileUpdateRequest(new ProfileEditCallback(this, value)).updateFields(fields).execute(this);
    }

    /**
     * 保存成功后改动用户资料
     */
    final void applyValue(PhotoFeedInfo user, String value) {
        switch (type) {
            case "marry":
                user.marriage = StringUtils2.toInt(value);
                break;
            case "location":
                user.city = value;
                break;
            case "address":
                user.address = value;
                break;
            case "birth":
                user.birth = value;
                break;
            case "height":
                user.height = StringUtils2.toInt(value);
                break;
            case "career":
                user.career = StringUtils2.toInt(value);
                break;
            case "weight":
                user.weight = StringUtils2.toInt(value);
                break;
        }
    }
}
