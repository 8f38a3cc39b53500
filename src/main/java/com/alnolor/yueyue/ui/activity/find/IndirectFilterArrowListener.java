/*
 * Keeps the arrow icons on the indirect-friends filter panel in step with each section.
 * StringUtils2 calls this back when it expands or toggles a section, passing the new visibility
 * and the section's layout id. The method finds that section's arrow and sets its icon.
 */
package com.alnolor.yueyue.ui.activity.find;

import android.view.View;
import android.widget.ScrollView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.utils.StringUtils2;

class IndirectFilterArrowListener implements StringUtils2.SortChangeListener {

    final FindIndirectFriendsActivity activity;

    IndirectFilterArrowListener(FindIndirectFriendsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility, int id) {
        switch (id){
            case R.id.indirect_sign_ll:
                // Only GONE counts as closed and shows the down arrow. VISIBLE and INVISIBLE both
                // show the up arrow.
                if(visibility == View.GONE){
                    activity.signArrow.setImageResource(R.drawable.icon_gray_down);
                }else{
                    activity.signArrow.setImageResource(R.drawable.icon_gray_up);
                }
                break;
            case R.id.indirect_height_ll:
                if(visibility == View.GONE){
                    activity.heightArrow.setImageResource(R.drawable.icon_gray_down);
                }else{
                    activity.heightArrow.setImageResource(R.drawable.icon_gray_up);
                }
                break;
            case R.id.indirect_area_ll:
                if(visibility == View.GONE){
                    activity.areaArrow.setImageResource(R.drawable.icon_gray_down);
                }else{
                    activity.areaArrow.setImageResource(R.drawable.icon_gray_up);
                }
                break;
            case R.id.indirect_tag_ll:
                if(visibility == View.GONE){
                    activity.tagArrow.setImageResource(R.drawable.icon_gray_down);
                }else{
                    activity.tagArrow.setImageResource(R.drawable.icon_gray_up);
                    // Opening the tag section also scrolls the whole scroll view to its bottom,
                    // which the other three sections do not do.
                    activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
                break;
        }
    }
}
