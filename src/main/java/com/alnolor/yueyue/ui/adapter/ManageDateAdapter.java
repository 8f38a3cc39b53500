/*
 * Lists the users who applied to a date, one row each, showing avatar, coins, nick, age with star
 * sign, and location. getView picks which action views a row shows from the mode, the row's enrol
 * status, canChat and a shared remainingPeople count. Rows update remainingPeople as they are
 * bound, and decrementRemaining lowers it and redraws. A click reads the row position from the
 * button's tag. It then opens a chat, dials the applicant, or asks for confirmation before
 * selecting them.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.chat.presenter.SubmitPresenter;
import com.alnolor.yueyue.data.beans.date.DateApplyUserInfoBean;
import com.alnolor.yueyue.ui.activity.message.ChatMainActivity;
import com.alnolor.yueyue.ui.views.CircularImage;
import com.alnolor.yueyue.utils.AvatarUtils;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.ArrayList;

public class ManageDateAdapter extends BaseAdapter {
    private Context context;
    ArrayList<DateApplyUserInfoBean> applyUsers = new ArrayList<>();
    /**
     * Mode 1 takes the first visibility branch in getView; every other value takes the second.
     */
    private int mode = 0;
    /**
     * -1 means not yet set from any row.
     */
    private int remainingPeople = -1;
    /**
     * Only consulted when mode is 1.
     */
    private boolean canChat;

    public ManageDateAdapter(ArrayList<DateApplyUserInfoBean> applyUsers, int mode, Context context, SubmitPresenter callback, String uid, boolean canChat) {
        this.applyUsers = applyUsers;
        this.context    = context;
        this.mode       = mode;
        this.callback   = callback;
        this.uid        = uid;
        this.canChat    = canChat;
    }

    @Override
    public int getCount() {
        return applyUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return applyUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {

        @Bind(R.id.manage_date_user_avatar)
        CircularImage mManageDateUserAvatar;
        @Bind(R.id.manage_date_user_coins)
        TextView      mManageDateUserCoins;
        @Bind(R.id.manage_date_user_nick)
        TextView      mManageDateUserNick;
        @Bind(R.id.manage_date_top_layout)
        RelativeLayout mManageDateTopLayout;
        @Bind(R.id.manage_date_user_age)
        TextView      mManageDateUserAge;
        @Bind(R.id.manage_date_user_area)
        TextView      mManageDateUserArea;
        @Bind(R.id.manage_date_user_info_layout)
        LinearLayout  mManageDateUserInfoLayout;
        @Bind(R.id.manage_date_user_select)
        Button        mManageDateUserSelect;
        @Bind(R.id.manage_date_user_chat)
        Button        mManageDateUserChat;
        @Bind(R.id.manage_date_user_call)
        Button        mManageDateUserCall;
        @Bind(R.id.manage_date_user_end)
        TextView      mManageDateUserEnd;

        final ManageDateAdapter adapter = ManageDateAdapter.this;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.manage_date_user_chat,R.id.manage_date_user_call,R.id.manage_date_user_select})
        public void onClick(View view) {
            // The position comes from the tag that getView sets on these three buttons on every
            // bind. A recycled row therefore always acts on its current item.
            int index = (int) view.getTag();
            switch (view.getId()) {
                case R.id.manage_date_user_chat:
                    // The applicant's enrol_uid is handed to the chat screen as the "oid" extra.
                    String oid= applyUsers.get(index).enrol_uid;
                    String nick= applyUsers.get(index).nick;
                    Intent it = new Intent(context,ChatMainActivity.class);
                    it.putExtra("oid",oid);
                    it.putExtra("nick",nick);
                    context.startActivity(it);
                    break;
                case R.id.manage_date_user_call:
                    String phone = applyUsers.get(index).mobile;
                    // Dialling is skipped when the applicant has no mobile number.
                    if (!StringUtils2.isEmpty(phone)) {
                        StringUtils2.callPhone(context,phone);
                    }
                    break;
                case  R.id.manage_date_user_select:
                    // The selection itself is left to DateEnrolCallback, which gets this holder
                    // and the row index once the user confirms.
                    DialogUtils.showConfirmDialog(context, "提示", "约会对象确认后，不可更改", new DateEnrolCallback(this, index));
                    break;
            }
        }
    }

    String uid;
    SubmitPresenter callback;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Rows are recycled: a new view is inflated and its holder stored in the tag only when no
        // old view is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manage_date, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Recycled rows keep their old visibility, so all four action views are hidden first and
        // only the needed ones are shown below.
        viewHolder.mManageDateUserCall.setVisibility(View.GONE);
        viewHolder.mManageDateUserChat.setVisibility(View.GONE);
        viewHolder.mManageDateUserEnd.setVisibility(View.GONE);
        viewHolder.mManageDateUserSelect.setVisibility(View.GONE);
        viewHolder.mManageDateUserCall.setTag(position);
        viewHolder.mManageDateUserChat.setTag(position);
        viewHolder.mManageDateUserSelect.setTag(position);
        DateApplyUserInfoBean info =  applyUsers.get(position);

        // Keep the lowest remaining count seen; 99 is never decremented
        if ((remainingPeople == -1 && position == 0)
                || info.RemainingPeopleNum < remainingPeople) {
            // The count only ever goes down. With counts 3, 2 and 5 bound in that order it goes 3,
            // 2, 2. While it is still -1, only position 0 sets it.
            remainingPeople = info.RemainingPeopleNum;
        }
        if ("2".equals(info.type_people)) {
            // A type "2" row forces 99, but a later row with a lower count lowers it again, so the
            // value depends on which rows were bound last.
            remainingPeople = 99;
        }
        // The sex-based default avatar serves as both drawable arguments of the image load.
        int defaultRes = AvatarUtils.getAvatarRes(info.sex);
        HttpManager.getInstance().loadImage(parent.getContext(), info.avatars, viewHolder.mManageDateUserAvatar, defaultRes, defaultRes);
        // Sex 1 gets a blue nick; any other value gets red.
        if (info.sex == 1) {
            viewHolder.mManageDateUserNick.setTextColor(J_Application.instance.getResources().getColor(R.color.text_normal_blue));
        } else {
            viewHolder.mManageDateUserNick.setTextColor(J_Application.instance.getResources().getColor(R.color.text_normal_red));
        }

        viewHolder.mManageDateUserCoins.setText(J_Application.instance.getString(R.string.alnolor_coins, info.goldnum));
        viewHolder.mManageDateUserNick.setText(info.nick);
        viewHolder.mManageDateUserAge.setText(info.birthday + " " + info.star);
        viewHolder.mManageDateUserArea.setText(info.live_location + " " + info.live_sublocation);
        // In mode 1, call and chat appear only for enrol status 1 or 2 when chatting is allowed,
        // and every other row shows the end label. In other modes, status 1 or 2 rows show call
        // and chat, and the rest show select while remainingPeople is above 0.
        if (mode == 1) {
            if ((info.enrol_statue == 1 || info.enrol_statue == 2) && canChat) {
                viewHolder.mManageDateUserCall.setVisibility(View.VISIBLE);
                viewHolder.mManageDateUserChat.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mManageDateUserEnd.setVisibility(View.VISIBLE);
            }
        } else {
            if (info.enrol_statue == 1 || info.enrol_statue == 2) {
                viewHolder.mManageDateUserCall.setVisibility(View.VISIBLE);
                viewHolder.mManageDateUserChat.setVisibility(View.VISIBLE);
            } else {
                // A count of 0, or -1 before position 0 is bound, hides the select button.
                if(remainingPeople>0) {
                    viewHolder.mManageDateUserSelect.setVisibility(View.VISIBLE);
                }
            }
        }
        return convertView;
    }


    /**
     * Going from 1 to 0 and redrawing hides every select button, because rebinding cannot raise
     * the count.
     */
    public void decrementRemaining() {
        if (remainingPeople != 99) {
            remainingPeople--;
        }
        notifyDataSetChanged();
    }
}
