package com.alnolor.yueyue.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.AdInfoBean;

/**
 * 弹出的广告：点图片看广告，点关闭按钮关掉
 */
public class AdverDialog extends Dialog {

    private AdInfoBean adInfo = new AdInfoBean();
    private View.OnClickListener adClickListener;

    public AdverDialog(Context context, int theme) {
        super(context, theme);
    }

    public AdverDialog setAdInfo(AdInfoBean adInfo) {
        this.adInfo = adInfo;
        return this;
    }

    public AdverDialog setAdClickListener(View.OnClickListener adClickListener) {
        this.adClickListener = adClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_adver_layout);
        ImageView adImage = (ImageView) findViewById(R.id.dialog_adver_img);
        HttpManager.getInstance().loadImage(getContext(), adInfo.pic_url, adImage, R.drawable.pic_default_square,
                R.drawable.pic_default_square);
        adImage.setOnClickListener(listener);
        findViewById(R.id.dialog_adver_closebox).setOnClickListener(listener);
    }

    private final View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (adClickListener != null) {
                adClickListener.onClick(v);
            }
        }
    };
}
