/*
 * Click handler in ProfileMyBrokeFragment that opens CreateBrokeTheNewsActivity and then finishes
 * the current activity, so going back from the create screen does not return here.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.ui.activity.broke.CreateBrokeTheNewsActivity;

class CreateBrokeClickListener implements View.OnClickListener {
    final ProfileMyBrokeFragment fragment;

    CreateBrokeClickListener(ProfileMyBrokeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, CreateBrokeTheNewsActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
