/*
 * Wires the eleven views of a date-applicant row into a ManageDateAdapter holder by resource id.
 * The chat, call and select buttons each get their own listener class, built from this binder and
 * the target. Each lookup uses findRequiredView, which throws if the id is missing from the row
 * layout. The description strings only label the field, or field and method, in that failure
 * message. unbind nulls the same eleven fields.
 */
package com.alnolor.yueyue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class ManageDateAdapter$ViewHolder$$ViewBinder<T extends ManageDateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.manage_date_user_avatar, "field 'mManageDateUserAvatar'");
    target.mManageDateUserAvatar = finder.castView(view, R.id.manage_date_user_avatar, "field 'mManageDateUserAvatar'");
    view = finder.findRequiredView(source, R.id.manage_date_user_coins, "field 'mManageDateUserCoins'");
    target.mManageDateUserCoins = finder.castView(view, R.id.manage_date_user_coins, "field 'mManageDateUserCoins'");
    view = finder.findRequiredView(source, R.id.manage_date_user_nick, "field 'mManageDateUserNick'");
    target.mManageDateUserNick = finder.castView(view, R.id.manage_date_user_nick, "field 'mManageDateUserNick'");
    view = finder.findRequiredView(source, R.id.manage_date_top_layout, "field 'mManageDateTopLayout'");
    target.mManageDateTopLayout = finder.castView(view, R.id.manage_date_top_layout, "field 'mManageDateTopLayout'");
    view = finder.findRequiredView(source, R.id.manage_date_user_age, "field 'mManageDateUserAge'");
    target.mManageDateUserAge = finder.castView(view, R.id.manage_date_user_age, "field 'mManageDateUserAge'");
    view = finder.findRequiredView(source, R.id.manage_date_user_area, "field 'mManageDateUserArea'");
    target.mManageDateUserArea = finder.castView(view, R.id.manage_date_user_area, "field 'mManageDateUserArea'");
    view = finder.findRequiredView(source, R.id.manage_date_user_info_layout, "field 'mManageDateUserInfoLayout'");
    target.mManageDateUserInfoLayout = finder.castView(view, R.id.manage_date_user_info_layout, "field 'mManageDateUserInfoLayout'");
    view = finder.findRequiredView(source, R.id.manage_date_user_chat, "field 'mManageDateUserChat' and method 'onClick'");
    target.mManageDateUserChat = finder.castView(view, R.id.manage_date_user_chat, "field 'mManageDateUserChat'");
    // Each lookup reassigns the local view, so the listener has to be set right after its own
    // lookup or it would land on the wrong button.
    view.setOnClickListener(new DateViewClickListener(this, target));
    view = finder.findRequiredView(source, R.id.manage_date_user_call, "field 'mManageDateUserCall' and method 'onClick'");
    target.mManageDateUserCall = finder.castView(view, R.id.manage_date_user_call, "field 'mManageDateUserCall'");
    // A separate listener class from the chat button's one, although both buttons are bound to the
    // holder's single onClick.
    view.setOnClickListener(new DateViewCallClickListener(this, target));
    view = finder.findRequiredView(source, R.id.manage_date_user_select, "field 'mManageDateUserSelect' and method 'onClick'");
    target.mManageDateUserSelect = finder.castView(view, R.id.manage_date_user_select, "field 'mManageDateUserSelect'");
    // Select is the third clickable view; the end label and the remaining fields get no listener.
    view.setOnClickListener(new DateViewSelectClickListener(this, target));
    view = finder.findRequiredView(source, R.id.manage_date_user_end, "field 'mManageDateUserEnd'");
    target.mManageDateUserEnd = finder.castView(view, R.id.manage_date_user_end, "field 'mManageDateUserEnd'");
  }

  /**
   * Clears only the field references; the three click listeners remain set on their views.
   */
  @Override public void unbind(T target) {
    target.mManageDateUserAvatar = null;
    target.mManageDateUserCoins = null;
    target.mManageDateUserNick = null;
    target.mManageDateTopLayout = null;
    target.mManageDateUserAge = null;
    target.mManageDateUserArea = null;
    target.mManageDateUserInfoLayout = null;
    target.mManageDateUserChat = null;
    target.mManageDateUserCall = null;
    target.mManageDateUserSelect = null;
    target.mManageDateUserEnd = null;
  }
}
