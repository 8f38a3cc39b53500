package com.alnolor.yueyue.chat.presenter;

/**
 * Presenter 的基本属性和通用功能
 */
public abstract class BasePresenter<T> {
    /**
     * Null whenever no view is attached; callbacks check it before touching the UI.
     */
    protected T view;

    /**
     * 初始化Presenter时 注入 view
     *
     * @param view
     */
    public void attachView(T view) {
        this.view = view;
    }

    /**
     * 销毁 Presenter 时 清理 view
     */
    public void detachView() {
        view = null;
    }
}
