/*
 * Connects an AssistantChatActivity's view fields to its layout and clears them again. bind looks
 * up each view by id through the Finder and casts it into the matching field. For the five buttons
 * it also installs a click listener that forwards to target.onClick, so one switch in the activity
 * handles every button. bind needs the activity's layout to exist already. unbind drops every
 * field that bind set, after which the activity must not touch those views.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnolor.yueyue.R;

public class AssistantChatActivity$$ViewBinder<T extends AssistantChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with this description in the message, when the id is absent, so
    // each view bound here has to exist in the layout.
    view = finder.findRequiredView(source, R.id.btn_choose_camera, "field 'btnDalliance' and method 'onClick'");
    target.btnDalliance = finder.castView(view, R.id.btn_choose_camera, "field 'btnDalliance'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_choose_gallery, "field 'btnPoem' and method 'onClick'");
    target.btnPoem = finder.castView(view, R.id.btn_choose_gallery, "field 'btnPoem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_choose_question, "field 'btnRecommend' and method 'onClick'");
    target.btnRecommend = finder.castView(view, R.id.btn_choose_question, "field 'btnRecommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.assistant_chat_btn_show_options, "field 'btnShowOptions' and method 'onClick'");
    target.btnShowOptions = finder.castView(view, R.id.assistant_chat_btn_show_options, "field 'btnShowOptions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The plain fields go through findRequiredView and then castView, which converts the View to
    // the field's declared type.
    target.inputText = finder.castView((View) finder.findRequiredView(source, R.id.assistant_chat_input_msg_text, "field 'inputText'"), R.id.assistant_chat_input_msg_text, "field 'inputText'");
    target.chatList = finder.castView((View) finder.findRequiredView(source, R.id.assistant_chat_list, "field 'chatList'"), R.id.assistant_chat_list, "field 'chatList'");
    // optionsView is declared as a plain View, so no cast is applied here.
    target.optionsView = finder.findRequiredView(source, R.id.assistant_chat_choose_options_box, "field 'optionsView'");
    target.chatPtr = finder.castView((View) finder.findRequiredView(source, R.id.assistant_chat_ptr, "field 'chatPtr'"), R.id.assistant_chat_ptr, "field 'chatPtr'");
    view = finder.findRequiredView(source, R.id.assistant_chat_btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.assistant_chat_btn_send, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners installed in bind remain on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.btnDalliance = null;
    target.btnPoem = null;
    target.btnRecommend = null;
    target.btnShowOptions = null;
    target.inputText = null;
    target.chatList = null;
    target.optionsView = null;
    target.chatPtr = null;
    target.btnSend = null;
  }
}
