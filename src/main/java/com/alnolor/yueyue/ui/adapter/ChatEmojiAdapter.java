/*
 * Supplies the cells of an emoji picker grid, each showing a ChatEmoji's drawable at a size taken
 * from StringUtils2.getFaceSize for the adapter's faceType. The item count, cell size and padding
 * are fixed when the adapter is built or a cell is first inflated. Because of that, faceType and
 * the list size should not change after construction.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.views.ChatEmoji;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.List;

public class ChatEmojiAdapter extends BaseAdapter {
    private final List<ChatEmoji> emojis;
    private final LayoutInflater inflater;
    public int faceSize;
    public int faceType;
    public Context context;
    /**
     * Captured from the list once in the constructor, so later additions to or removals from the
     * list are not reflected in getCount.
     */
    private int count = 0;

    public ChatEmojiAdapter(Context context, List<ChatEmoji> emojis2, int facetype) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.faceType = facetype;
        // Cell size in pixels for this face type, used as both the width and the height of every
        // image.
        this.faceSize = StringUtils2.getFaceSize(context, facetype);

        this.emojis = emojis2;
        this.count = emojis2.size();
    }

    public int getCount() {
        return this.count;
    }

    public Object getItem(int position) {
        return this.emojis.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        FaceViewHolder tag;
        ChatEmoji emoji = this.emojis.get(position);
        if (convertView == null) {
            tag = new FaceViewHolder();
            convertView = this.inflater.inflate(R.layout.inputbox_face_item, (ViewGroup) null);
            tag.faceImage = (ImageView) convertView.findViewById(R.id.item_iv_face);
            tag.box = (RelativeLayout) convertView.findViewById(R.id.item_iv_box);
            int topPadding = 0, bottomPadding = 0;
            // Types 1 and 2 get x10 top and bottom padding and type 3 gets x15. Any other type
            // keeps zero padding. Padding is applied only at inflation, which is enough because
            // faceType is fixed for the adapter.
            switch (faceType) {
                case 1:
                    topPadding = context.getResources().getDimensionPixelOffset(R.dimen.x10);
                    bottomPadding = context.getResources().getDimensionPixelOffset(R.dimen.x10);
                    break;
                case 2:
                    topPadding = context.getResources().getDimensionPixelOffset(R.dimen.x10);
                    bottomPadding = context.getResources().getDimensionPixelOffset(R.dimen.x10);
                    break;
                case 3:
                    topPadding = context.getResources().getDimensionPixelOffset(R.dimen.x15);
                    bottomPadding = context.getResources().getDimensionPixelOffset(R.dimen.x15);
                    break;
            }
            // Square layout params, faceSize pixels on each side.
            tag.faceImage.setLayoutParams(new RelativeLayout.LayoutParams(faceSize, faceSize));
            tag.box.setPadding(0, topPadding, 0, bottomPadding);


            convertView.setTag(tag);
        } else {
            tag = (FaceViewHolder) convertView.getTag();
        }

        // An emoji with no character is a blank filler cell. Its image and background are cleared
        // so a recycled cell shows nothing.
        if (TextUtils.isEmpty(emoji.getCharacter())) {
            convertView.setBackgroundDrawable((Drawable) null);
            tag.faceImage.setImageDrawable((Drawable) null);
        } else {
            // The emoji is stored on the image view's tag, so code that holds only the view can
            // recover which emoji it shows. getId is used as a drawable resource id.
            tag.faceImage.setTag(emoji);
            tag.faceImage.setImageResource(emoji.getId());


        }
        return convertView;
    }

    private class FaceViewHolder {
        public RelativeLayout box;
        public ImageView faceImage;

        private FaceViewHolder() {
        }

    }

}
