/*
 * Handles a tap on one page of the ad board built by J_AdManager.createAdBoard. The ad's adType
 * picks the target: 1 opens CommonWebActivity on adLinkUrl, 2 starts the activity whose class name
 * is in activityName, and any other value does nothing. Both handled cases first execute an
 * ActionRequest with the ad id and type and no callback.
 */
package com.alnolor.yueyue.managers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.request.ActionRequest;
import com.alnolor.yueyue.data.beans.AdInfoBean;
import com.alnolor.yueyue.ui.activity.web.CommonWebActivity;

class AdItemClickListener implements View.OnClickListener {
    final J_AdManager manager;
    final AdInfoBean  itemData;
    final Context     context;

    AdItemClickListener(J_AdManager manager, AdInfoBean itemData, Context context) {
        this.manager = manager;
        this.itemData = itemData;
        this.context = context;
    }

    public void onClick(View v) {
        switch (itemData.adType) {
            case 1:
                new ActionRequest((HttpManager.RequestCallback) null).submitAct(itemData.id, itemData.type).execute(context);
                Intent intent = new Intent(context, CommonWebActivity.class);
                intent.putExtra("params_url", itemData.adLinkUrl);
                context.startActivity(intent);
                break;
            case 2:
                new ActionRequest((HttpManager.RequestCallback) null).submitAct(itemData.id, itemData.type).execute(context);
                Intent intentT = new Intent();
                // setClassName resolves the name inside the context's own package, so activityName
                // must be the full class name of an activity in this app.
                intentT.setClassName(context, itemData.activityName);
                context.startActivity(intentT);
                break;
        }
    }
}
