/*
 * When an answer option is tapped, builds a SendSincereWordAnswerBean and posts it through
 * EventBusManager.post2 under event id chat_question_options_box. The bean gets the option's
 * description and oid, the question's description and id, and the holder's iid. holder.sword is
 * read at tap time, not at construction, so a holder rebound to another question sends that
 * question's data. position indexes into sword.getAnswer().
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.SendSincereWordAnswerBean;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;

class SincereWordAnswerClickListener implements View.OnClickListener {
    final int position;
    final ChatAdapter.SincereWordViewHolder holder;

    SincereWordAnswerClickListener(ChatAdapter.SincereWordViewHolder _holder, int _position) {
        holder = _holder;
        position = _position;
    }

    @Override
    public void onClick(View view) {
        EventBean eventBean = new EventBean();
        eventBean.setEventId(R.id.chat_question_options_box);

        SendSincereWordAnswerBean sincereWordAnswerBean = new SendSincereWordAnswerBean();
        sincereWordAnswerBean.setAns_description(holder.sword.getAnswer().get(position).getDescription());
        sincereWordAnswerBean.setDescription(holder.sword.getDescription());
        sincereWordAnswerBean.setId(holder.sword.getId());
        sincereWordAnswerBean.setOid(holder.sword.getAnswer().get(position).getOid());
        sincereWordAnswerBean.setIid(holder.iid);

        eventBean.setSendSincereWordAnswerBean(sincereWordAnswerBean);

        EventBusManager.getInstance().post2(new EventMessage(eventBean));
    }
}
