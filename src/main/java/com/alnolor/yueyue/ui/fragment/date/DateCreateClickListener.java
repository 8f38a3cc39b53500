/*
 * Click handler that opens the date-creation screen, building the intent from the owning list
 * fragment's context and starting it through that fragment.
 */
package com.alnolor.yueyue.ui.fragment.date;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.ui.activity.date.CreateDateActivity;

class DateCreateClickListener implements View.OnClickListener {
    final DateListFragment fragment;

    DateCreateClickListener(DateListFragment dateListFragment) {
        this.fragment = dateListFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.context, CreateDateActivity.class);
        this.fragment.startActivity(intent);
    }
}
