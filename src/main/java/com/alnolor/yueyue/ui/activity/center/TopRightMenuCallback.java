/*
 * Handles selections from the top-right menu dialog on the profile screen. It reaches the activity
 * through the ProfileMainClickListener it holds. Picking the share item builds share content and
 * shows a share dialog. Picking the profile card item opens a web page for the current user.
 * Callbacks from other dialogs, and other menu items, do nothing.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.content.Intent;
import com.alnolor.yueyue.data.session.SessionCache;

import com.alnolor.yueyue.constants.ActionConstants;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.managers.share.ShareContent;
import com.alnolor.yueyue.ui.activity.web.CommonWebActivity;
import com.alnolor.yueyue.ui.dialog.SharePopDialog;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ShareUtils;
import com.alnolor.yueyue.utils.UserManager;

class TopRightMenuCallback implements DialogUtils.DialogListener{
    final ProfileMainClickListener mainClickListener;
    TopRightMenuCallback(ProfileMainClickListener mainClickListener) {
        this.mainClickListener = mainClickListener;
    }

    @Override
    public void onCallBack(int tag, Object data) {
        // Only callbacks from the top-right menu are handled; the same listener type may serve
        // other dialogs with other tags.
        if(tag == R.id.item_dialog_top_right_btn) {
            // For this dialog, data carries the string resource id of the chosen item, and the
            // switch below matches on it.
            int selectedType = (Integer)data;
            switch (selectedType){
                case R.string.str_qiutuodan:
                    ShareContent shareContent2 = ShareUtils.createQiutuodanContent();
                    new SharePopDialog(mainClickListener.profileActivity.mContext, R.style.dialog).setDialogTitle("求脱单").setParams(shareContent2).setCallBack(new ShareCallbackListener(this)).show();
                    break;
                case R.string.str_profile_card:
                    Intent intent1 = new Intent(mainClickListener.profileActivity.mContext, CommonWebActivity.class);
                    // Both myuid and uid are set to the current user's uid, so the card shows the
                    // user's own profile.
                    intent1.putExtra("params_url", ActionConstants.PROFILE_CARD_URL+"?myuid="+SessionCache.currentUser.uid+"&uid="+SessionCache.currentUser.uid);
                    mainClickListener.profileActivity.startActivity(intent1);
                    break;
            }
        }
    }
}
