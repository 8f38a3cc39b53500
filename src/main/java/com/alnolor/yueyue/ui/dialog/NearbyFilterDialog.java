/*
 * Bottom-sheet dialog for choosing a sex and a distance filter for a nearby search, writing each
 * choice both into a NearbySearchInfoBean and into preferences through UserManager. initViews runs
 * from onCreate after the layout is set. It restores the last checked radio ids from preferences,
 * or falls back to defaults, and the two set...RadioCheck methods turn a view id into both the
 * checked button and the bean field. Each click re-runs them and saves the id and the value. Ok
 * and Cancel pass the bean to the callback with codes 0 and 1 and then dismiss.
 */
package com.alnolor.yueyue.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.NearbySearchInfoBean;
import com.alnolor.yueyue.utils.DialogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

public class NearbyFilterDialog extends Dialog {

    private Context mContext;
    DialogUtils.DialogListener callBack;
    /**
     * Replaced by setSearchInfo. Either way, initViews overwrites its sex and distance from stored
     * or default ids, so a caller's values in those two fields do not survive onCreate.
     */
    NearbySearchInfoBean searchInfo = new NearbySearchInfoBean();
    //距离、性别 专用 sp key
    public static String keySex = "nearby_filter_sex_key"; //性别key
    public static String valSex = "nearby_filter_sex_value";//值
    public static String keyDistance = "nearby_filter_key";  // 距离key
    public static String valDistance = "nearby_filter_value";//值

    public NearbyFilterDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * Call before the dialog is shown. onCreate writes the restored selection into whichever bean
     * is set at that moment, and that same instance is later passed to the callback.
     */
    public NearbyFilterDialog setSearchInfo(NearbySearchInfoBean searchInfo) {
        this.searchInfo = searchInfo;
        return this;
    }

    public NearbyFilterDialog setCallBack(DialogUtils.DialogListener callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, or its findViewById calls would find nothing.
        setContentView(R.layout.dialog_nearby_filter_layout);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full screen width, content height, pinned to the bottom with the AnimBottom window
        // animation, so the dialog behaves as a bottom sheet.
        layoutParams.width = StringUtils2.getScreenWidth(mContext);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        initViews();
    }


    private void initViews() {
        dialogNearbyCancel = (TextView) findViewById(R.id.dialogNearbyCancel);
        dialogNearbyOk = (TextView) findViewById(R.id.dialogNearbyOk);
        dialogNearbySex1 = (RadioButton) findViewById(R.id.dialogNearbySex1);
        dialogNearbySex2 = (RadioButton) findViewById(R.id.dialogNearbySex2);
        dialogNearbySex0 = (RadioButton) findViewById(R.id.dialogNearbySex0); //所有性别

        dialogNearbyLineDistance = (ImageView) findViewById(R.id.dialogNearbyLineDistance);
        dialogNearbyDistance1 = (RadioButton) findViewById(R.id.dialogNearbyDistance1);
        dialogNearbyDistance2 = (RadioButton) findViewById(R.id.dialogNearbyDistance2);
        dialogNearbyDistance3 = (RadioButton) findViewById(R.id.dialogNearbyDistance3);
        dialogNearbyDistance4 = (RadioButton) findViewById(R.id.dialogNearbyDistance4);
        dialogNearbyDistance5 = (RadioButton) findViewById(R.id.dialogNearbyDistance5);
        dialogNearbyDistance6 = (RadioButton) findViewById(R.id.dialogNearbyDistance6);
        /**
         * 单独设置RadioButton位图的大小，靠这段代码了
         */
        setRadioButtonStyle(dialogNearbySex1);
        setRadioButtonStyle(dialogNearbySex2);
        setRadioButtonStyle(dialogNearbySex0);
        setRadioButtonStyle(dialogNearbyDistance1);
        setRadioButtonStyle(dialogNearbyDistance2);
        setRadioButtonStyle(dialogNearbyDistance3);
        setRadioButtonStyle(dialogNearbyDistance4);
        setRadioButtonStyle(dialogNearbyDistance5);
        setRadioButtonStyle(dialogNearbyDistance6);

        //初始化时 默认选中性别2，距离6 = 很远
        int sexChecked = R.id.dialogNearbySex2;
        int distanceChecked = R.id.dialogNearbyDistance6;

        // Only a positive stored id replaces the default sex button.
        int localChecked = UserManager.getInt(keySex); //读取sp
        if (localChecked > 0) {
            sexChecked = localChecked;
        }

        // Distance uses a looser test than sex: any non-zero stored id wins. An id that matches
        // none of the distance cases leaves every distance button unchecked and the bar at width
        // 0.
        int saveSelectedId = UserManager.getInt(keyDistance);
        if (saveSelectedId != 0) {
            distanceChecked = saveSelectedId;
        }
        // These calls also write sex and distance into searchInfo, so the bean matches the buttons
        // before any click.
        setSexRadioCheck(sexChecked);
        setDistanceRadioCheck(distanceChecked);


        // All clicks share one listener, which dispatches on the view id.
        dialogNearbyOk.setOnClickListener(listener);
        dialogNearbyCancel.setOnClickListener(listener);
        dialogNearbySex1.setOnClickListener(listener);
        dialogNearbySex2.setOnClickListener(listener);
        dialogNearbySex0.setOnClickListener(listener);
        dialogNearbyDistance2.setOnClickListener(listener);
        dialogNearbyDistance3.setOnClickListener(listener);
        dialogNearbyDistance4.setOnClickListener(listener);
        dialogNearbyDistance5.setOnClickListener(listener);
        dialogNearbyDistance6.setOnClickListener(listener);


    }

    /**
     * 设置RadioButton 文字上方图标大小
     */
    private void setRadioButtonStyle(RadioButton rb) {
        // Index 1 of getCompoundDrawables is the top drawable, so each button passed in must have
        // one set in the layout.
        Drawable topDrawable = rb.getCompoundDrawables()[1];

        int length = mContext.getResources().getDimensionPixelOffset(R.dimen.x35);
        // setCompoundDrawables uses the bounds as given, unlike the WithIntrinsicBounds variant.
        // This squares the icon to the x35 dimension and keeps the left, right and bottom
        // drawables unchanged.
        topDrawable.setBounds(0, 0, length, length);
        rb.setCompoundDrawables(rb.getCompoundDrawables()[0],
                topDrawable,
                rb.getCompoundDrawables()[2],
                rb.getCompoundDrawables()[3]);

    }

    /**
     * 单独设置性别
     */
    private TextView dialogNearbyCancel;
    private TextView dialogNearbyOk;
    private RadioButton dialogNearbySex1;
    private RadioButton dialogNearbySex2;
    private RadioButton dialogNearbySex0;  // 所有性别

    /**
     * All three buttons are cleared first so that exactly one ends up checked. An id outside the
     * three cases leaves none checked and searchInfo.sex unchanged. Mapping: Sex1 gives 1, Sex2
     * gives 2, Sex0 gives 0.
     */
    final void setSexRadioCheck(int id) {
        dialogNearbySex1.setChecked(false);
        dialogNearbySex2.setChecked(false);
        dialogNearbySex0.setChecked(false);
        switch (id) {
            case R.id.dialogNearbySex1:
                dialogNearbySex1.setChecked(true);
                searchInfo.sex = 1;
                break;
            case R.id.dialogNearbySex2:
                dialogNearbySex2.setChecked(true);
                searchInfo.sex = 2;
                break;
            case R.id.dialogNearbySex0:
                dialogNearbySex0.setChecked(true);
                searchInfo.sex = 0;
                break;

        }
    }

    /**
     * 单独设置距离
     */
    private ImageView dialogNearbyLineDistance;
    private RadioButton dialogNearbyDistance1;
    private RadioButton dialogNearbyDistance2;
    private RadioButton dialogNearbyDistance3;
    private RadioButton dialogNearbyDistance4;
    private RadioButton dialogNearbyDistance5;
    private RadioButton dialogNearbyDistance6;

    /**
     * Checks one distance button, sets searchInfo.distance and stretches the bar image to show the
     * reach. The width is n times the x110 dimension, with n running from 1 for Distance2 to 5 for
     * Distance6. For example, if x110 resolves to 110 px, Distance4 gives 330 px and distance 20.
     * Distance6 sets -1.
     */
    final void setDistanceRadioCheck(int checkedId) {
        dialogNearbyDistance2.setChecked(false);
        dialogNearbyDistance3.setChecked(false);
        dialogNearbyDistance4.setChecked(false);
        dialogNearbyDistance5.setChecked(false);
        dialogNearbyDistance6.setChecked(false);
        FrameLayout.LayoutParams params1;
        int rbHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.y6);
        int rbWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.x110);

        switch (checkedId) {
            case R.id.dialogNearbyDistance2:
                rbWidth = 1 * rbWidth;
                dialogNearbyDistance2.setChecked(true);
                searchInfo.distance = 5;
                break;
            case R.id.dialogNearbyDistance3:
                rbWidth = 2 * rbWidth;
                dialogNearbyDistance3.setChecked(true);
                searchInfo.distance = 10;
                break;
            case R.id.dialogNearbyDistance4:
                rbWidth = 3 * rbWidth;
                dialogNearbyDistance4.setChecked(true);
                searchInfo.distance = 20;
                break;
            case R.id.dialogNearbyDistance5:
                rbWidth = 4 * rbWidth;
                dialogNearbyDistance5.setChecked(true);
                searchInfo.distance = 50;
                break;
            case R.id.dialogNearbyDistance6:
                rbWidth = 5 * rbWidth;
                dialogNearbyDistance6.setChecked(true);
                searchInfo.distance = -1;
                break;
            default:
                // For an unknown id the bar gets zero width and searchInfo.distance keeps its
                // previous value.
                rbWidth = 0;
                break;
        }
        // Each call replaces the bar's params with a new FrameLayout.LayoutParams, so its parent
        // has to be a FrameLayout for them to apply. Both margins come from x15.
        params1 = new FrameLayout.LayoutParams(rbWidth, rbHeight);

        params1.leftMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.x15);
        params1.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.x15);

        dialogNearbyLineDistance.setLayoutParams(params1);

    }

    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.dialogNearbySex1:
                case R.id.dialogNearbySex2:
                case R.id.dialogNearbySex0:
                    // The check runs before saving so that searchInfo.sex already holds the value
                    // written under valSex.
                    setSexRadioCheck(v.getId());
                    UserManager.saveInt(keySex, v.getId());
                    UserManager.saveInt(valSex, searchInfo.sex);
                    break;
                case R.id.dialogNearbyDistance2:
                case R.id.dialogNearbyDistance3:
                case R.id.dialogNearbyDistance4:
                case R.id.dialogNearbyDistance5:
                case R.id.dialogNearbyDistance6:
                    setDistanceRadioCheck(v.getId());
                    UserManager.saveInt(keyDistance, v.getId());
                    UserManager.saveInt(valDistance, searchInfo.distance);
                    break;
                // Cancel reports code 1 but passes the same searchInfo, which already carries, and
                // has already saved, any choices made while the dialog was open.
                case R.id.dialogNearbyCancel:
                    callBack.onCallBack(1, searchInfo);
                    dismiss();
                    break;
                case R.id.dialogNearbyOk:
                    callBack.onCallBack(0, searchInfo);
                    dismiss();
                    break;
            }
        }
    };

}
