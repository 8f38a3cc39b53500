/*
 * Bottom-anchored tag picker: recommended tags, minus those already present, are shuffled and
 * shown six at a time, and the user can tap one or type a new tag. newInstance filters the list
 * and passes it through the arguments Bundle, onCreate takes it into recommendTags, and
 * onCreateView builds the view once and shows the first page through changeTag. The change button
 * pages through recommendTags using tagPage, while tapping a tag removes it from the list and
 * redraws the first six through refeshTag. Every chosen or typed tag goes to the host activity
 * through AddTagListener.addtag, which onAttach wires up.
 */
package com.alnolor.yueyue.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.views.MyEditText;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.StringUtils;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.ClickUtils.ViewClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 爆料添加标签对话框
 *
 */
public class BrokeNewsAddTagDialog extends DialogFragment {


    /**
     * Keeps the activity as the Context used to inflate tag views, and takes it as the listener
     * only when it implements AddTagListener; otherwise addTagListener stays null, yet both the OK
     * button and tag taps call it, so hosts need to implement the interface.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mContext = activity;
        try {
            if (activity instanceof AddTagListener) {
                addTagListener = (AddTagListener) activity;
            }
        } catch (ClassCastException e) {
            throw new RuntimeException(activity.toString()
                    + " must implement AddTagListener");
        }

    }

    /**
     * Tags still on offer: replaced by the arguments list in onCreate, shuffled once when the view
     * is built, and shrunk as tags are tapped.
     */
    ArrayList<String> recommendTags = new ArrayList<>();
    AddTagListener addTagListener;
    Context mContext;

    public interface AddTagListener {
        void addtag(String tag);
    }

    /**
     * Removes the existing tags from the caller's recommend list in place before storing it under
     * "ext", e.g. recommend [a, b, c] with exist [b] leaves [a, c]; recommend must be non-null,
     * while a null exist skips the filtering.
     */
    public static BrokeNewsAddTagDialog newInstance(ArrayList<String> recommend, ArrayList<String> exist) {

        if (exist != null) {
            recommend.removeAll(exist);
        }
        Bundle b = new Bundle();
        b.putStringArrayList("ext", recommend);

        BrokeNewsAddTagDialog f = new BrokeNewsAddTagDialog();
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments recommendTags keeps its empty initial list, and onCreateView then
        // hides the tag area.
        if (getArguments() != null) {
            //取推荐的tag
            recommendTags.clear();
            recommendTags = getArguments().getStringArrayList("ext");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the full-width, bottom-pinned layout is reapplied each time the
        // dialog is shown again.
        Window dw = getDialog().getWindow();
        WindowManager.LayoutParams lp = dw.getAttributes();
        int screenW = StringUtils2.getScreenWidth(getActivity());
        lp.width = screenW; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dw.setAttributes(lp);
        dw.setGravity(Gravity.BOTTOM);
        dw.setBackgroundDrawableResource(android.R.color.transparent);
        dw.setWindowAnimations(R.style.AnimBottom);

    }

    private View rootView;
    MyEditText inputTag;
    private LinearLayout tagLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view is built only once per fragment instance and cached in rootView, so later calls
        // reuse it along with its current tag page.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.dialog_add_tag, container, false);

            Button ok = (Button) rootView.findViewById(R.id.add_tag_ok_btn);
            ImageView close = (ImageView) rootView.findViewById(R.id.add_tag_btn_close);
            inputTag = (MyEditText) rootView.findViewById(R.id.add_tag_input_tag);
            tagLayout = (LinearLayout) rootView.findViewById(R.id.add_tag_recommend);
            TextView change = (TextView) rootView.findViewById(R.id.add_tag_btn_change);

            inputTag.addTextChangedListener(textWatcher);

            close.setOnClickListener(listener);
            change.setOnClickListener(listener);
            ok.setOnClickListener(listener);

            // More than SHOW_SIZE tags means more than one page, so the change button replaces the
            // close button; e.g. 7 tags give two pages, while 6 or fewer show close instead.
            if (recommendTags.size() > SHOW_SIZE) {
                close.setVisibility(View.GONE);
                change.setVisibility(View.VISIBLE);
            } else {
                close.setVisibility(View.VISIBLE);
                change.setVisibility(View.GONE);
            }
            if (recommendTags.size() > 0) {

                // Shuffling gives a random order before the first page; changeTag then shows page
                // 0 and moves tagPage to 1.
                Collections.shuffle(recommendTags);
                changeTag();

            } else {
                tagLayout.setVisibility(View.GONE);
            }
        }

        // A cached view may still be attached to the container from an earlier onCreateView, and a
        // view that has a parent cannot be added again, so it is detached first.
        ViewGroup expend = (ViewGroup) rootView.getParent();
        if (expend != null) {
            expend.removeView(rootView);
        }

        return rootView;
    }

    private ArrayList<String> existTags = new ArrayList<>();

    private final int SHOW_SIZE = 6;
    /**
     * Page the next changeTag call will show; it wraps to 0 once past the last page.
     */
    private int tagPage = 0;

    /**
     * Redraws the first SHOW_SIZE tags of recommendTags, or fewer if fewer remain, without using
     * tagPage, e.g. 8 tags minus one tapped leaves 7 and indexes 0 to 5 are drawn; an empty list
     * hides the tag area.
     */
    final void refeshTag() {

        int size1 = recommendTags.size();
        int size;
        if (size1 > SHOW_SIZE) {
            size = SHOW_SIZE;
        } else {
            size = size1;
        }
        if (size >= 0) {
            tagLayout.removeAllViews();
            View[] tags = new View[size];

            for (int i = 0; i < size; i++) {
                View tagView = View.inflate(mContext, R.layout.item_tag_add_layer, null);
                TextView tagName = (TextView) tagView.findViewById(R.id.item_tag_name);
                ImageView tagAdd = (ImageView) tagView.findViewById(R.id.item_tag_add);

                tagName.setText(recommendTags.get(i));
                // Both the add icon and the name carry the tag text as their view tag, which the
                // click listener reads back.
                tagAdd.setTag(recommendTags.get(i));
                tagName.setTag(recommendTags.get(i));
                tags[i] = tagView;
                tagAdd.setOnClickListener(listener);
                tagName.setOnClickListener(listener);
            }

            if (tags.length > 0 && tags[0] != null) {
                StringUtils2.layoutViews(tagLayout, tags, mContext,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.x100), true);
            } else {
                tagLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows page tagPage and then advances it; totalPage is a ceiling division, e.g. 14 tags give
     * (13 / 6) + 1 = 3 pages, and page 2 covers indexes 12 and 13 because end is clipped from 18
     * to 14.
     */
    final void changeTag() {
        if (recommendTags.size() > 0) {
            int totalPage = ((recommendTags.size() - 1) / SHOW_SIZE + 1);
            // Wraps to the first page once past the last, including when tapped tags have shrunk
            // the page count.
            if (tagPage >= totalPage) {
                tagPage = 0;
            }

            int start = (tagPage) * SHOW_SIZE;
            int end = start + SHOW_SIZE;
            if (end > recommendTags.size()) {
                end = recommendTags.size();
            }
            List<String> show = recommendTags.subList(start, end);

            tagLayout.removeAllViews();
            View[] tags = new View[show.size()];

            for (int i = 0; i < show.size(); i++) {
                View tagView = View.inflate(mContext, R.layout.item_tag_add_layer, null);
                TextView tagName = (TextView) tagView.findViewById(R.id.item_tag_name);
                ImageView tagAdd = (ImageView) tagView.findViewById(R.id.item_tag_add);

                tagName.setText(show.get(i));
                tagAdd.setTag(show.get(i));
                tagName.setTag(show.get(i));
                tags[i] = tagView;
                tagAdd.setOnClickListener(listener);
                tagName.setOnClickListener(listener);
            }
            if (tags.length > 0 && tags[0] != null) {
                StringUtils2.layoutViews(tagLayout, tags, mContext,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.x100), true);
                tagPage++;
            } else {
                tagLayout.setVisibility(View.GONE);
            }
        } else {
            tagLayout.removeAllViews();
        }
    }


    private final TextWatcher textWatcher = new TextWatcher() {

        // Latest full text, captured in onTextChanged and checked once the edit completes.
        private String temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s.toString();

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (!TextUtils.isEmpty(temp)) {
                //限制字数
                String str = StringUtils.truncateByWidth(temp, 20);
                if (!TextUtils.isEmpty(str) && !str.equals(temp)) {
                    inputTag.setText(str);
                    //使光标始终处于最后
                    inputTag.setSelection(str.length());
                }
            }

        }
    };

    private final ViewClickListener listener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {

            switch (v.getId()) {

                case R.id.add_tag_btn_close:
                    dismiss();
                    break;

                case R.id.add_tag_btn_change:
                    changeTag();
                    break;

                case R.id.add_tag_ok_btn:
                    // Blank input after trimming only shows a toast; otherwise the field is
                    // cleared, the host receives the text and the dialog closes.
                    String text = inputTag.getText().toString().trim();
                    if (StringUtils2.isBlank(text)) {
                        ToastUtils.show(mContext, getString(R.string.please_input_tag));
                    } else {
                        inputTag.setText("");
                        addTagListener.addtag(text);
                        dismiss();
                    }
                    break;

                case R.id.item_tag_name:
                case R.id.item_tag_add:

                    String tag = v.getTag().toString();

                    addTagListener.addtag(tag);
                    // The tapped tag is dropped from the list, then the first page is rebuilt from
                    // the shorter list.
                    recommendTags.remove(tag);

                    refeshTag();

                    break;

            }
        }
    };

}
