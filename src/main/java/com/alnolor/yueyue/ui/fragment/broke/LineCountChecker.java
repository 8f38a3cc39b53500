/*
 * Runnable that copies the introduction's line count into fragment.statusCode; more than five
 * lines clamps the text to five and shows the show-all button, otherwise the button is hidden.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.view.View;

import com.alnolor.yueyue.R;

class LineCountChecker implements Runnable {

    final BrokeNewsDetailFragment fragment;

    LineCountChecker(BrokeNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateArrowButtons();
        fragment.statusCode = fragment.introduce.getLineCount();
        if (fragment.statusCode > 5) {
            // initialized is cleared only on the clamped path; with five lines or fewer it is left
            // unchanged.
            fragment.initialized = false;
            // change maxLines to 5
            fragment.introduce.setMaxLines(5);
            fragment.btnShowAll.setVisibility(View.VISIBLE);
            fragment.btnShowAll.setText(R.string.show_all);
        } else {
            fragment.btnShowAll.setVisibility(View.GONE);
        }
    }
}
