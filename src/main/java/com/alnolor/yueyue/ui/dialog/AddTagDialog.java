package com.alnolor.yueyue.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.DialogUtils;

import java.util.List;

/**
 * 给用户贴标签：列出推荐标签（已有的除外），点选后提交；成功时回调 R.id.add_tag_dialog 和新标签
 */
public class AddTagDialog extends Dialog {

    final Context mContext;
    final String uid;
    private final List<TagsInfoBean> selectedTags;
    private final List<TagsInfoBean> tags;
    DialogUtils.DialogListener callBack;

    private final Handler handler = new AddTagHandler(this);

    public AddTagDialog(Context context, int theme, String uid, List<TagsInfoBean> selectedTags, List<TagsInfoBean> tags) {
        super(context, theme);
        this.mContext = context;
        this.uid = uid;
        this.selectedTags = selectedTags;
        this.tags = tags;
    }

    public AddTagDialog setCallBack(DialogUtils.DialogListener callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_tag);

        LinearLayout tagBox = (LinearLayout) findViewById(R.id.add_tag_box);
        for (final TagsInfoBean tag : selectedTags) {
            if (hasTag(tag.name)) {
                continue;
            }
            TextView tagView = (TextView) View.inflate(mContext, R.layout.item_tag, null);
            tagView.setText(tag.name);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showLoading(mContext, "加载中...");
                    ApiRequests.requestAddTag(mContext, uid, tag.name, handler);
                }
            });
            tagBox.addView(tagView);
        }
        findViewById(R.id.add_tag_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private boolean hasTag(String name) {
        for (TagsInfoBean tag : tags) {
            if (tag.name.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
