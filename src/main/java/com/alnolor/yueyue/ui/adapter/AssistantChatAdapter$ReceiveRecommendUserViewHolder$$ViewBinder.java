/*
 * Binds the recommended-user row's eight fields to their views, attaches a click listener to six
 * of them, and nulls all eight on unbind. The time label and avatar are only stored. Each later
 * lookup keeps the found View in a local, so one object is both cast into its field and given its
 * listener. Every lookup is required, so a layout missing an id stops binding with an error that
 * names the field, and for the clickable views also onClick.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class AssistantChatAdapter$ReceiveRecommendUserViewHolder$$ViewBinder<T extends AssistantChatAdapter.ReceiveRecommendUserViewHolder> implements ButterKnife.ViewBinder<T> {
    public AssistantChatAdapter$ReceiveRecommendUserViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        t.itemChatTime = finder.castView(finder.findRequiredView(obj,
                R.id.item_chat_time, "field 'itemChatTime'"), R.id.item_chat_time, "field 'itemChatTime'");
        t.chatUserAvatar = finder.castView(finder.findRequiredView(obj,
                R.id.chat_user_avatar, "field 'chatUserAvatar'"), R.id.chat_user_avatar, "field 'chatUserAvatar'");
        // The description names both the field and onClick, so a failed lookup reports both
        // bindings that depend on this view.
        View view = finder.findRequiredView(obj,
                R.id.assistant_recommend_user_avatar, "field 'assistantRecommendUserAvatar' and method 'onClick'");
        t.assistantRecommendUserAvatar = finder.castView(view, R.id.assistant_recommend_user_avatar, "field 'assistantRecommendUserAvatar'");
        // The listener is given this binder and the holder. The holder's onClick reads this view's
        // tag, which onBindViewHolder sets to the recommended user's id.
        view.setOnClickListener(new ReceiveRecommendUserClickListener(this, t));
        // Reusing one local for each view means the listener set right after each cast always
        // lands on the view just stored in its field.
        view = finder.findRequiredView(obj,
                R.id.assistant_recommend_user_sex, "field 'assistantRecommendUserSex' and method 'onClick'");
        t.assistantRecommendUserSex = finder.castView(view, R.id.assistant_recommend_user_sex, "field 'assistantRecommendUserSex'");
        view.setOnClickListener(new ReceiveRecommendUserSexClickListener(this, t));
        view = finder.findRequiredView(obj,
                R.id.assistant_recommend_user_nick, "field 'assistantRecommendUserNick' and method 'onClick'");
        t.assistantRecommendUserNick = finder.castView(view, R.id.assistant_recommend_user_nick, "field 'assistantRecommendUserNick'");
        view.setOnClickListener(new ReceiveRecommendUserNickClickListener(this, t));
        view = finder.findRequiredView(obj,
                R.id.assistant_recommend_user_marriage, "field 'assistantRecommendUserMarriage' and method 'onClick'");
        t.assistantRecommendUserMarriage = finder.castView(view, R.id.assistant_recommend_user_marriage, "field 'assistantRecommendUserMarriage'");
        view.setOnClickListener(new ReceiveRecommendUserMarriageClickListener(this, t));
        view = finder.findRequiredView(obj,
                R.id.assistant_recommend_user_location, "field 'assistantRecommendUserLocation' and method 'onClick'");
        t.assistantRecommendUserLocation = finder.castView(view, R.id.assistant_recommend_user_location, "field 'assistantRecommendUserLocation'");
        view.setOnClickListener(new ReceiveRecommendUserLocationClickListener(this, t));
        view = finder.findRequiredView(obj,
                R.id.assistant_recommend_user_box, "field 'assistantRecommendUserBox' and method 'onClick'");
        t.assistantRecommendUserBox = finder.castView(view, R.id.assistant_recommend_user_box, "field 'assistantRecommendUserBox'");
        view.setOnClickListener(new ReceiveRecommendUserBoxClickListener(this, t));
    }

    /**
     * Clearing every field means the holder no longer refers to its views after unbinding. The
     * listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T t) {
        t.itemChatTime = null;
        t.chatUserAvatar = null;
        t.assistantRecommendUserAvatar = null;
        t.assistantRecommendUserSex = null;
        t.assistantRecommendUserNick = null;
        t.assistantRecommendUserMarriage = null;
        t.assistantRecommendUserLocation = null;
        t.assistantRecommendUserBox = null;
    }
}
