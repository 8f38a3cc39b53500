/*
 * Base contract for a loading indicator and toast messages, extended by several views.
 */
package com.alnolor.yueyue.date.view;

public interface LoadingView {
    void showLoading(String message);
    void showToast(String message);
    void dismissLoading();
}
