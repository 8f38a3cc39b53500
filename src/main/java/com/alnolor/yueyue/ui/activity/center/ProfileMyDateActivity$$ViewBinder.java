/*
 * Looks up the five views that ProfileMyDateActivity needs in a source by id, assigns them to the
 * activity's package-visible fields, and clears those fields again on unbind. Each lookup goes
 * through the finder's required-view call, so a missing id stops binding with a message that names
 * the field. Each found view is then cast to that field's declared type.
 */
package com.alnolor.yueyue.ui.activity.center;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alnolor.yueyue.R;

public class ProfileMyDateActivity$$ViewBinder<T extends ProfileMyDateActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup. The cast is a separate step so that a type
        // mismatch is also reported with the field name.
        View view;
        view = (View) finder.findRequiredView(source, R.id.myDateTab1, "field 'myDateTab1'");
        target.myDateTab1 = (Button) finder.castView(view, R.id.myDateTab1, "field 'myDateTab1'");
        view = (View) finder.findRequiredView(source, R.id.myDateTab2, "field 'myDateTab2'");
        target.myDateTab2 = (Button) finder.castView(view, R.id.myDateTab2, "field 'myDateTab2'");
        view = (View) finder.findRequiredView(source, R.id.myDateTab3, "field 'myDateTab3'");
        target.myDateTab3 = (Button) finder.castView(view, R.id.myDateTab3, "field 'myDateTab3'");
        view = (View) finder.findRequiredView(source, R.id.myDateVp, "field 'myDateVp'");
        target.myDateVp = (ViewPager) finder.castView(view, R.id.myDateVp, "field 'myDateVp'");
        view = (View) finder.findRequiredView(source, R.id.myDateBox, "field 'myDateBox'");
        target.myDateBox = (LinearLayout) finder.castView(view, R.id.myDateBox, "field 'myDateBox'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its view hierarchy after
        // unbinding.
        target.myDateTab1 = null;
        target.myDateTab2 = null;
        target.myDateTab3 = null;
        target.myDateVp = null;
        target.myDateBox = null;
    }
}
