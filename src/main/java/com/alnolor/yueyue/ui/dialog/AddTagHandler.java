package com.alnolor.yueyue.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.TagsInfoBean;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.ToastUtils;

import org.json.JSONObject;

class AddTagHandler extends Handler {
    final AddTagDialog dialog;

    AddTagHandler(AddTagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 135:
                DialogUtils.dismissLoading(dialog.mContext);
                HttpResult result = (HttpResult) msg.obj;
                if (result.code == 1) {
                    if (result.data.equals("-1")) {
                        ToastUtils.show(dialog.mContext, "添加失败：标签已经存在");
                    } else {
                        try {
                            JSONObject json = new JSONObject(result.data);
                            TagsInfoBean bean = new TagsInfoBean();
                            bean.tid = json.optString("tid");
                            bean.name = json.optString("title");
                            bean.clickNum = json.optInt("bind");
                            bean.isClicked = json.optInt("oper");
                            ToastUtils.show(dialog.mContext, "添加成功");
                            if (dialog.callBack != null) {
                                dialog.callBack.onCallBack(R.id.add_tag_dialog, bean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    dialog.dismiss();
                } else if (result.code == -2) {
                    ToastUtils.show(dialog.mContext, "添加失败：包含敏感词！");
                } else {
                    ToastUtils.show(dialog.mContext, "添加失败");
                }
                break;
        }
    }
}
