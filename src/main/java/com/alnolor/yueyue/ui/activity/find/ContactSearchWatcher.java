/*
 * Forwards each edit of the search box to ContactActivity.searchContacts with the full current
 * text, on every character change. The before and after callbacks do nothing, so only
 * onTextChanged drives the search.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.text.Editable;
import android.text.TextWatcher;

class ContactSearchWatcher implements TextWatcher{

    private final ContactActivity activity;

    ContactSearchWatcher(final ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.searchContacts(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}//end of watcher
