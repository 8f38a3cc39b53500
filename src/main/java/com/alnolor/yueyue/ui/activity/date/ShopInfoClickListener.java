package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the clicked view unchanged to DateShopInfoActivity.onClick, once the ButterKnife
 * debouncing base class lets the click through.
 */
class ShopInfoClickListener extends DebouncingOnClickListener {
    final DateShopInfoActivity$$ViewBinder binder;
    final DateShopInfoActivity activity;

    ShopInfoClickListener(DateShopInfoActivity$$ViewBinder binder, DateShopInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
