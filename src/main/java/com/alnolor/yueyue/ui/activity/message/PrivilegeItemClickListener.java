/*
 * Records which privilege row was tapped.
 */
package com.alnolor.yueyue.ui.activity.message;

import android.view.View;
import android.widget.AdapterView;

class PrivilegeItemClickListener implements AdapterView.OnItemClickListener {
    private final EditGroupPrivilegeActivity activity;

    PrivilegeItemClickListener(EditGroupPrivilegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Position 0 is the list header
        if (i != 0) {
            // selectedIndex leaves out the header row, while the adapter keeps the raw list
            // position. Example: tapping row 2 sets selectedIndex to 1 and highlights position 2.
            activity.selectedIndex = i - 1;
            activity.privilegeAdapter.setSelectedPosition(i);
            activity.privilegeAdapter.notifyDataSetChanged();
        }
    }
}
