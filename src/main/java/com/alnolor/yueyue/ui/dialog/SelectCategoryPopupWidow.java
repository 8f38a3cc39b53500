/*
 * Shows a full-screen dimmed popup with two lists, for picking a category and then one of its
 * sub-categories, starting from the ids passed in. The constructor binds the lists and builds both
 * adapters over UserManager.getDateCategories(). mFirstPosition, mCurFirstId and mCurSecondId are
 * shared state that both adapters read to choose row highlighting. Tapping the left list switches
 * the right list to that category's sub-categories and clears the sub-selection. Tapping the right
 * list posts the chosen ids and titles on the default EventBus and dismisses the popup, as does
 * the back key.
 */
package com.alnolor.yueyue.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.DateCategoryBean;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.PopupSelectDateTitleBean;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.UserManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Two-level category picker: the left list shows the first-level categories,
 * the right list the sub-categories of the selected one.
 */
public class SelectCategoryPopupWidow extends PopupWindow {

    @Bind(R.id.popup_select_city)
    ListView mPopupSelectFirstCategory;
    @Bind(R.id.popup_select_district)
    ListView mPopupSelectSecondCategory;

    /**
     * Index of the category whose sub-categories fill the right list; it stays 0 when mCurFirstId
     * matches no category.
     */
    private int mFirstPosition = 0;
    private ArrayList<DateCategoryBean> mDateFirstCategoryBeen;
    /**
     * Refers to the current category's own sub_category list. SecondAdapter reads this field on
     * every call, so reassigning it and then calling notifyDataSetChanged switches the right list.
     */
    private ArrayList<DateCategoryBean.SubCategoryEntity> mDateSecondCategoryBeen;
    private FirstAdapter firstAdapter;
    private SecondAdapter secondAdapter;
    /**
     * mCurFirstId must be non-null by the time rows are drawn, since FirstAdapter calls equals on
     * it. A null mCurSecondId means no sub-category is highlighted.
     */
    private String mCurFirstId;
    private String mCurSecondId;

    public SelectCategoryPopupWidow(Context context, String curFirstId, String curSecondId) {
        super(context);
        this.mCurSecondId = curSecondId;
        this.mCurFirstId = curFirstId;

        View view = View.inflate(context, R.layout.popupwindow_select_city, null);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Alpha 0xB0 out of 0xFF makes the full-screen background a mostly opaque black that dims
        // what lies behind the lists.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        // Binding must happen before initView, which sets adapters on the bound list fields.
        ButterKnife.bind(this, view);

        initView();

        // The back key dismisses the popup and consumes the event; other keys return false so they
        // are handled elsewhere.
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

    }

    private void initView() {

        // The category list must not be empty, because get(mFirstPosition) below runs even when
        // nothing matched.
        mDateFirstCategoryBeen = UserManager.getDateCategories();

        firstAdapter = new FirstAdapter();
        // Linear search for the passed id. For example, with ids [a, b, c] and curFirstId b,
        // mFirstPosition becomes 1. With no match it stays 0, so the right list shows the first
        // category's sub-categories, while no left row is highlighted because mCurFirstId keeps
        // the unmatched id.
        for (int i = 0; i < mDateFirstCategoryBeen.size(); i++) {
            if (mDateFirstCategoryBeen.get(i).id.equals(mCurFirstId)) {
                mFirstPosition = i;
                break;
            }
        }
        mDateSecondCategoryBeen = mDateFirstCategoryBeen.get(mFirstPosition).sub_category;
        secondAdapter = new SecondAdapter();

        mPopupSelectFirstCategory.setAdapter(firstAdapter);
        mPopupSelectSecondCategory.setAdapter(secondAdapter);
    }


    /**
     * The id and position are updated before the left list refreshes so the tapped row gets the
     * highlight. mCurSecondId is cleared before the right list refreshes so no sub-category from
     * the previous category stays blue. The popup stays open.
     */
    @OnItemClick(R.id.popup_select_city)
    public void selectCity(int position) {
        this.mCurFirstId = mDateFirstCategoryBeen.get(position).id;
        this.mFirstPosition = position;
        firstAdapter.notifyDataSetChanged();
        mDateSecondCategoryBeen = mDateFirstCategoryBeen.get(mFirstPosition).sub_category;
        mCurSecondId = null;
        secondAdapter.notifyDataSetChanged();
    }

    /**
     * Looks the sub-category up through mFirstPosition, which selectCity keeps in step with
     * mDateSecondCategoryBeen. It packs both ids and titles into a PopupSelectDateTitleBean inside
     * an EventBean tagged eventbus_popup_select_category, posts it, and then dismisses.
     */
    @OnItemClick(R.id.popup_select_district)
    public void selectDistrict(int position) {
        mCurSecondId = mDateFirstCategoryBeen.get(mFirstPosition).sub_category.get(position).id;

        EventBean bean = new EventBean();
        bean.setEventId(R.id.eventbus_popup_select_category);
        PopupSelectDateTitleBean temp = new PopupSelectDateTitleBean();
        temp.firstId = mCurFirstId;
        temp.secondId = mCurSecondId;

        temp.firstName = mDateFirstCategoryBeen.get(mFirstPosition).title;
        temp.secondName = mDateFirstCategoryBeen.get(mFirstPosition).sub_category.get(position).title;

        bean.setObject(temp);
        EventBus.getDefault().post(new EventMessage(bean));

        dismiss();
    }

    /**
     * Left list adapter over mDateFirstCategoryBeen; each item id is simply the row position.
     */
    class FirstAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDateFirstCategoryBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return mDateFirstCategoryBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The row is inflated only when no recycled view is supplied, and its holder is kept
            // in the tag so reused rows skip the view lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_select_city, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The selected category gets a white background with black text, and others get the
            // global background with white text. Both branches set both properties, so a recycled
            // row never keeps its old look.
            if (mCurFirstId.equals(mDateFirstCategoryBeen.get(position).id)) {
                holder.mItemSelectCity.setBackgroundResource(R.color.background_white);
                holder.mItemSelectCity.setTextColor(J_Application.instance.getResources().getColor(R.color.text_normal_black));
            } else {
                holder.mItemSelectCity.setBackgroundResource(R.color.background_global_new);
                holder.mItemSelectCity.setTextColor(J_Application.instance.getResources().getColor(R.color.text_normal_white));
            }

            holder.mItemSelectCity.setText(mDateFirstCategoryBeen.get(position).title);
            return convertView;
        }

        /**
         * Holds the row's text view, bound once per inflated row.
         */
        class ViewHolder {
            @Bind(R.id.item_select_city)
            TextView mItemSelectCity;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Right list adapter; it follows whatever list selectCity last assigned to
     * mDateSecondCategoryBeen.
     */
    class SecondAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mDateSecondCategoryBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return mDateSecondCategoryBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_select_city, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The null check covers the state after selectCity clears the choice. The else branch
            // resets the colour on recycled rows, and only the text colour changes here, never the
            // background.
            if (mCurSecondId != null && mCurSecondId.equals(mDateSecondCategoryBeen.get(position).id)) {
                holder.mItemSelectCity.setTextColor(J_Application.instance.getResources().getColor(R.color.text_normal_blue));
            } else {
                holder.mItemSelectCity.setTextColor(J_Application.instance.getResources().getColor(R.color.text_normal_black));
            }

            holder.mItemSelectCity.setText(mDateSecondCategoryBeen.get(position).title);
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_select_city)
            TextView mItemSelectCity;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
