/*
 * Shows report reasons as text rows from a String array given to setItems, giving the last row the
 * bottom-rounded background and every other row the background without rounding.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.yueyue.R;

/**
 * <p>举报理由</p>
 */
public class ReportReasonAdapter extends BaseAdapter {

    /**
     * Empty until setItems is called, so getCount is 0 and nothing is drawn.
     */
    private String[] items = {};
    private final Context context;

    /**
     * The array is kept by reference; call notifyDataSetChanged afterwards for a showing list to
     * redraw.
     */
    public void setItems(String[] items) {
        this.items = items;
    }

    public ReportReasonAdapter(Context context) {

        this.context = context;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return items[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReportHolder holder = new ReportHolder();

        if (view == null) {
            view = View.inflate(context, R.layout.item_report_list_info, null);
            holder.reasonText = (TextView) view.findViewById(R.id.itemReportTv);
            view.setTag(holder);
        } else {
            holder = (ReportHolder) view.getTag();
        }
        holder.reasonText.setText(items[i]);
        if(items.length>=1){

            // The background is set on every bind because views are recycled: with three items,
            // row 2 gets the rounded-bottom background and rows 0 and 1 the plain one, even when a
            // recycled view last showed the last row.
            if(i == items.length-1){

                holder.reasonText.setBackgroundResource(R.drawable.button_dialog_bottom_circular);
            }
            else {
                holder.reasonText.setBackgroundResource(R.drawable.button_dialog_no_circular);
            }
        }

        return view;
    }

    private class ReportHolder {
        public TextView reasonText;
    }

}
