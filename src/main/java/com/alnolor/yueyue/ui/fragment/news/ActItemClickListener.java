/*
 * Opens the tapped activity entry of the owning fragment's list in a web screen, passing the
 * entry's link and title as intent extras.
 */
package com.alnolor.yueyue.ui.fragment.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alnolor.yueyue.data.beans.ActInfoBean;
import com.alnolor.yueyue.ui.activity.web.CommonWebActivity;

/* package */class ActItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //处理header position
        int adjustedPosition = position - 1;
        // The list has a header row at position 0, so positions shift down by one; a tap on the
        // header (-1 after the shift) is clamped to index 0 and opens the first entry.
        int index = adjustedPosition < 0 ? 0 : adjustedPosition;
        ActInfoBean actItem = owner.actList.get(index);

        Intent intent = new Intent(owner.context, CommonWebActivity.class);
        intent.putExtra("params_url", actItem.actLinkUrl);
        intent.putExtra("params_title", actItem.actTitle);
        owner.startActivity(intent);

    }

    ActMainFragment owner;

    ActItemClickListener(ActMainFragment fragment) {
        owner = fragment;
    }
}
