package com.alnolor.yueyue.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.ui.adapter.ReportReasonAdapter;
import com.alnolor.yueyue.utils.ToastUtils;

/**
 * 举报对话框：选择举报理由后提交举报（类型 4 为爆料，5 为爆料的评论）
 */
public class ReportDialog extends Dialog {

    private final Context mContext;

    private int reportType;
    private String reportUid = "";
    private String commentId = "";
    private String brokeId = "";

    public ReportDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public ReportDialog setReportType(int reportType) {
        this.reportType = reportType;
        return this;
    }

    public ReportDialog setReportUid(String reportUid) {
        this.reportUid = reportUid;
        return this;
    }

    public ReportDialog setCommentId(String commentId) {
        this.commentId = commentId;
        return this;
    }

    public ReportDialog setBrokeId(String brokeId) {
        this.brokeId = brokeId;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report);

        final String[] reasons = mContext.getResources().getStringArray(R.array.broke_report_reasons);
        ReportReasonAdapter adapter = new ReportReasonAdapter(mContext);
        adapter.setItems(reasons);
        ListView listView = (ListView) findViewById(R.id.dialog_report_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ApiRequests.reportBroke(handler, mContext, reportType, brokeId, commentId, reportUid, reasons[position]);
                dismiss();
            }
        });
    }

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null) {
                ToastUtils.show(mContext, "举报成功，我们会尽快处理");
            } else {
                ToastUtils.show(mContext, "举报失败，请稍后再试");
            }
        }
    };
}
