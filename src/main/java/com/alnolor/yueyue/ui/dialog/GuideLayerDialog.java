/*
 * Shows a full-screen guide overlay whose starting stage is the constructor's type, and advances
 * or closes it on each tap. Stage 0 shows the step-one button in the box, and a tap moves to stage
 * 1, which shows the step-two box. A tap in stage 1 opens CreateBrokeTheNewsActivity and closes
 * the dialog. Stage 2 shows a single image and closes on tap. The mutable type field is shared by
 * initViews, which picks the first views, and doListener, which moves between stages. Every
 * dismissal stores 1 under "broke_guide_step0".
 */
package com.alnolor.yueyue.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.ui.activity.broke.CreateBrokeTheNewsActivity;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

/***
 * 导航层 Dialog
 */
public class GuideLayerDialog extends Dialog {

    private final Context mContext;

    private FrameLayout dialog_guide_layer_box;
    private ImageView dialog_guide_layer;

    private LinearLayout dialog_guide_layer_step2_box;
    private ImageView dialog_guide_layer_step1_btn;
    private ImageView dialog_guide_layer_step2_btn;

    /**
     * Current guide stage; doListener changes it from 0 to 1. Any value other than 0, 1 or 2
     * leaves every view hidden, so no tap reaches doListener.
     */
    private int type;
    private DialogUtils.DialogCallback callBack;

    public GuideLayerDialog(Context context, int theme, int type) {
        super(context, theme);
        this.mContext = context;
        this.type = type;
    }

    public GuideLayerDialog setCallBack(DialogUtils.DialogCallback callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_layer);

        //设置窗口尺寸
        Window dialogWindow = getWindow();
        // Width comes from StringUtils2's screen width and height fills the parent, so the overlay
        // covers the screen instead of the theme's default dialog size.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = StringUtils2.getScreenWidth(mContext);
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        initViews();

        // Runs on every dismissal, including back-key cancel, so the flag is saved even if the
        // user leaves at step 0.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                UserManager.saveInt("broke_guide_step0", 1);
            }
        });
    }

    private void initViews() {
        dialog_guide_layer = (ImageView) findViewById(R.id.dialog_guide_layer);
        dialog_guide_layer_box = (FrameLayout) findViewById(R.id.dialog_guide_layer_box);

        dialog_guide_layer_step1_btn = (ImageView) findViewById(R.id.dialog_guide_layer_step1_btn);

        dialog_guide_layer_step2_box = (LinearLayout) findViewById(R.id.dialog_guide_layer_step2_box);
        dialog_guide_layer_step2_btn = (ImageView) findViewById(R.id.dialog_guide_layer_step2_btn);


        // Hide everything first so that only the views turned on by the switch below are shown.
        dialog_guide_layer.setVisibility(View.GONE);
        dialog_guide_layer_box.setVisibility(View.GONE);

        dialog_guide_layer_step1_btn.setVisibility(View.GONE);
        dialog_guide_layer_step2_box.setVisibility(View.GONE);

        switch (type) {
            case 0:
                dialog_guide_layer_step1_btn.setVisibility(View.VISIBLE);
                dialog_guide_layer_box.setVisibility(View.VISIBLE);
                break;

            case 1:
                dialog_guide_layer_step2_box.setVisibility(View.VISIBLE);
                dialog_guide_layer_box.setVisibility(View.VISIBLE);
                break;

            case 2:
                // Stage 2 uses the standalone image view with its own drawable rather than the box
                // used by stages 0 and 1.
                dialog_guide_layer.setImageResource(R.drawable.guide_broke_step3);
                dialog_guide_layer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // 给按钮设置OnClickListener
        dialog_guide_layer.setOnClickListener(listener);
        dialog_guide_layer_step1_btn.setOnClickListener(listener);
        dialog_guide_layer_step2_btn.setOnClickListener(listener);

    }

    /**
     * 监听Listener
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_guide_layer_step1_btn:
                case R.id.dialog_guide_layer_step2_btn:
                case R.id.dialog_guide_layer:
                    doListener();
                    break;
            }
        }
    };

    /**
     * Example from type 0: the first tap sets type to 1 and swaps the step-one button for the
     * step-two box. The second tap starts the activity and dismisses, which triggers the saved
     * flag. Stage 2 dismisses on its first tap.
     */
    final void doListener() {
        if (type == 0) {
            type = 1;
            dialog_guide_layer_step1_btn.setVisibility(View.GONE);
            dialog_guide_layer_step2_box.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            // 跳转页
            Intent intent = new Intent(mContext, CreateBrokeTheNewsActivity.class);
            mContext.startActivity(intent);
            dismiss();
        } else if (type == 2) {
            dismiss();
        }

    }
}
