package com.alnolor.yueyue.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.SharePlatformInfoBean;
import com.alnolor.yueyue.managers.ShareManager;
import com.alnolor.yueyue.managers.share.ShareContent;
import com.alnolor.yueyue.ui.adapter.SharePlatformAdapter;

import java.util.ArrayList;

/**
 * 分享对话框：选择平台后分享
 */
public class SharePopDialog extends Dialog {

    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME};
    private static final String[] PLATFORM_NAMES = {"微信好友", "朋友圈", "QQ", "新浪微博"};

    private final Context mContext;
    private String title = "";
    private ShareContent params;
    private PlatformActionListener callBack;

    public SharePopDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public SharePopDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    public SharePopDialog setParams(ShareContent params) {
        this.params = params;
        return this;
    }

    public SharePopDialog setCallBack(PlatformActionListener callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_pop);
        ((TextView) findViewById(R.id.share_pop_title)).setText(title);
        ArrayList<SharePlatformInfoBean> items = new ArrayList<>();
        for (String name : PLATFORM_NAMES) {
            SharePlatformInfoBean bean = new SharePlatformInfoBean();
            bean.name = name;
            bean.platformIcon = R.drawable.app_icon;
            items.add(bean);
        }
        GridView grid = (GridView) findViewById(R.id.share_pop_grid);
        grid.setAdapter(new SharePlatformAdapter(mContext, items));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                ShareManager.getInstance().share((Activity) mContext, PLATFORMS[position], params, callBack, false);
            }
        });
        findViewById(R.id.share_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
