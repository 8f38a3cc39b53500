/*
 * Handles a button chosen in the detail screen's top-right menu dialog. Only the
 * item_dialog_top_right_btn event is acted on, and its object is the string resource id of the
 * chosen label. Report opens a ReportDialog of type 4 for this post and its author. Delete asks
 * for confirmation through BrokeDetailDeleteConfirmCallback. Edit opens CreateBrokeTheNewsActivity
 * with the post, and share calls fragment.shareBroke.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import android.content.Intent;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.broke.CreateBrokeTheNewsActivity;
import com.alnolor.yueyue.ui.dialog.ReportDialog;
import com.alnolor.yueyue.utils.DialogUtils;

class BrokeDetailMenuCallback implements DialogUtils.DialogListener {
    final BrokeNewsDetailFragment fragment;

    BrokeDetailMenuCallback(BrokeNewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallBack(int i, Object o) {

        switch (i) {
            case R.id.item_dialog_top_right_btn:
                /**
                 * 如果点击了上面的按钮（编辑，删除，举报，分享）中的其中一个按钮，则执行这个方法
                 */
                switch ((int) o) {//值为点击的按钮的文字资源id
                    case R.string.str_report://点击了举报按钮
                        // 举报弹窗
                        new ReportDialog(fragment.context, R.style.dialog)
                                .setReportType(4)
                                .setBrokeId(fragment.brokeNews.getBro_id())
                                .setReportUid(fragment.brokeNews.getSend_info().getRuid()).show();
                        break;
                    case R.string.str_del://点击了删除按钮
                        // 确认删除吗
                        DialogUtils.showConfirmDialog(fragment.context, "删除", "确定删除该条爆料？", new BrokeDetailDeleteConfirmCallback(this));
                        break;
                    case R.string.str_edit:// 点击了编辑按钮

                        // 跳到编辑页面之前要把文章内容传递给编辑页面
                        Intent intent = new Intent(fragment.context, CreateBrokeTheNewsActivity.class);
                        // The whole brokeNews bean goes in the "ext" extra so the edit screen can
                        // fill itself in; putExtra needs the bean to be Serializable or
                        // Parcelable.
                        intent.putExtra("ext", fragment.brokeNews);
                        fragment.startActivity(intent);
                        break;
                    case R.string.str_share:// 点击了分享按钮

                        // 分享
                        fragment.shareBroke();
                        break;
                }
                break;
        }
    }
}
