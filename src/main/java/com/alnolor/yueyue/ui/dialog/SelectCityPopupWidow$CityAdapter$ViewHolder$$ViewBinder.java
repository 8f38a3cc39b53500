/*
 * Binds a city-row holder: finds the row's item_select_city view, casts it into mItemSelectCity
 * and fails if it is absent, while unbind clears that reference.
 */
package com.alnolor.yueyue.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class SelectCityPopupWidow$CityAdapter$ViewHolder$$ViewBinder<T extends SelectCityPopupWidow.CityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_select_city, "field 'mItemSelectCity'");
        target.mItemSelectCity = finder.castView(view, R.id.item_select_city, "field 'mItemSelectCity'");
    }

    @Override
    public void unbind(T target) {
        target.mItemSelectCity = null;
    }
}
