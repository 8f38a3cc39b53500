package com.alnolor.yueyue.ui.activity.find;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.FilterIndirectBeans;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.CommTitleActivity;
import com.alnolor.yueyue.ui.adapter.FilterGridAdapter;
import com.alnolor.yueyue.ui.adapter.IndirectFriendsAdapter;
import com.alnolor.yueyue.ui.views.FlowLayout;
import com.alnolor.yueyue.ui.views.MyLoadListView;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

/**
 * 找间接：好友的好友，可按性别、单身、星座、身高、地区、标签、年龄过滤
 */
public class FindIndirectFriendsActivity extends CommTitleActivity {

    /**
     * 地区过滤的距离（公里），与 R.array.indirect_area_array 对应
     */
    private static final int[] AREA_DISTANCES = {5, 10, 50, 100};

    final ArrayList<ManageFriendsBean> friends = new ArrayList<>();
    IndirectFriendsAdapter friendsAdapter;
    MyLoadListView listView;
    boolean isRefresh;

    final ArrayList<FilterIndirectBeans> tags = new ArrayList<>();
    final ArrayList<FilterIndirectBeans> tagList = new ArrayList<>();
    final ArrayList<FilterIndirectBeans> selectedTags = new ArrayList<>();
    final ArrayList<FilterIndirectBeans> signList = new ArrayList<>();
    final ArrayList<FilterIndirectBeans> areaList = new ArrayList<>();
    final ArrayList<FilterIndirectBeans> heightList = new ArrayList<>();
    BaseAdapter signAdapter;
    BaseAdapter areaAdapter;
    BaseAdapter heightAdapter;
    GridView signGrid;
    GridView areaGrid;
    GridView heightGrid;

    View filterPanel;
    View simpleFilterLayout;
    ScrollView scrollView;
    View signLayout;
    View heightLayout;
    View areaLayout;
    View tagLayout;
    View heightSection;
    ImageView signArrow;
    ImageView heightArrow;
    ImageView areaArrow;
    ImageView tagArrow;
    Button signUnlimitedButton;
    Button areaUnlimitedButton;
    Button heightUnlimitedButton;
    Button sexMaleButton;
    Button sexFemaleButton;
    Button sexNoLimitButton;
    Button quickSexMaleButton;
    Button quickSexFemaleButton;
    Button quickSexNoLimitButton;
    Button emotionalSingleButton;
    Button emotionalNoLimitButton;
    Button quickEmotionalSingleButton;
    Button quickEmotionalNoLimitButton;
    EditText firstInputEdit;
    EditText secondInputEdit;
    private FlowLayout tagContainer;
    private FlowLayout selectedTagContainer;

    final Handler requestHandler = new IndirectHandler(this);
    final StringUtils2.SortChangeListener arrowListener = new IndirectFilterArrowListener(this);
    private final View.OnClickListener clickListener = new IndirectFriendsClickListener(this);
    private final BroadcastReceiver receiver = new AddFriendBroadcastReceiver(this);

    @Override
    protected void handleTitleViews(TextView title, Button left, Button right) {
        title.setText(getString(R.string.find_indirect_friends) + "（" + getIntent().getIntExtra("nums", 0) + "）");
        left.setText(R.string.go_back);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(clickListener);
        right.setText(R.string.str_add);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(clickListener);
    }

    @Override
    protected View setContentView() {
        return View.inflate(this, R.layout.activity_find_indirect_friends, null);
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(true);
        listView = (MyLoadListView) findViewById(R.id.indirect_friends_list);
        filterPanel = findViewById(R.id.indirect_filter_panel);
        simpleFilterLayout = findViewById(R.id.indirect_simple_filter);
        scrollView = (ScrollView) findViewById(R.id.indirect_filter_scroll);
        signLayout = findViewById(R.id.indirect_sign_ll);
        heightLayout = findViewById(R.id.indirect_height_ll);
        areaLayout = findViewById(R.id.indirect_area_ll);
        tagLayout = findViewById(R.id.indirect_tag_ll);
        heightSection = findViewById(R.id.indirect_height_section);
        signArrow = (ImageView) findViewById(R.id.indirect_sign_arrow);
        heightArrow = (ImageView) findViewById(R.id.indirect_height_arrow);
        areaArrow = (ImageView) findViewById(R.id.indirect_area_arrow);
        tagArrow = (ImageView) findViewById(R.id.indirect_tag_arrow);
        signGrid = (GridView) findViewById(R.id.indirect_sign_grid);
        areaGrid = (GridView) findViewById(R.id.indirect_area_grid);
        heightGrid = (GridView) findViewById(R.id.indirect_height_grid);
        signUnlimitedButton = (Button) findViewById(R.id.indirect_sign_btn_unlimited);
        areaUnlimitedButton = (Button) findViewById(R.id.indirect_area_btn_unlimited);
        heightUnlimitedButton = (Button) findViewById(R.id.indirect_height_btn_unlimited);
        sexMaleButton = (Button) findViewById(R.id.indirect_sex_male);
        sexFemaleButton = (Button) findViewById(R.id.indirect_sex_famale);
        sexNoLimitButton = (Button) findViewById(R.id.indirect_sex_nolimit);
        quickSexMaleButton = (Button) findViewById(R.id.find_indirect_sex_male);
        quickSexFemaleButton = (Button) findViewById(R.id.find_indirect_sex_famale);
        quickSexNoLimitButton = (Button) findViewById(R.id.find_indirect_sex_nolimit);
        emotionalSingleButton = (Button) findViewById(R.id.indirect_emotional_single);
        emotionalNoLimitButton = (Button) findViewById(R.id.indirect_emotional_nolimit);
        quickEmotionalSingleButton = (Button) findViewById(R.id.find_indirect_emotional_single);
        quickEmotionalNoLimitButton = (Button) findViewById(R.id.find_indirect_emotional_nolimit);
        firstInputEdit = (EditText) findViewById(R.id.indirect_age_min);
        secondInputEdit = (EditText) findViewById(R.id.indirect_age_max);
        tagContainer = (FlowLayout) findViewById(R.id.indirect_tag_list);
        selectedTagContainer = (FlowLayout) findViewById(R.id.indirect_tag_selected_list);

        int[] buttonIds = {R.id.find_indirect_sex_nolimit, R.id.find_indirect_sex_male, R.id.find_indirect_sex_famale,
                R.id.indirect_sex_nolimit, R.id.indirect_sex_male, R.id.indirect_sex_famale,
                R.id.find_indirect_emotional_nolimit, R.id.find_indirect_emotional_single,
                R.id.indirect_emotional_nolimit, R.id.indirect_emotional_single, R.id.find_indirect_btn_simple_filter,
                R.id.indirect_btn_filter, R.id.indirect_btn_reset, R.id.indirect_btn_ok, R.id.indirect_btn_sign,
                R.id.indirect_sign_btn_unlimited, R.id.indirect_btn_height, R.id.indirect_height_btn_unlimited,
                R.id.indirect_btn_area, R.id.indirect_area_btn_unlimited, R.id.indirect_area_refresh_loaction,
                R.id.indirect_btn_tag, R.id.indirect_tag_change, R.id.indirect_tag_btn_unlimited};
        for (int id : buttonIds) {
            findViewById(id).setOnClickListener(clickListener);
        }

        fillFilterList(signList, getResources().getStringArray(R.array.profile_zodiac_array));
        fillFilterList(heightList, getResources().getStringArray(R.array.profile_height_array));
        fillFilterList(areaList, getResources().getStringArray(R.array.indirect_area_array));
        signAdapter = new FilterGridAdapter(mContext, signList);
        heightAdapter = new FilterGridAdapter(mContext, heightList);
        areaAdapter = new FilterGridAdapter(mContext, areaList);
        signGrid.setAdapter(signAdapter);
        heightGrid.setAdapter(heightAdapter);
        areaGrid.setAdapter(areaAdapter);
        IndirectFilterItemClickListener filterItemListener = new IndirectFilterItemClickListener(this);
        signGrid.setOnItemClickListener(filterItemListener);
        heightGrid.setOnItemClickListener(filterItemListener);
        areaGrid.setOnItemClickListener(filterItemListener);

        friendsAdapter = new IndirectFriendsAdapter(mContext, friends, clickListener);
        listView.setAdapter(friendsAdapter);
        listView.setOnItemClickListener(new IndirectItemClickListener(this));
        listView.addOnLoaderListener(new IndirectLoadListener(this));
        listView.setOnTouchListener(new FilterSwipeTouchListener(this));

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.friendly.find.refresh.location");
        filter.addAction("com.android.friendly.find.indirect.friends.add.friend");
        registerReceiver(receiver, filter);

        ApiRequests.requestBare(requestHandler, mContext);
        requestFriends(0);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private static void fillFilterList(ArrayList<FilterIndirectBeans> list, String[] texts) {
        for (int i = 0; i < texts.length; i++) {
            FilterIndirectBeans bean = new FilterIndirectBeans();
            bean.setTagId(i);
            bean.setText(texts[i]);
            list.add(bean);
        }
    }

    /**
     * 按当前的过滤条件从头请求；年龄范围不对时提示并返回 false
     */
    boolean requestFriends(int offset) {
        int minAge = StringUtils2.toInt(firstInputEdit.getText().toString().trim());
        int maxAge = StringUtils2.toInt(secondInputEdit.getText().toString().trim());
        if (minAge > 0 && maxAge > 0 && minAge > maxAge) {
            ToastUtils.show(mContext, getString(R.string.indirect_age_error));
            return false;
        }
        showLoading();
        isRefresh = offset == 0;
        loadData(offset);
        return true;
    }

    /**
     * 取一页间接好友
     */
    void loadData(int offset) {
        String sex = !quickSexMaleButton.isEnabled() ? "1" : !quickSexFemaleButton.isEnabled() ? "0" : "-1";
        boolean single = !quickEmotionalSingleButton.isEnabled();
        int distance = 0;
        for (int i = 0; i < areaList.size(); i++) {
            if (areaList.get(i).isSelected()) {
                distance = AREA_DISTANCES[i];
            }
        }
        int height = -1;
        for (int i = 0; single && i < heightList.size(); i++) {
            if (heightList.get(i).isSelected()) {
                height = i;
            }
        }
        StringBuilder stars = new StringBuilder();
        for (FilterIndirectBeans bean : signList) {
            if (bean.isSelected()) {
                stars.append(stars.length() > 0 ? "," : "").append(bean.getTagId());
            }
        }
        StringBuilder tids = new StringBuilder();
        for (FilterIndirectBeans bean : selectedTags) {
            tids.append(tids.length() > 0 ? "," : "").append(bean.getTagId());
        }
        ApiRequests.requestIndirectFriends(mContext, requestHandler, offset, "nums", "20", "sex", sex,
                "marriage", single ? "1" : "0", "star", stars.toString(), "height", height + "",
                "distance", distance + "", "lng", UserManager.getLocation().getLongitudeText(),
                "lat", UserManager.getLocation().getLatitudeText(), "tags", tids.toString(),
                "age_min", firstInputEdit.getText().toString().trim(), "age_max", secondInputEdit.getText().toString().trim());
    }

    /**
     * 解析一页间接好友
     */
    void parseFriends(String json) {
        ArrayList<ManageFriendsBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<ManageFriendsBean>>() {
        }.getType());
        friends.addAll(list);
        friendsAdapter.notifyDataSetChanged();
    }

    /**
     * 位置刷新后按新位置重新请求
     */
    void onLocationRefreshed() {
        requestFriends(0);
    }

    void toggleFilterPanel() {
        if (filterPanel.getVisibility() == View.VISIBLE) {
            filterPanel.setVisibility(View.GONE);
            simpleFilterLayout.setVisibility(View.VISIBLE);
        } else {
            filterPanel.setVisibility(View.VISIBLE);
            simpleFilterLayout.setVisibility(View.GONE);
        }
    }

    void resetSignFilter() {
        resetFilterList(signList, signAdapter, signUnlimitedButton);
    }

    void resetAreaFilter() {
        resetFilterList(areaList, areaAdapter, areaUnlimitedButton);
    }

    void resetHeightFilter() {
        resetFilterList(heightList, heightAdapter, heightUnlimitedButton);
    }

    private static void resetFilterList(ArrayList<FilterIndirectBeans> list, BaseAdapter adapter, Button unlimitedButton) {
        for (FilterIndirectBeans bean : list) {
            bean.setSelected(false);
        }
        unlimitedButton.setEnabled(false);
        adapter.notifyDataSetChanged();
    }

    void resetTagFilter() {
        for (FilterIndirectBeans bean : tagList) {
            bean.setSelected(false);
        }
        selectedTags.clear();
        refreshSelectedTags();
        refreshTagList();
    }

    /**
     * 显示取到的标签
     */
    void showTags() {
        tagList.clear();
        tagList.addAll(tags);
        refreshTagList();
    }

    void refreshTagList() {
        fillTagViews(tagContainer, tagList, R.id.indirect_fiter_tag_text);
    }

    void refreshSelectedTags() {
        fillTagViews(selectedTagContainer, selectedTags, R.id.indirect_fiter_tag_selected);
    }

    /**
     * 标签视图：id 为点击时区分的按钮号，tag 为位置
     */
    private void fillTagViews(ViewGroup container, ArrayList<FilterIndirectBeans> list, int id) {
        container.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TextView tagView = (TextView) View.inflate(mContext, R.layout.item_filter_grid, null);
            tagView.setId(id);
            tagView.setTag(i);
            tagView.setText(list.get(i).getText());
            tagView.setSelected(list.get(i).isSelected());
            tagView.setOnClickListener(clickListener);
            container.addView(tagView, new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,
                    FlowLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
