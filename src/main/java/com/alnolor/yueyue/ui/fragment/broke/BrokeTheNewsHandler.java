/*
 * Applies results posted to the broke editing fragment. Message 276 carries a BrokeNewsBean that
 * replaces newsBean, after which the views are refreshed. Message 278 carries a JSON array of
 * objects whose title values become the shuffled candidate list tempPaths. When isUpdate is false
 * and no tags are chosen yet, the first few candidates are moved from tempPaths into tags.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.utils.DialogUtils;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 爆料
 */
class BrokeTheNewsHandler extends Handler {
    final BrokeTheNewsFragment fragment;

    BrokeTheNewsHandler(BrokeTheNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 276:
                //填充爆料内容
                DialogUtils.dismissLoading(fragment.context);
                // The loading dialog is dismissed first, and then the received bean replaces
                // newsBean before the views are rebuilt from it.
                fragment.newsBean = (BrokeNewsBean) msg.obj;
                fragment.updateViews();
                break;
            case 278:
                //获取爆料标签
                String json = (String) msg.obj;
                try {
                    // If parsing fails here, the exception is thrown before tempPaths is cleared;
                    // any exception is only logged below.
                    JSONArray jsonArray = new JSONArray(json);
                    fragment.tempPaths.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String path = object.optString("title");
                        fragment.tempPaths.add(path);
                    }
                    Collections.shuffle(fragment.tempPaths);
                    // When isUpdate is true or tags already has entries, the existing tags are
                    // kept untouched.
                    if (!fragment.isUpdate && fragment.tags.size() <= 0) {
                        if (fragment.tempPaths.size() > 0) {
                            // The bound is recomputed on each pass from the shrinking list. For
                            // example, 5 candidates yield 3 tags with 2 left, while 3 candidates
                            // yield 2 tags with 1 left.
                            for (int i = 0; i < (fragment.tempPaths.size() >= 3 ? 3 : fragment.tempPaths.size()); i++) {
                                fragment.tags.add(fragment.tempPaths.get(0));
                                fragment.tempPaths.remove(0);
                            }
                            fragment.refreshTags();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
