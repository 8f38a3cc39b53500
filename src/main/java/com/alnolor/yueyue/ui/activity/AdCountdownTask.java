package com.alnolor.yueyue.ui.activity;

/**
 * 广告倒计时：每秒更新跳过按钮，到时进入主界面
 */
class AdCountdownTask implements Runnable {
    final AdvertisementActivity activity;

    AdCountdownTask(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (activity.duration <= 0) {
            activity.openMainBox();
            return;
        }
        activity.skipButton.setText("跳过 " + activity.duration);
        activity.duration--;
        activity.timerHandler.postDelayed(this, 1000);
    }
}
