/*
 * Handles taps on the open-platform list. An entry with status 1 opens a DeleteBindSelectDialog,
 * whose DeleteBindCallback may unbind it. Any other entry is stored as the activity's selectedBean
 * and then bound according to its openType.
 */
package com.alnolor.yueyue.ui.activity.setting;

import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.OpenPlatformBeans;
import com.alnolor.yueyue.ui.dialog.DeleteBindSelectDialog;

class OpenPlatformItemClickListener implements AdapterView.OnItemClickListener {
    final SettingOpenPlatformActivity activity;

    OpenPlatformItemClickListener(SettingOpenPlatformActivity paramSettingOpenPlatformActivity) {
        this.activity = paramSettingOpenPlatformActivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        OpenPlatformBeans bean = this.activity.beansList.get(paramInt);
        if (bean.getStatus() == 1) {
            new DeleteBindSelectDialog(this.activity.mContext, R.style.dialog).setCallBack(new DeleteBindCallback(this, bean)).show();
            return;
        }
        // This is set before bindPlatform runs, so it names the tapped entry; taps on status-1
        // entries return earlier and leave it unchanged.
        this.activity.selectedBean = bean;
        // openType 3 maps to QQ.NAME, 2 to SinaWeibo.NAME and 1 to Wechat.NAME; any other type is
        // stored but not bound.
        if (bean.getOpenType() == 3) {
            SettingOpenPlatformActivity.bindPlatform(this.activity, QQ.NAME);
            return;
        }
        if (bean.getOpenType() == 2) {
            SettingOpenPlatformActivity.bindPlatform(this.activity, SinaWeibo.NAME);
            return;
        }
        if (bean.getOpenType() == 1) {
            SettingOpenPlatformActivity.bindPlatform(this.activity, Wechat.NAME);
        }
    }
}
