/*
 * Opens ProfileViewActivity for the poster of the tapped post, passing the poster's id under the
 * key uid. The adapter's context is used both to build the intent and to start the activity.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.ui.activity.center.ProfileViewActivity;

class PraiseProfileClickListener implements View.OnClickListener {
    final BrokeNewsAdapter adapter;
    final BrokeNewsBean bean;

    PraiseProfileClickListener(BrokeNewsAdapter adapter, final BrokeNewsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, ProfileViewActivity.class);
        i.putExtra("uid", Long.valueOf(bean.getSend_info().getRuid()));
        adapter.context.startActivity(i);
    }
}
