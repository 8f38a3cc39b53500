/*
 * Binds the create-date screen's views into a CreateDateActivity and later releases them. bind
 * looks up each view by resource id in the source, casts it to the type of the matching target
 * field, and stores it there. For every view except the introduction text field, it also attaches
 * a click listener that forwards to target.onClick, so one switch in the activity handles all
 * taps. unbind nulls the same sixteen fields but leaves the listeners on the views. bind must run
 * before the activity reads any of these fields.
 */
package com.alnolor.yueyue.ui.activity.date;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnolor.yueyue.R;

public class CreateDateActivity$$ViewBinder<T extends CreateDateActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * target is final so that the anonymous listeners below can capture it. findRequiredView fails
     * with the given description if the source lacks a view with that id, so a layout missing any
     * of these ids stops binding at that point. castView then checks the found view against the
     * declared type of the field (Button, TextView and so on).
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method the view feeds, and is the text used
        // in the failure message.
        view = finder.findRequiredView(source, R.id.create_date_sex_male, "field 'mCreateDateSexMale' and method 'onClick'");
        target.mCreateDateSexMale = finder.castView(view, R.id.create_date_sex_male, "field 'mCreateDateSexMale'");
        // The debouncing listener drops a click that follows another too quickly. It then passes
        // the tapped view to the shared onClick, where the view's id selects the branch.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.create_date_sex_female, "field 'mCreateDateSexFemale' and method 'onClick'");
        target.mCreateDateSexFemale = finder.castView(view, R.id.create_date_sex_female, "field 'mCreateDateSexFemale'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.create_date_sex_unlimited, "field 'mCreateDateSexUnlimited' and method 'onClick'");
        target.mCreateDateSexUnlimited = finder.castView(view, R.id.create_date_sex_unlimited, "field 'mCreateDateSexUnlimited'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        // The people-count buttons take the same path. onClick tells all these views apart only by
        // v.getId(), so each id bound here must match a case there, or the tap falls into the
        // default branch and does nothing.
        view = finder.findRequiredView(source, R.id.create_date_num_one, "field 'mCreateDateNumOne' and method 'onClick'");
        target.mCreateDateNumOne = finder.castView(view, R.id.create_date_num_one, "field 'mCreateDateNumOne'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.create_date_num_multi, "field 'mCreateDateNumMulti' and method 'onClick'");
        target.mCreateDateNumMulti = finder.castView(view, R.id.create_date_num_multi, "field 'mCreateDateNumMulti'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.create_date_cost_aa, "field 'mCreateDateCostAa' and method 'onClick'");
        target.mCreateDateCostAa = finder.castView(view, R.id.create_date_cost_aa, "field 'mCreateDateCostAa'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.create_date_cost_mine, "field 'mCreateDateCostMine' and method 'onClick'");
        target.mCreateDateCostMine = finder.castView(view, R.id.create_date_cost_mine, "field 'mCreateDateCostMine'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.create_date_cost_your, "field 'mCreateDateCostYour' and method 'onClick'");
        target.mCreateDateCostYour = finder.castView(view, R.id.create_date_cost_your, "field 'mCreateDateCostYour'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.create_date_time, "field 'mCreateDateTime' and method 'onClick'");
        target.mCreateDateTime = finder.castView(view, R.id.create_date_time, "field 'mCreateDateTime'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        // This id and the five place ids after it all reach the same branch in onClick.
        view = finder.findRequiredView(source, R.id.create_date_place, "field 'mCreateDatePlace' and method 'onClick'");
        target.mCreateDatePlace = finder.castView(view, R.id.create_date_place, "field 'mCreateDatePlace'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        // The introduction EditText is found and cast in one step and gets no listener, because
        // its id is not in onClick's list.
        target.mCreateDateIntroduce = finder.castView(finder.findRequiredView(source, R.id.create_date_introduce, "field 'mCreateDateIntroduce'"), R.id.create_date_introduce, "field 'mCreateDateIntroduce'");
        view = finder.findRequiredView(source, R.id.create_date_place_icon, "field 'mCreateDatePlaceIcon' and method 'onClick'");
        target.mCreateDatePlaceIcon = finder.castView(view, R.id.create_date_place_icon, "field 'mCreateDatePlaceIcon'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.create_date_place_title, "field 'mCreateDatePlaceTitle' and method 'onClick'");
        target.mCreateDatePlaceTitle = finder.castView(view, R.id.create_date_place_title, "field 'mCreateDatePlaceTitle'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.create_date_place_distance, "field 'mCreateDatePlaceDistance' and method 'onClick'");
        target.mCreateDatePlaceDistance = finder.castView(view, R.id.create_date_place_distance, "field 'mCreateDatePlaceDistance'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.create_date_place_addr, "field 'mCreateDatePlaceAddr' and method 'onClick'");
        target.mCreateDatePlaceAddr = finder.castView(view, R.id.create_date_place_addr, "field 'mCreateDatePlaceAddr'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
        // This is the last binding. If any earlier required view was missing, bind stopped before
        // reaching here, and the later fields stay null.
        view = finder.findRequiredView(source, R.id.create_date_place_layout, "field 'mCreateDatePlaceLayout' and method 'onClick'");
        target.mCreateDatePlaceLayout = finder.castView(view, R.id.create_date_place_layout, "field 'mCreateDatePlaceLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onClick(v);
                    }
                }
        );
    }

    /**
     * Nulls every field that bind set, in the same order, so any code that reads them after this
     * sees null. The click listeners stay attached to the views and still refer to target.
     */
    @Override public void unbind(T target) {
        target.mCreateDateSexMale = null;
        target.mCreateDateSexFemale = null;
        target.mCreateDateSexUnlimited = null;
        target.mCreateDateNumOne = null;
        target.mCreateDateNumMulti = null;
        target.mCreateDateCostAa = null;
        target.mCreateDateCostMine = null;
        target.mCreateDateCostYour = null;
        target.mCreateDateTime = null;
        target.mCreateDatePlace = null;
        target.mCreateDateIntroduce = null;
        target.mCreateDatePlaceIcon = null;
        target.mCreateDatePlaceTitle = null;
        target.mCreateDatePlaceDistance = null;
        target.mCreateDatePlaceAddr = null;
        target.mCreateDatePlaceLayout = null;
    }
}
