/*
 * Exit button for ProfileMyBrokeFragment that behaves like the back listener: it posts an
 * EventBean with id profile_my_broke_list_renling through EventBusManager.post2, then finishes the
 * hosting activity.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.managers.EventBusManager;

class ProfileMyBrokeExitClickListener implements View.OnClickListener {
    final ProfileMyBrokeFragment fragment;

    ProfileMyBrokeExitClickListener(ProfileMyBrokeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBean eventBean = new EventBean();
        eventBean.setEventId(R.id.profile_my_broke_list_renling);
        EventMessage eventMessage = new EventMessage(eventBean);
        EventBusManager.getInstance().post2(eventMessage);
        fragment.getActivity().finish();
    }
}
