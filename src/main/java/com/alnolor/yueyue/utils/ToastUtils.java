/*
 * Shows toasts built from custom layouts. showToastAtGravity (also reached through show) and
 * showInfluenceToast share one static Toast: each call cancels the previous one and creates a new
 * Toast on the application context, so only the newest of these is on screen. showSuccessToast
 * builds its own local Toast and neither reads nor cancels the shared one.
 */
package com.alnolor.yueyue.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;

public class ToastUtils
{
    /**
     * Holds the last toast shown by showToastAtGravity or showInfluenceToast, so the next call can
     * cancel it.
     */
    private static Toast toast = null;

    public static void show(Context context , String text){
        showToastAtGravity(context, text, 0);
    }

    /**
     * 显示自定义Toast  0:默认 底部     1:中部显示   2:顶部
     * @param context
     * @param text
     * @param position 0:底部     1:中部显示   2:顶部
     */
    public static void showToastAtGravity(Context context,String text,int position){
        // Empty text and the not-logged-in error code are dropped without any output, so that code
        // is never shown to the user.
        if(StringUtils2.isEmpty(text)||text.equals("CMI_AJAX_ERR_NOT_LOGIN")){return;}

        if(null==context){
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View vToast = inflater.inflate(R.layout.toast_layout,null);
        TextView tvForToast = (TextView) vToast.findViewById(R.id.tvForToast);
        tvForToast.setText(text);
        if(null!=toast){
            toast.cancel();
        }
        toast = new Toast(context.getApplicationContext());//使用新的Toast
        toast.setDuration(Toast.LENGTH_SHORT);

        // Screens 480 pixels wide or less get a bottom offset of 165; wider screens get 250.
        int screenWidth= StringUtils2.getScreenWidth(context);

        // Positions other than 0 to 2 leave the gravity unset, so the toast keeps the system
        // default placement.
        switch (position){
            case 0:
                if(screenWidth<=480){
                    toast.setGravity(Gravity.BOTTOM, 0, 165);
                }else{
                    toast.setGravity(Gravity.BOTTOM, 0, 250);
                }
                break;
            case 1:
                toast.setGravity(Gravity.CENTER, 0, 100);
                break;
            case 2:
                toast.setGravity(Gravity.TOP, 0, 100);
                break;
            default:
                break;
        }

        toast.setView(vToast);
        toast.show();
    }

    public static void showSuccessToast(String text, boolean outSide) {
        LayoutInflater inflater = (LayoutInflater)J_Application.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vToast = inflater.inflate(R.layout.toast_center_layout,null);
        // Minimum width and height both equal 40% of the screen width, giving at least a square;
        // e.g. a 1080-wide screen gives 432.
        float defaultWidth = StringUtils2.getScreenWidth(J_Application.instance) * 0.4f;
        vToast.setMinimumWidth((int) defaultWidth);
        vToast.setMinimumHeight((int) defaultWidth);
        ImageView ivConner = (ImageView) vToast.findViewById(R.id.toast_status_iv);
        RelativeLayout rlToastBox = (RelativeLayout) vToast.findViewById(R.id.toast_center_box);
        ivConner.setImageResource(R.drawable.icon_ok);
        TextView tvInfo = (TextView) vToast.findViewById(R.id.toast_status_info);
        tvInfo.setText(text);
        // Draws the box at 80% opacity.
        rlToastBox.setAlpha(0.8f);
        // This local Toast leaves the shared static field untouched, so later calls cannot cancel
        // it.
        Toast toast = new Toast(J_Application.instance);
        toast.setView(vToast);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
       toast.show();
    }

    /**
     * 显示影响Toast
     * @param context
     * @param text
     */
    public static void showInfluenceToast(Context context,String text){
        // Uses the same text filter as showToastAtGravity; the context is not null-checked here.
        if(StringUtils2.isEmpty(text)||text.equals("CMI_AJAX_ERR_NOT_LOGIN")){return;}
        LayoutInflater inflater = LayoutInflater.from(context);
        View vInfluence = inflater.inflate(R.layout.toast_influence_layout,null);
        TextView tvInfluence = (TextView) vInfluence.findViewById(R.id.toast_influence_tv);
        tvInfluence.setText(text);

        // Cancels whichever toast showToastAtGravity or an earlier call left in the shared field.
        if(null!=toast){
            toast.cancel();
        }
        toast = new Toast(context.getApplicationContext());//使用新的Toast
        toast.setDuration(Toast.LENGTH_SHORT);
        int screenWidth=StringUtils2.getScreenWidth(context);
        // Uses the same bottom offsets as position 0 in showToastAtGravity.
        if(screenWidth<=480){
            toast.setGravity(Gravity.BOTTOM,0, 165);
        }else{
            toast.setGravity(Gravity.BOTTOM, 0, 250);
        }
        toast.setView(vInfluence);
        toast.show();
    }
}
