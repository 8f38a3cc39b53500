/*
 * Clickable text span that opens the add-friends screen: it draws its text in the WhiteColor
 * resource and, on tap, starts AddFriendsActivity from the owning FriendsMapFragment's context.
 */
package com.alnolor.yueyue.ui.fragment.find;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.find.AddFriendsActivity;

class AddFriendsSpan extends ClickableSpan {
  final FriendsMapFragment fragment;

  AddFriendsSpan(FriendsMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void updateDrawState(TextPaint paint) {
    // Calls super first so the default link styling is kept, then replaces only the colour.
    super.updateDrawState(paint);
    paint.setColor(this.fragment.getResources().getColor(R.color.WhiteColor));
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent();
    intent.setClass(this.fragment.context, AddFriendsActivity.class);
    this.fragment.startActivity(intent);
  }
}
