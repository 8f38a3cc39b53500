/*
 * Routes clicks on the news main screen. Tab buttons go to selectTab, and the two title buttons
 * act on whichever fragment the ViewPager shows: page 0 is the news feed, page 1 is broke news and
 * page 2 is nearby. The send button hands the typed text to the activity's handler, which decides
 * whether it becomes a comment or a reply.
 */
package com.alnolor.yueyue.ui.activity.news;

import android.os.Message;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.UserManager;

class NewsMainClickListener implements View.OnClickListener {
    final NewsMainActivity activity;

    NewsMainClickListener(NewsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.news_main_tab2:
            case R.id.news_main_tab3:
            case R.id.news_main_tab4:
            case R.id.news_main_tab5:
                activity.selectTab(view.getId());
                break;
            case R.id.titleLeftButton:
                // On page 1 the left button does nothing.
                if (activity.viewPager.getCurrentItem() == 0) {
                    activity.newsMainFragment.showMenu(view);
                } else if (activity.viewPager.getCurrentItem() == 2) {
                    //显示条件筛选
                    activity.nearbyMainFragment.openFilter();
                }
                break;
            case R.id.titleRightButton:
                if (activity.viewPager.getCurrentItem() == 0) {
                    activity.newsMainFragment.openAddNews();
                } else if (activity.viewPager.getCurrentItem() == 1) {
                    activity.brokeMainFragment.openCreateNews();
                } else if (activity.viewPager.getCurrentItem() == 2) {
                    //切换展现形式
                    if (activity.nearbyMainFragment.getViewStyle() == 1) {
                        activity.titleRightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_change_btn, 0);
                        UserManager.saveNearbyStyle(2);
                    } else {
                        activity.titleRightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_change_list_btn, 0);
                        UserManager.saveNearbyStyle(1);
                    }
                    EventBean bean = new EventBean();
                    bean.setEventId(R.id.eventbus_change_nearby_style);
                    EventBusManager.getInstance().post2(new EventMessage(bean));
                }
                break;
            case R.id.btn_setting_msg:
                // The text is sent as message 4098 rather than posted here. NewsMainHandler reads
                // msg.obj and picks comment or reply from the fragment's pageMode.
                String content = activity.msgInput.getText().toString();
                Message msgObject = activity.handler.obtainMessage();
                msgObject.what = 4098;
                msgObject.obj = content;
                activity.handler.sendMessage(msgObject);
                break;
        }
    }
}
