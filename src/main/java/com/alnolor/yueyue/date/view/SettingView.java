/*
 * Settings screen contract that shows a count and a save result.
 */
package com.alnolor.yueyue.date.view;

public interface SettingView extends LoadingView {

    void showCount(int count);

    void showSaveResult(boolean ok);

}
