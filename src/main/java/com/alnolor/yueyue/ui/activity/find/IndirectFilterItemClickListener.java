/*
 * Handles taps in the three grid filters of the indirect-friends panel. Signs allow several
 * choices, while area and height allow one. After each tap the matching adapter is redrawn.
 * Enabling the group's "unlimited" button marks that a specific filter is now set, and disabling
 * it marks "no limit".
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;
import android.widget.AdapterView;

class IndirectFilterItemClickListener implements AdapterView.OnItemClickListener {

    final FindIndirectFriendsActivity activity;
    IndirectFilterItemClickListener(FindIndirectFriendsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(adapterView == activity.signGrid){
            if(activity.signList.get(i).isSelected()) {
                activity.signList.get(i).setSelected(false);
            }else{
                activity.signList.get(i).setSelected(true);
                activity.signUnlimitedButton.setEnabled(true);
            }
            // Selected signs are counted after each tap. When every sign ends up selected, all are
            // cleared and "unlimited" is disabled, because choosing all signs is the same as no
            // limit. For example, with 3 signs of which 2 are already picked, picking the third
            // gives num 3, and the group resets.
            int num = 0;
            for(int j=0; j<activity.signList.size(); j++){
                if(activity.signList.get(j).isSelected())
                    num++;
            }
            if(num == activity.signList.size()) {
                for (int j = 0; j < activity.signList.size(); j++) {
                    activity.signList.get(j).setSelected(false);
                    activity.signUnlimitedButton.setEnabled(false);
                }
            }
            activity.signAdapter.notifyDataSetChanged();
        }else if(adapterView == activity.areaGrid){
            // Area and height are single-choice. All items are cleared first and then only the
            // tapped one is set, so tapping an already-selected item keeps it selected instead of
            // turning it off.
            for(int j=0; j<activity.areaList.size(); j++){
                activity.areaList.get(j).setSelected(false);
            }
            activity.areaUnlimitedButton.setEnabled(true);
            activity.areaList.get(i).setSelected(true);
            activity.areaAdapter.notifyDataSetChanged();
        }else if(adapterView == activity.heightGrid){
            for(int j=0; j<activity.heightList.size(); j++){
                activity.heightList.get(j).setSelected(false);
            }
            activity.heightUnlimitedButton.setEnabled(true);
            activity.heightList.get(i).setSelected(true);
            activity.heightAdapter.notifyDataSetChanged();
        }
    }
}
