/*
 * Handles every click on the add-by-phone screen: the back button, the search button, and two
 * buttons on each result row. A search reads the text field, hides the result and empty views,
 * clears the activity's userList, and passes the text and the activity's handler to ApiRequests,
 * so the results come back through that handler. A row click finds its user through the view's
 * Integer tag, which is an index into userList. It then opens that user's profile or sends a
 * friend request from the current session user.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.GetUserByMobileUserBean;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

class AddByPhoneClickListener implements View.OnClickListener
{

    final AddFriendByPhoneNumberActivity activity;

    AddByPhoneClickListener(AddFriendByPhoneNumberActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.titleLeftButton:
                activity.finish();
                return;
            case R.id.by_number_btn_search:
            {
                // The text is trimmed, so input made only of spaces counts as empty and gets the
                // prompt toast instead of a request.
                String s = activity.phoneNumberInput.getText().toString().trim();
                // The old results are hidden and cleared before the check, so even a rejected
                // search leaves the list empty.
                activity.userInfoList.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.GONE);
                activity.userList.clear();
                if (!StringUtils2.isEmpty(s))
                {
                    DialogUtils.showLoading(activity.mContext, "加载中...");
                    ApiRequests.requestContextPair(activity.mContext, activity.handler, s);
                    return;
                } else
                {
                    ToastUtils.show(activity.mContext, "请输入手机号或者昵称");
                    return;
                }
            }
            case R.id.by_number_user_info:
            {
                // The tag must be an Integer index that is still inside userList, which each new
                // search clears.
                int i = ((Integer)view.getTag()).intValue();
                GetUserByMobileUserBean bean = activity.userList.get(i);
                // Only a positive uid opens a profile; a null entry, or a uid of 0 or less, does
                // nothing.
                if (bean != null && bean.getUid() > 0L)
                {
                    Intent intent = new Intent(activity.mContext, ProfileViewActivity.class);
                    intent.putExtra("uid", bean.getUid());
                    activity.startActivity(intent);
                }
                return;
            }
            case R.id.by_number_btn_add:
            {
                int i = ((Integer)view.getTag()).intValue();
                GetUserByMobileUserBean bean = activity.userList.get(i);
                // The user's privacy settings may forbid being added
                if (bean.getAllow_add_with_chat() != 2 && (bean.getAllow_add_with_chat() != 1 || bean.getF_dimension() != 0))
                {
                    // A user who passes the check above but has a uid of 0 or less gets no request
                    // and no toast.
                    if (bean.getUid() > 0L)
                    {
                        DialogUtils.showLoading(activity.mContext, "加载中...");
                        ApiRequests.requestByTwoLongs(SessionCache.currentUser.uid, bean.getUid(), activity.handler, activity.mContext);
                    }
                    return;
                }
                // Reached when getAllow_add_with_chat() is 2, or when it is 1 and getF_dimension()
                // is 0.
                ToastUtils.show(activity.mContext, activity.getString(R.string.can_add_user_by_setting));
                return;
            }
            default:
                return;
        }
    }
}
