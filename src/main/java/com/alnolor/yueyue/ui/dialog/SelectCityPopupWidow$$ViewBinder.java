/*
 * Connects a SelectCityPopupWidow to its layout. bind finds the city and district lists by id,
 * stores them in the target's fields, and routes each list's item clicks to the target's
 * selectCity or selectDistrict with the clicked position. unbind clears both fields. The
 * description strings only name the field or method involved when a view is missing or has the
 * wrong type.
 */
package com.alnolor.yueyue.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class SelectCityPopupWidow$$ViewBinder<T extends SelectCityPopupWidow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.popup_select_city, "field 'mPopupSelectCity' and method 'selectCity'");
        target.mPopupSelectCity = finder.castView(view, R.id.popup_select_city, "field 'mPopupSelectCity'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.selectCity(position);
            }
        });
        view = finder.findRequiredView(source, R.id.popup_select_district, "field 'mPopupSelectDistrict' and method 'selectDistrict'");
        target.mPopupSelectDistrict = finder.castView(view, R.id.popup_select_district, "field 'mPopupSelectDistrict'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.selectDistrict(position);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the item-click listeners set in bind stay on
        // the views.
        target.mPopupSelectCity = null;
        target.mPopupSelectDistrict = null;
    }
}
