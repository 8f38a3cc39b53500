/*
 * Lists DateGoodsBean places in a ListView, showing name, distance in km, address and image.
 * getView writes the row index into the tag of each clickable view, and the holder's click methods
 * read it back. Tapping title, distance, address or image opens the item's wapGoodsURL in
 * CommonWebActivity. The select button posts the chosen bean on the default EventBus.
 * DatePlaceHolder is an inner class, so it reads goodsList directly.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.DateGoodsBean;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.ui.activity.web.CommonWebActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @description : 约会地点选择中的goodlist的适配器
 */
public class SelectDatePlaceAdapter extends BaseAdapter {

    /**
     * The constructor replaces this default with the caller's list, kept by reference.
     */
    private ArrayList<DateGoodsBean> goodsList = new ArrayList<>();

    public SelectDatePlaceAdapter(ArrayList<DateGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DatePlaceHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_date_place,
                    viewGroup, false);
            // ButterKnife.bind in the holder's constructor fills its fields and attaches click
            // handlers once per inflated row; a reused row only rereads its tag.
            holder = new DatePlaceHolder(view);
            view.setTag(holder);
        } else {
            holder = (DatePlaceHolder) view.getTag();
        }
        DateGoodsBean info = goodsList.get(i);
        holder.mItemSelectDatePlaceTitle.setText(info.name);
        // The value is appended unchanged, so a distance of 1.5 shows as "1.5km"; no rounding
        // happens here.
        holder.mItemSelectDatePlaceDistance.setText(info.distance + "km");
        holder.mItemSelectDatePlacePlace.setText(info.addr);
        // Tags are rewritten on every bind because a recycled row's views still carry the index of
        // the row they showed before.
        holder.mItemSelectDatePlaceSelect.setTag(i);
        HttpManager.getInstance().loadImage(null, info.image, holder.mImageView,
                R.drawable.error_no_data, R.drawable.error_no_data);
        holder.mItemSelectDatePlaceTitle.setTag(i);
        holder.mItemSelectDatePlaceDistance.setTag(i);
        holder.mItemSelectDatePlacePlace.setTag(i);
        holder.mImageView.setTag(i);
        return view;
    }

    class DatePlaceHolder {
        @Bind(R.id.item_select_date_place_title)
        TextView mItemSelectDatePlaceTitle;
        @Bind(R.id.item_select_date_place_distance)
        TextView mItemSelectDatePlaceDistance;
        @Bind(R.id.item_select_date_place_place)
        TextView mItemSelectDatePlacePlace;
        @Bind(R.id.item_select_date_place_select)
        Button mItemSelectDatePlaceSelect;
        @Bind(R.id.item_select_date_place_image)
        ImageView mImageView;

        public DatePlaceHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * 点击跳转到详情
         *
         * @param view
         */
        @OnClick({R.id.item_select_date_place_title, R.id.item_select_date_place_distance, R.id.item_select_date_place_place, R.id.item_select_date_place_image})
        public void goToDetail(View view) {
            // Reads the index that getView stored; the bounds check ignores the tap if the list
            // has shrunk below it since binding.
            int title = (int) view.getTag();
            if (title < goodsList.size()) {
                Intent intent = new Intent(view.getContext(), CommonWebActivity.class);
                intent.putExtra("params_url", goodsList.get(title).wapGoodsURL);
                view.getContext().startActivity(intent);
            }
        }

        @OnClick(R.id.item_select_date_place_select)
        public void onClick(View view) {
            // Expects pos to still be inside goodsList. The event carries the whole DateGoodsBean
            // under eventbus_selected_date_place.
            int pos = (int) view.getTag();
            EventBean event = new EventBean();
            event.setEventId(R.id.eventbus_selected_date_place);
            event.setObject(goodsList.get(pos));
            EventBus.getDefault().post(new EventMessage(event));
        }
    }
}
