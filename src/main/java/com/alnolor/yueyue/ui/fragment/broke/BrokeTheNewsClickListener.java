/*
 * Routes clicks in the fragment that edits a broke entry. The add-photo buttons start photo
 * selection, and a tapped thumbnail opens the photo viewer on the current photos. A delete button
 * drops one photo, the tag input opens the tag dialog, and a tag's close button removes that tag.
 * Several branches read the clicked view's tag as an index or as tag text, so the adapters must
 * set those tags. The state these branches share lives on the fragment: newsBean's photo list,
 * photos, tags and tempPaths.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.content.Intent;
import android.view.View;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfilePhotoViewActivity;
import com.alnolor.yueyue.ui.dialog.BrokeNewsAddTagDialog;
import com.alnolor.yueyue.utils.ClickUtils;
import com.alnolor.yueyue.utils.StringUtils2;

class BrokeTheNewsClickListener extends ClickUtils.ViewClickListener {
    final BrokeTheNewsFragment fragment;

    BrokeTheNewsClickListener(BrokeTheNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.create_broke_the_news_add_photo_large_btn:
            case R.id.add_photo_btn_add:
                fragment.selectPhoto();
                break;
            case R.id.add_photo_select_photo://查看图片
                // The view's tag holds the thumbnail index, which becomes the viewer's starting
                // index.
                int index = (Integer) v.getTag();
                Intent intent = new Intent(fragment.context, ProfilePhotoViewActivity.class);
                intent.putExtra("index", index);
                // photos is rebuilt on each tap so the viewer sees the current photo list.
                fragment.photos.clear();
                for (BrokeNewsBean.PhotoEntity photo : fragment.newsBean.getPhoto()) {
                    PhotoInfoBean photoInfoBean = new PhotoInfoBean();
                    // Photos with a pid use their pic0 URL, and the rest fall back to picPath;
                    // entries with neither are left out of photos.
                    if (!StringUtils2.isEmpty(photo.getPid())) {
                        photoInfoBean.setUrl(photo.getPic0());
                    } else {
                        if (!StringUtils2.isEmpty(photo.getPicPath())) {
                            photoInfoBean.setPicPath(photo.getPicPath());
                        } else {
                            continue;
                        }
                    }
                    fragment.photos.add(photoInfoBean);
                }
                intent.putExtra("photoInfo", fragment.photos);
                intent.putExtra("viewType", 1);
                intent.putExtra("comFromPage", 1);
                fragment.context.startActivity(intent);
                break;
            case R.id.add_photo_btn_del:
                index = (Integer) v.getTag();
                // index is an int here, so List.remove(int) drops the photo by position, not by
                // object.
                fragment.newsBean.getPhoto().remove(index);
                // Once the last photo is removed, the large add button replaces the photo grid.
                if (fragment.newsBean.getPhoto().size() <= 0) {
                    fragment.addPhotoButton.setVisibility(View.VISIBLE);
                    fragment.photoGrid.setVisibility(View.GONE);
                }
                fragment.photoAdapter.notifyDataSetChanged();
                break;
            case R.id.item_tag_name:
                int _index = (Integer) v.getTag();
                /**
                 * -100 是爆料标签输入框
                 */
                if (_index == -100) {
                    // Passes both the candidate tags and the already chosen tags to the dialog.
                    BrokeNewsAddTagDialog dialog = BrokeNewsAddTagDialog.newInstance(fragment.tempPaths, fragment.tags);
                    dialog.show(fragment.getChildFragmentManager(), dialog.getClass().getSimpleName());
                }
                break;
            case R.id.item_tag_close:
                // The close button's tag holds the tag text, which is removed from tags by value
                // before the tags are redrawn.
                String tag = (String) v.getTag();
                fragment.tags.remove(tag);
                fragment.refreshTags();
                break;
        }
    }
}
