package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.ui.activity.broke.CreateBrokeTheNewsActivity;

class EditBrokeClickListener implements View.OnClickListener{
    final BrokeNewsAdapter2 adapter;
    final BrokeNewsBean bean;

    EditBrokeClickListener(BrokeNewsAdapter2 adapter, BrokeNewsBean bean) {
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
