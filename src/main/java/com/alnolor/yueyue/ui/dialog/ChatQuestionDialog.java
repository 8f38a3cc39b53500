/*
 * Top-anchored dialog that shows one question at a time with lettered answer options, and lets the
 * user cycle through questions or send the current one. Questions start from
 * UserManager.getSincereWords(), and further pages are fetched through
 * ApiRequests.requestCtxIntOnce, whose reply arrives in mHandler and is merged into wordsBeans.
 * showIndex selects the question used by both the title and QuestionOptionsAdapter; the refresh
 * button advances it, prefetching the next page near the end. Sending posts the current question
 * as an EventBus event and closes the dialog.
 */
package com.alnolor.yueyue.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.SincereWordsBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面的聊人问题显示提醒对话框
 */
public class ChatQuestionDialog extends DialogFragment {
    private Button btnRefresh;
    private Button btnSend;
    private ListView questionOptions;
    /**
     * Option letters by position: answer 0 is A, answer 2 is C, covering positions 0 to 25.
     */
    private String optionNames = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private char[] optionNamesArray;

    QuestionOptionsAdapter adapter;
    TextView questionTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        Window mWindow = getDialog().getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mWindow.setGravity(Gravity.TOP);
        // Offsets the window down from the top edge by the y200 dimension.
        mParams.y = getActivity().getResources().getDimensionPixelOffset(R.dimen.y200);
        mWindow.setAttributes(mParams);


        optionNamesArray = optionNames.toCharArray();
        View rootView = inflater.inflate(R.layout.dialog_chat_question, container);
        btnRefresh = (Button) rootView.findViewById(R.id.chat_question_refresh);
        btnSend = (Button) rootView.findViewById(R.id.chat_question_send);
        questionTitle = (TextView) rootView.findViewById(R.id.chat_question);
        questionOptions = (ListView) rootView.findViewById(R.id.chat_question_options);


        // When no questions are cached, no adapter, button listener or request is set up, so the
        // dialog stays empty.
        wordsBeans.addAll(UserManager.getSincereWords());
        if (wordsBeans.size() > 0) {
            questionTitle.setText(wordsBeans.get(showIndex).getDescription());

            adapter = new QuestionOptionsAdapter();
            questionOptions.setAdapter(adapter);
            btnRefresh.setOnClickListener(listener);
            btnSend.setOnClickListener(listener);
            // Fetches the first page right away so more questions are loaded before the user
            // reaches the end.
            ApiRequests.requestCtxIntOnce(getActivity(), mHandler, page);
        }
        return rootView;
    }


    /**
     * Lists the answers of the question at showIndex; the refresh handler calls
     * notifyDataSetChanged after changing showIndex so the rows follow.
     */
    class QuestionOptionsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return wordsBeans.get(showIndex).getAnswer().size();
        }

        @Override
        public Object getItem(int position) {
            return wordsBeans.get(showIndex).getAnswer().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are reused, so the text and colours are set on every call.
                convertView = View.inflate(getActivity(), R.layout.item_chat_question_option, null);
            }
            TextView optionName = (TextView) convertView.findViewById(R.id.chat_question_options_option_name);
            TextView optionContent = (TextView) convertView.findViewById(R.id.chat_question_options_item);
            optionContent.setText(wordsBeans.get(showIndex).getAnswer().get(position).getDescription());
            optionName.setText(optionNamesArray[position] + "");
            optionContent.setTextColor(getActivity().getResources().getColor(R.color.text_normal_black));
            optionName.setTextColor(getActivity().getResources().getColor(R.color.text_normal_black));
            convertView.setEnabled(false);
            return convertView;
        }
    }

    ArrayList<SincereWordsBean.SwordEntity> wordsBeans = new ArrayList<>();

    int showIndex = 0;
    /**
     * Next page to request; it advances only when a reply brings questions, so an empty reply
     * leads to the same page being requested again.
     */
    int page = 0;
    int totalQuestion = 0;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 266:
                    // Every reply closes the loading indicator, even one that carries no object.
                    DialogUtils.dismissLoading(getActivity());
                    if (msg.obj != null) {

                        SincereWordsBean words = (SincereWordsBean) msg.obj;
                        totalQuestion = words.getTotal();

                        List<SincereWordsBean.SwordEntity> list = words.getSword();
                        if (list.size() > 0) {
                            // Removing before adding moves any duplicate to the end instead of
                            // listing it twice, e.g. [q1, q2] merged with [q2, q3] gives [q1, q2,
                            // q3]; this relies on SwordEntity equality.
                            wordsBeans.removeAll(words.getSword());
                            wordsBeans.addAll(words.getSword());
                            page++;
                        }
                    }
                    break;
            }
        }
    };

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.chat_question_refresh:
                    // Cycling needs at least two questions; with fewer, a no-more toast is shown.
                    if (wordsBeans.size() > 1) {

                        showIndex++;
                        // Prefetches when the new index is within three of the end and fewer than
                        // totalQuestion are loaded, e.g. with 10 of 30 loaded, moving to index 7
                        // requests the next page; the reply arrives later, so the wrap check below
                        // uses the current size.
                        if (showIndex >= wordsBeans.size() - 3
                                && wordsBeans.size() < totalQuestion) {
                            ApiRequests.requestCtxIntOnce(getActivity(), mHandler, page);
                        }
                        if (showIndex >= wordsBeans.size()) {
                            showIndex = 0;
                        }
                        adapter.notifyDataSetChanged();
                        questionTitle.setText(wordsBeans.get(showIndex).getDescription());
                    } else {
                        ToastUtils.show(getActivity(), getActivity().getString(R.string.noMore));
                    }
                    break;
                case R.id.chat_question_send:
                    // The current question goes out inside an EventBean tagged with the send event
                    // id, and the dialog closes either way.
                    if (wordsBeans.size() > 0) {
                        EventBean bean = new EventBean();
                        bean.setEventId(R.id.eventbus_chat_send_question_msg);
                        bean.setSwordEntity(wordsBeans.get(showIndex));
                        EventBusManager.getInstance().post2(new EventMessage(bean));
                    }
                    dismiss();
                    break;
            }
        }
    };

}
