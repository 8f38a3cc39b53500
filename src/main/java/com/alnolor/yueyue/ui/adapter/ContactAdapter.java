/*
 * Shows ManageFriendsBean contacts grouped by sort letter, with a letter header above the first
 * contact of each group, a divider on the other rows and a check mark on checked contacts. To
 * decide whether a row starts a group, getView maps the row to the character code of its sort
 * letter's first character with getSectionForPosition. It then asks getPositionForSection for the
 * first position whose uppercased sort letter starts with that code. Groups read as one block only
 * when the list is already ordered by sort letter.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.ManageFriendsBean;

import java.util.List;

/**
 * 联系人列表，按首字母分组
 */
public class ContactAdapter extends BaseAdapter implements SectionIndexer {
    private final Context context;
    private List<ManageFriendsBean> contacts = null;

    public ContactAdapter (Context context,
                           List<ManageFriendsBean> contacts) {
        super();
        this.context = context;
        this.contacts = contacts;
    }

    /**
     * Swaps in a new list and calls notifyDataSetChanged, so the attached view rebinds every
     * visible row.
     */
    public void setContacts (List<ManageFriendsBean> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount () {
        return contacts.size();
    }

    @Override
    public Object getItem (int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId (int position) {
        return position;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder = null;
        ManageFriendsBean mContent = contacts.get(position);
        if (convertView == null) {
            holder = new ContactViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.contact_item, null);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.contact_name);
            holder.catalogText = (TextView) convertView
                    .findViewById(R.id.contact_catalog);
            holder.checkIcon = (ImageView) convertView
                    .findViewById(R.id.contact_check);
            holder.divider = convertView.findViewById(R.id.contact_divider);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        // 当前位置的分类首字母
        int catalog = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Position,则判定为第一次出现
        if (position == getPositionForSection(catalog)) {
            // Example: sort letters A, A, B give codes 65, 65, 66; position 1 looks up 65, gets 0
            // back and hides its header, while position 2 looks up 66, gets 2 and shows B.
            holder.catalogText.setVisibility(View.VISIBLE);
            holder.catalogText.setText(mContent.getSortLetter());
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.catalogText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE keeps the check icon's space in the layout when the contact
        // is unchecked.
        if (contacts.get(position).isChecked()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        holder.nameText.setText(contacts.get(position).getName());

        return convertView;
    }

    private class ContactViewHolder {
        TextView nameText;
        TextView catalogText;
        ImageView checkIcon;
        View divider;
    }

    /**
     * Returns the raw first character of the sort letter as an int code with its case unchanged;
     * the sort letter must not be empty or charAt throws.
     */
    @Override
    public int getSectionForPosition (int position) {
        return contacts.get(position).getSortLetter().charAt(0);
    }

    /**
     * A linear scan from the top, so each call costs time in proportion to the list. It uppercases
     * each sort letter's first character before comparing it with the given code and returns -1
     * when no contact matches.
     */
    @Override
    public int getPositionForSection (int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = contacts.get(i).getSortLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections () {
        return null;
    }

}
