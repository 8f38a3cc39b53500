/*
 * Edits a broke-news post, either creating a new one or updating one passed in through the "ext"
 * argument; isUpdate, set in initViews, decides which path each later step takes. initViews loads
 * the bean, binds the views and requests tag suggestions through the handler, and updateViews and
 * refreshTags then render photos and tags from newsBean and the tags list. Photos arrive through
 * resultPath from ImagePickHelper and tags through addTag, while grid, close and manual-add clicks
 * share one click listener. submit validates, stores new posts in SQLite and hands the bean to
 * UploadBrokeNewsService; bus events then dismiss the loading dialog and, on success, close the
 * activity.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.BusEvent;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.date.view.ImageResultListener;
import com.alnolor.yueyue.chat.presenter.ImagePickHelper;
import com.alnolor.yueyue.service.UploadBrokeNewsService;
import com.alnolor.yueyue.ui.adapter.PhotoGridAdapter;
import com.alnolor.yueyue.ui.fragment.BaseFragment;
import com.alnolor.yueyue.ui.views.MyGridView;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

import java.util.ArrayList;

/**
 * 爆料编辑fragment，包括新增和编辑两种模式
 */
public class BrokeTheNewsFragment extends BaseFragment implements ImageResultListener {

    ScrollView scrollView;
    EditText introduceEdit;
    MyGridView photoGrid;
    PhotoGridAdapter photoAdapter;

    private   TextView   noTagText;
    private LinearLayout  tagContainer;

    FrameLayout           addPhotoButton;

    /**
     * Replaced in initViews: with the argument bean in update mode, or with a fresh bean holding
     * an empty photo list in create mode.
     */
    BrokeNewsBean newsBean      = new BrokeNewsBean();
    ArrayList<PhotoInfoBean> photos   = new ArrayList<>();
    final ArrayList<String>        tempPaths = new ArrayList<>();

    /**
     * Working list of labels; refilled from newsBean in updateViews and assigned back to the bean
     * only in submit.
     */
    final ArrayList<String>        tags      = new ArrayList<>();
    /**
     * True when the fragment was built with arguments; selects update or create behaviour in
     * refreshTags and submit.
     */
    boolean              isUpdate  = false;

    private ImagePickHelper photoPicker;
    /**
     * Passed to the ApiRequests calls for the news detail and the tag list, so their responses
     * come back through BrokeTheNewsHandler.
     */
    private final Handler handler = new BrokeTheNewsHandler(this);
    private ViewClickListener clickListener = new BrokeTheNewsClickListener(this);

    /**
     * A null bean leaves the arguments unset, which initViews reads as create mode; a non-null
     * bean is stored under "ext" and puts the fragment in update mode.
     */
    public static BrokeTheNewsFragment newInstance(BrokeNewsBean brokeNewsBean) {
        BrokeTheNewsFragment fragment = new BrokeTheNewsFragment();
        if (brokeNewsBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ext", brokeNewsBean);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    protected View createContentView() {
        return inflater.inflate(R.layout.fragment_broke_the_news, container, false);
    }

    @Override
    protected void initViews() {

        // no arguments: new bean; else: update
        if (getArguments() != null) {

            isUpdate = true;
            newsBean = (BrokeNewsBean) getArguments().getSerializable("ext");

            // 爆料详情：异步加载
            if (newsBean != null && newsBean.getPhoto().size() <= 0) {
                // An update bean with an empty photo list is treated as not yet loaded: a loading
                // dialog is shown and the detail is requested by bro_id, with the response
                // delivered to handler.
                DialogUtils.showLoading(context, "加载中...");
                // get news detail info later
                ApiRequests.getBrokeNewsDetail(handler, context, newsBean.getBro_id());
            }

        } else {
            isUpdate = false;
            // The new bean gets an explicit empty photo list because updateViews, resultPath,
            // submit and confirmExit all call getPhoto().size() or add to it without a null check.
            newsBean = new BrokeNewsBean();
            ArrayList<BrokeNewsBean.PhotoEntity> photoEntityList = new ArrayList<>();
            newsBean.setPhoto(photoEntityList);
        }

        // 图片选择帮助类
        photoPicker = new ImagePickHelper(activity, this, false);

        introduceEdit = (EditText) findView(R.id.create_broke_the_news_introduce);
        photoGrid = (MyGridView) findView(R.id.create_broke_the_news_add_photo);
        tagContainer = (LinearLayout) findView(R.id.create_broke_the_news_tags);
        addPhotoButton = (FrameLayout) findView(R.id.create_broke_the_news_add_photo_large_btn);
        noTagText = (TextView) findView(R.id.create_broke_the_news_no_tag);
        scrollView = (ScrollView) findView(R.id.create_broke_the_news_scroll_view);

        // Only the large add-photo button gets the listener here; the grid cells and tag views
        // receive the same listener through the adapter and refreshTags.
        addPhotoButton.setOnClickListener(clickListener);
        // Must run after all views are found, since it writes into them.
        updateViews();

        // Tag suggestions are requested on every call, in both create and update mode.
        ApiRequests.requestBrokeTags(handler, context);
    }

    /**
     * Rebuilds the editor from newsBean. The large add button shows only with zero photos, and
     * tags are replaced by the bean's labels only when those are non-null, otherwise the current
     * tags are kept. The new adapter is built over the bean's photo list itself, so photos
     * appended to that list appear after notifyDataSetChanged.
     */
    final void updateViews() {
        if (newsBean.getPhoto().size() == 0) {
            addPhotoButton.setVisibility(View.VISIBLE);
            photoGrid.setVisibility(View.GONE);
        } else {
            addPhotoButton.setVisibility(View.GONE);
            photoGrid.setVisibility(View.VISIBLE);
        }

        introduceEdit.setText(newsBean.getContent());

        // update tags
        if (newsBean.getLabels() != null) {
			tags.clear();
            tags.addAll(newsBean.getLabels());
        }

        // 输入内容超过5行时，禁止外层ScrollView拦截滑动
        introduceEdit.setOnTouchListener(new ScrollInterceptTouchListener(this));

        // set adapter
        photoAdapter = new PhotoGridAdapter(newsBean.getPhoto(), clickListener);

        photoGrid.setAdapter(photoAdapter);

        refreshTags();
    }

    @Override
    public void onEventMainThread(BusEvent busEvent) {
        // Only two event ids are handled, and both dismiss the loading dialog shown by initViews
        // or submit; a plain response shows the event's name as the message, while success also
        // closes the activity.
        switch (busEvent.getEvent().getEventId()) {
            case R.id.eventbus_broke_news_response:
                DialogUtils.dismissLoading(context);
                ToastUtils.show(context, busEvent.getEvent().getName());
                break;
            case R.id.eventbus_broke_news_successful:
                DialogUtils.dismissLoading(context);
                ToastUtils.show(context, getString(R.string.publish_succeed));
                getActivity().finish();
                break;
        }
    }

    /**
     * 提交爆料
     */
    public void submit() {

        // Trimmed, so whitespace-only text fails the content check and the length limit counts
        // only trimmed characters. The checks run in the order photos, content, length, tags, and
        // the first failure shows its toast and returns before newsBean is changed.
        String content = introduceEdit.getText().toString().trim();

        // check images
        if (newsBean.getPhoto().size() <= 0) {
            ToastUtils.show(context, getString(R.string.at_least_one_photo));
            return;
        }

        // check content
        if (StringUtils2.isEmpty(content) || content.length() < 1) {
            ToastUtils.show(context, getString(R.string.broke_news_introduce_more_content));
            introduceEdit.requestFocus();
            return;
        }

        // check content length
        if (content.length() > 1000) {
            // Exactly 1000 characters is accepted; 1001 is rejected.
            ToastUtils.show(context, getString(R.string.at_most_1000));
            return;
        }

        // check tags
        if (tags.size() <= 0) {
            ToastUtils.show(context, getString(R.string.at_least_one_tag));
            return;
        }

        // all done
        newsBean.setContent(content);
        newsBean.setLabels(tags);

        // save the new news to SQLite
        if (!isUpdate) {
            // Only new posts are inserted locally; the returned row id goes into _id before the
            // bean is sent to the upload service, and an event announcing the insert is posted.
            long brokeId = DatabaseHolder.getDatabase().insertBrokeNews(newsBean);

            // set local db id
            newsBean.set_id(brokeId);

            EventBean eventbus = new EventBean();
            eventbus.setEventId(R.id.eventbus_add_broke_new_to_sqlite);
            EventBusManager.getInstance().post2(new EventMessage(eventbus));
        }

        // start service
        Intent intent = new Intent(context, UploadBrokeNewsService.class);
        // The service receives the whole bean plus the mode flag; in create mode the activity
        // finishes at once, in update mode the loading dialog stays until onEventMainThread
        // handles a result event.
        intent.putExtra("ext", newsBean);
        intent.putExtra("update_news", isUpdate);
        getContext().startService(intent);
        if (isUpdate) {
            // 修改：等上传服务报告结果
            DialogUtils.showLoading(context, "加载中...");
        } else {
            getActivity().finish();
        }

    }

    /**
     * 退出编辑，有内容时确认是否放弃
     */
    public void confirmExit() {
        StringUtils2.hideKeyboard(context, introduceEdit);
        // Finishes at once only when text, photos and tags are all empty; any one of them present
        // asks for confirmation through BrokeTheNewsDialogCallback.
        if (StringUtils2.isEmpty(introduceEdit.getText().toString().trim()) &&
                newsBean.getPhoto().size() <= 0 &&
                tags.size() <= 0) {
            getActivity().finish();
        } else {
            DialogUtils.showConfirmDialog(context, "退出", "放弃发布爆料？", new BrokeTheNewsDialogCallback(this));
        }
    }

    /**
     * 选择图片的结果
     *
     * @param pathOfImages 路径的集合
     */
    @Override
    public void resultPath(ArrayList<String> pathOfImages) {

        // Switches to the grid without calling updateViews, so the existing adapter and entered
        // text are kept; an empty result still hides the large button. Each path becomes a new
        // PhotoEntity appended after the existing photos.
        addPhotoButton.setVisibility(View.GONE);
        photoGrid.setVisibility(View.VISIBLE);

        for (String path : pathOfImages) {

            BrokeNewsBean.PhotoEntity entity = new BrokeNewsBean.PhotoEntity();
            entity.setPicPath(path);
            newsBean.getPhoto().add(entity);
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * when a tag was add
     *
     * @param tag tag string
     */
    public void addTag(String tag) {
        // Duplicates are ignored by string equality, so adding an existing tag does not rebuild
        // the tag views.
        if (!tags.contains(tag)) {
            tags.add(tag);
            refreshTags();
        }
    }

    // 选择爆料图片
    public void selectPhoto() {
        // The picker gets the current time in milliseconds as a string, the number 9 and the count
        // of photos already attached.
        photoPicker.showPhotoDialog(true, System.currentTimeMillis() + "", 9, newsBean.getPhoto().size());
    }

    /**
     * Rebuilds every tag view from tags. In create mode the array has one extra slot for the
     * manual-add entry, so two tags give three views; in update mode it holds exactly the tags and
     * no add entry appears.
     */
    final void refreshTags() {

        View[] tagViews;
        if(isUpdate){
            tagViews = new View[tags.size()];
        }else{
            tagViews = new View[tags.size() + 1];
        }

        for (int i = 0; i < tags.size(); i++) {
            String tagString = tags.get(i);

            View view = View.inflate(context, R.layout.item_tag_layer, null);
            LinearLayout box = (LinearLayout) view.findViewById(R.id.item_tag_box);
            TextView nums = (TextView) view.findViewById(R.id.item_tag_click_num);
            TextView name = (TextView) view.findViewById(R.id.item_tag_name);
            ImageView close = (ImageView) view.findViewById(R.id.item_tag_close);

            nums.setVisibility(View.GONE);
            close.setVisibility(View.VISIBLE);
            name.setText(tagString);
            name.setSingleLine(true);
            tagViews[i] = view;

            // set the close action
            close.setTag(tagString);
            close.setOnClickListener(clickListener);
            box.setBackgroundResource(R.drawable.bg_tag_normal);
        }


        // last tag: 手动添加, only when creating
        if(!isUpdate){
            View view = View.inflate(context, R.layout.item_tag_layer, null);
            LinearLayout box = (LinearLayout) view.findViewById(R.id.item_tag_box);
            TextView nums = (TextView) view.findViewById(R.id.item_tag_click_num);
            TextView name = (TextView) view.findViewById(R.id.item_tag_name);
            ImageView close = (ImageView) view.findViewById(R.id.item_tag_close);

            box.setBackgroundResource(R.drawable.bg_tag_normal);
            nums.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            name.setText("手动添加");
            name.setSingleLine(true);
            tagViews[tags.size()] = view;

            // set the manual add action
            name.setOnClickListener(clickListener);
            // The manual-add name view is tagged with the Integer -100, while close icons carry
            // String tags, so the two kinds of view differ by tag type.
            name.setTag(Integer.valueOf(-100));
        }

        // Slot 0 is filled whenever any view was built: always in create mode, where the
        // manual-add entry takes it if tags is empty, and in update mode only when a tag exists.
        // So the no-tag hint appears only in update mode with no tags.
        if (tagViews.length > 0 && tagViews[0] != null) {
            noTagText.setVisibility(View.GONE);
            tagContainer.setVisibility(View.VISIBLE);
            // set tags view
            StringUtils2.layoutViews(tagContainer, tagViews, context,
                    getResources().getDimensionPixelOffset(R.dimen.x80), true);
        } else {
            // 无标签时显示提示
            noTagText.setVisibility(View.VISIBLE);
            tagContainer.setVisibility(View.GONE);
            // Old views are removed here because layoutViews is not called on this branch.
            tagContainer.removeAllViews();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1, 123 and 456 are forwarded to the picker; other results are ignored
        // here.
        switch (requestCode) {
            case 1:
            case 123:
            case 456:
                photoPicker.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

   @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the picker created in initViews.
        photoPicker.release();
    }

}
