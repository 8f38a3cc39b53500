/*
 * Opens CreateBrokeTheNewsActivity with the row's bean under the extra key "ext", so the creation
 * screen receives an existing item; the bean sent is the one captured when the row was bound.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.ui.activity.broke.CreateBrokeTheNewsActivity;

class EditBrokeClickListener implements View.OnClickListener{
    final MyBrokeNewsAdapter adapter;
    final BrokeNewsBean bean;

    EditBrokeClickListener(MyBrokeNewsAdapter adapter, BrokeNewsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(adapter.context, CreateBrokeTheNewsActivity.class);
        intent.putExtra("ext", bean);
        adapter.context.startActivity(intent);
    }
}
