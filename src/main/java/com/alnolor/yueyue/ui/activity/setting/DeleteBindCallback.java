/*
 * Dialog callback that unbinds one open-platform entry when the dialog reports choice "1", using
 * the activity of the list listener that created it.
 */
package com.alnolor.yueyue.ui.activity.setting;

import com.alnolor.yueyue.data.beans.OpenPlatformBeans;
import com.alnolor.yueyue.utils.DialogUtils;

class DeleteBindCallback implements DialogUtils.DialogCallback {
    final OpenPlatformItemClickListener outer;
    final OpenPlatformBeans beans;

    DeleteBindCallback(OpenPlatformItemClickListener paramOpenPlatformItemClickListener, OpenPlatformBeans paramOpenPlatformBeans) {
        this.outer = paramOpenPlatformItemClickListener;
        this.beans = paramOpenPlatformBeans;
    }

    public void onCallBack(String paramString1, String paramString2, String paramString3) {
        // Any other first argument does nothing; the argument must be non-null because equals is
        // called on it.
        if (paramString1.equals("1")) {
            SettingOpenPlatformActivity.unbindPlatform(outer.activity, beans.getOpenType());
        }
    }
}
