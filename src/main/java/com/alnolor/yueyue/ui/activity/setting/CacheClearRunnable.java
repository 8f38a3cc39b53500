/*
 * Clears the shared store's cache, then sends message 65536 to the settings activity's handler so
 * that its reply runs on the handler's thread.
 */
package com.alnolor.yueyue.ui.activity.setting;

import com.alnolor.j_libs.managers.ManagerRegistry;

class CacheClearRunnable implements Runnable {
    final SettingMainHolder holder;

    CacheClearRunnable(SettingMainHolder paramSettingMainHolder) {
        this.holder = paramSettingMainHolder;
    }

    public void run() {
        ManagerRegistry.getInstance().getStore().clearCache();
        // 65536: cache cleared
        this.holder.activity.handler.sendEmptyMessage(65536);
    }
}
