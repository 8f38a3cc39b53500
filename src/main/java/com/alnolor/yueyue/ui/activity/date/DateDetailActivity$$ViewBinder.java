/*
 * Connects DateDetailActivity to its layout. bind looks up thirty views by resource id, casts each
 * to the type of the matching field on the target and stores it there. unbind sets the same thirty
 * fields back to null. No click listeners are attached here, so this binder only supplies view
 * references. bind must run after the content view is in place and before the activity reads any
 * of these fields.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class DateDetailActivity$$ViewBinder<T extends DateDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If source has no view with the id, findRequiredView raises an error
   * whose message carries the field description. castView does the same when the view cannot be
   * cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, because every view is kept only through its field.
    View view;
    // Each pair of lines reads and assigns one field on its own, so the order of lookups does not
    // change the outcome.
    view = finder.findRequiredView(source, R.id.dateDetailRefundBtn, "field 'dateDetailRefundBtn'");
    target.dateDetailRefundBtn = finder.castView(view, R.id.dateDetailRefundBtn, "field 'dateDetailRefundBtn'");
    // The two small comment buttons and the big one have separate ids and fields, so the layout
    // must contain all three.
    view = finder.findRequiredView(source, R.id.dateDetailCommentBtnSmall, "field 'dateDetailCommentBtnSmall'");
    target.dateDetailCommentBtnSmall = finder.castView(view, R.id.dateDetailCommentBtnSmall, "field 'dateDetailCommentBtnSmall'");
    view = finder.findRequiredView(source, R.id.dateDetailCommentBtnSmall2, "field 'dateDetailCommentBtnSmall2'");
    target.dateDetailCommentBtnSmall2 = finder.castView(view, R.id.dateDetailCommentBtnSmall2, "field 'dateDetailCommentBtnSmall2'");
    view = finder.findRequiredView(source, R.id.dateDetailCommentBtnBig, "field 'dateDetailCommentBtnBig'");
    target.dateDetailCommentBtnBig = finder.castView(view, R.id.dateDetailCommentBtnBig, "field 'dateDetailCommentBtnBig'");
    // The manage, apply and status buttons each get their own field.
    view = finder.findRequiredView(source, R.id.dateDetailManageBtn, "field 'dateDetailManageBtn'");
    target.dateDetailManageBtn = finder.castView(view, R.id.dateDetailManageBtn, "field 'dateDetailManageBtn'");
    view = finder.findRequiredView(source, R.id.dateDetailApplyBtn, "field 'dateDetailApplyBtn'");
    target.dateDetailApplyBtn = finder.castView(view, R.id.dateDetailApplyBtn, "field 'dateDetailApplyBtn'");
    view = finder.findRequiredView(source, R.id.dateDetailStatusBtn, "field 'dateDetailStatusBtn'");
    target.dateDetailStatusBtn = finder.castView(view, R.id.dateDetailStatusBtn, "field 'dateDetailStatusBtn'");
    // The enclosing box is bound in addition to the buttons inside it.
    view = finder.findRequiredView(source, R.id.dateDetailBottomBox, "field 'dateDetailBottomBox'");
    target.dateDetailBottomBox = finder.castView(view, R.id.dateDetailBottomBox, "field 'dateDetailBottomBox'");
    // The message-setting button and the text input come next. In the following pair, the field is
    // named exactly like its id, capital first letter included.
    view = finder.findRequiredView(source, R.id.btn_setting_msg, "field 'btnSettingMsg'");
    target.btnSettingMsg = finder.castView(view, R.id.btn_setting_msg, "field 'btnSettingMsg'");
    view = finder.findRequiredView(source, R.id.input_msg_text, "field 'inputMsgText'");
    target.inputMsgText = finder.castView(view, R.id.input_msg_text, "field 'inputMsgText'");
    view = finder.findRequiredView(source, R.id.FaceRelativeLayout, "field 'FaceRelativeLayout'");
    target.FaceRelativeLayout = finder.castView(view, R.id.FaceRelativeLayout, "field 'FaceRelativeLayout'");
    // Bound separately from the message input and face panel around it.
    view = finder.findRequiredView(source, R.id.dateDetailApplyCommentBox, "field 'dateDetailApplyCommentBox'");
    target.dateDetailApplyCommentBox = finder.castView(view, R.id.dateDetailApplyCommentBox, "field 'dateDetailApplyCommentBox'");
    // Eight views whose ids begin with itemDate are bound next, each to a field of the same name.
    view = finder.findRequiredView(source, R.id.itemDateAvatar, "field 'itemDateAvatar'");
    target.itemDateAvatar = finder.castView(view, R.id.itemDateAvatar, "field 'itemDateAvatar'");
    view = finder.findRequiredView(source, R.id.itemDateNick, "field 'itemDateNick'");
    target.itemDateNick = finder.castView(view, R.id.itemDateNick, "field 'itemDateNick'");
    view = finder.findRequiredView(source, R.id.itemDateGoldNum, "field 'itemDateGoldNum'");
    target.itemDateGoldNum = finder.castView(view, R.id.itemDateGoldNum, "field 'itemDateGoldNum'");
    view = finder.findRequiredView(source, R.id.itemDateLocation, "field 'itemDateLocation'");
    target.itemDateLocation = finder.castView(view, R.id.itemDateLocation, "field 'itemDateLocation'");
    view = finder.findRequiredView(source, R.id.itemDatePrice, "field 'itemDatePrice'");
    target.itemDatePrice = finder.castView(view, R.id.itemDatePrice, "field 'itemDatePrice'");
    view = finder.findRequiredView(source, R.id.itemDateShopName, "field 'itemDateShopName'");
    target.itemDateShopName = finder.castView(view, R.id.itemDateShopName, "field 'itemDateShopName'");
    view = finder.findRequiredView(source, R.id.itemDateTime, "field 'itemDateTime'");
    target.itemDateTime = finder.castView(view, R.id.itemDateTime, "field 'itemDateTime'");
    view = finder.findRequiredView(source, R.id.itemDateInviteInfo, "field 'itemDateInviteInfo'");
    target.itemDateInviteInfo = finder.castView(view, R.id.itemDateInviteInfo, "field 'itemDateInviteInfo'");
    // These step_two ids are the same ones CreateStepTwoActivity's binder uses, but under fields
    // without the m prefix. For example, stepTwoAddr here corresponds to mStepTwoPerAddr there.
    // This layout must therefore include those four views as well.
    view = finder.findRequiredView(source, R.id.step_two_icon, "field 'stepTwoIcon'");
    target.stepTwoIcon = finder.castView(view, R.id.step_two_icon, "field 'stepTwoIcon'");
    view = finder.findRequiredView(source, R.id.step_two_title, "field 'stepTwoTitle'");
    target.stepTwoTitle = finder.castView(view, R.id.step_two_title, "field 'stepTwoTitle'");
    view = finder.findRequiredView(source, R.id.step_two_distance, "field 'stepTwoDistance'");
    target.stepTwoDistance = finder.castView(view, R.id.step_two_distance, "field 'stepTwoDistance'");
    view = finder.findRequiredView(source, R.id.step_two_addr, "field 'stepTwoAddr'");
    target.stepTwoAddr = finder.castView(view, R.id.step_two_addr, "field 'stepTwoAddr'");
    // The shop box is bound apart from the step_two views it follows.
    view = finder.findRequiredView(source, R.id.dateDetailShopBox, "field 'dateDetailShopBox'");
    target.dateDetailShopBox = finder.castView(view, R.id.dateDetailShopBox, "field 'dateDetailShopBox'");
    // Two tabs and, after the like-user view, two tab list views are bound to four separate
    // fields.
    view = finder.findRequiredView(source, R.id.dateDetailTab1, "field 'dateDetailTab1'");
    target.dateDetailTab1 = finder.castView(view, R.id.dateDetailTab1, "field 'dateDetailTab1'");
    view = finder.findRequiredView(source, R.id.dateDetailTab2, "field 'dateDetailTab2'");
    target.dateDetailTab2 = finder.castView(view, R.id.dateDetailTab2, "field 'dateDetailTab2'");
    view = finder.findRequiredView(source, R.id.dateDetailLikeUser, "field 'dateDetailLikeUser'");
    target.dateDetailLikeUser = finder.castView(view, R.id.dateDetailLikeUser, "field 'dateDetailLikeUser'");
    view = finder.findRequiredView(source, R.id.dateDetailTabLv1, "field 'dateDetailTabLv1'");
    target.dateDetailTabLv1 = finder.castView(view, R.id.dateDetailTabLv1, "field 'dateDetailTabLv1'");
    view = finder.findRequiredView(source, R.id.dateDetailTabLv2, "field 'dateDetailTabLv2'");
    target.dateDetailTabLv2 = finder.castView(view, R.id.dateDetailTabLv2, "field 'dateDetailTabLv2'");
  }

  /**
   * Nulls all thirty fields in the same order that bind set them, so the activity no longer holds
   * references to these views.
   */
  @Override public void unbind(T target) {
    target.dateDetailRefundBtn = null;
    target.dateDetailCommentBtnSmall = null;
    target.dateDetailCommentBtnSmall2 = null;
    target.dateDetailCommentBtnBig = null;
    target.dateDetailManageBtn = null;
    target.dateDetailApplyBtn = null;
    target.dateDetailStatusBtn = null;
    target.dateDetailBottomBox = null;
    target.btnSettingMsg = null;
    target.inputMsgText = null;
    target.FaceRelativeLayout = null;
    target.dateDetailApplyCommentBox = null;
    target.itemDateAvatar = null;
    target.itemDateNick = null;
    target.itemDateGoldNum = null;
    target.itemDateLocation = null;
    target.itemDatePrice = null;
    target.itemDateShopName = null;
    target.itemDateTime = null;
    target.itemDateInviteInfo = null;
    target.stepTwoIcon = null;
    target.stepTwoTitle = null;
    target.stepTwoDistance = null;
    target.stepTwoAddr = null;
    target.dateDetailShopBox = null;
    target.dateDetailTab1 = null;
    target.dateDetailTab2 = null;
    target.dateDetailLikeUser = null;
    target.dateDetailTabLv1 = null;
    target.dateDetailTabLv2 = null;
  }
}
