/*
 * Handles a tap on an ad. For ad type 1 or 2 it first submits an action record for the ad's id and
 * type through ActionRequest. It then opens either the web activity at the ad's link URL or the
 * activity class named by the ad. Any other ad type does nothing.
 */
package com.alnolor.yueyue.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.AdInfoBean;
import com.alnolor.yueyue.request.ActionRequest;
import com.alnolor.yueyue.ui.activity.web.CommonWebActivity;

class AdClickListener implements View.OnClickListener {
    final AdverFragment adverFragment;
    final AdInfoBean adInfo;

    AdClickListener(AdverFragment adverFragment, AdInfoBean adInfo) {
        this.adverFragment = adverFragment;
        this.adInfo = adInfo;
    }

    @Override
    public void onClick(View v){
        // Both handled cases send the action record before navigating, using an ActionRequest
        // built with a null argument.
        switch (adInfo.adType) {
            default:
                break;
            case 1:
                new ActionRequest(null).submitAct(adInfo.id, adInfo.type).execute(adverFragment.context);
                Intent intent = new Intent(adverFragment.context, CommonWebActivity.class);
                // The web page address travels under the extra key "params_url".
                intent.putExtra("params_url", adInfo.adLinkUrl);
                adverFragment.context.startActivity(intent);
                break;
            case 2:
                new ActionRequest(null).submitAct(adInfo.id, adInfo.type).execute(adverFragment.context);
                Intent i = new Intent();
                // setClassName takes the package from the fragment's context, so activityName must
                // be a fully qualified class name inside this app.
                i.setClassName(adverFragment.context, adInfo.activityName);
                adverFragment.context.startActivity(i);
                break;
        }
    }
}
