package com.alnolor.yueyue.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.yueyue.R;

/**
 * 充值金额选项：金币数与价格（元），选中的一项不可再点
 */
public class TopUpAdapter extends BaseAdapter {

    private final int[] coins;

    private final float rate;

    private int selected = 0;

    public TopUpAdapter(int[] coins, float rate) {
        this.coins = coins;
        this.rate = rate;
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coins.length;
    }

    @Override
    public Object getItem(int position) {
        return coins[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_up, parent, false);
        }
        TextView coinsText = (TextView) convertView.findViewById(R.id.item_top_up_coins);
        TextView priceText = (TextView) convertView.findViewById(R.id.item_top_up_price);
        coinsText.setText(coins[position] + "金币");
        priceText.setText(String.format("￥%.2f", coins[position] * rate));
        convertView.setEnabled(position != selected);
        return convertView;
    }
}
