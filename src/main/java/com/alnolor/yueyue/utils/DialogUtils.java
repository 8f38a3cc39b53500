package com.alnolor.yueyue.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.WeakHashMap;

/**
 * 加载中、确认、提示对话框
 */
public class DialogUtils {

    /**
     * 对话框结果回调，type 为 "0" 表示确认，"1" 表示取消
     */
    public interface DialogCallback {
        void onCallBack(String type, String dataStr, String grade);
    }

    /**
     * 对话框选择回调
     */
    public interface DialogListener {
        void onCallBack(int which, Object data);
    }

    private static final WeakHashMap<Context, ProgressDialog> loadings = new WeakHashMap<>();

    /**
     * 显示加载中
     */
    public static void showLoading(Context context, String message) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        ProgressDialog dialog = loadings.get(context);
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
            loadings.put(context, dialog);
        }
        dialog.setMessage(message);
        dialog.show();
    }

    public static void dismissLoading(Context context) {
        ProgressDialog dialog = loadings.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 确认对话框：取消、确定
     */
    public static void showConfirmDialog(Context context, String title, String message, DialogCallback callback) {
        showChoiceDialog(context, title, message, "取消", "确定", callback);
    }

    /**
     * 提示对话框：一个按钮
     */
    public static void showMessageDialog(Context context, String title, String message, String button,
                                         boolean cancelable, final DialogCallback callback) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onCallBack("0", "", "");
                        }
                    }
                }).show();
    }

    /**
     * 两个按钮的对话框：左边取消，右边确认
     */
    public static void showChoiceDialog(Context context, String title, String message, String cancel, String confirm,
                                        final DialogCallback callback) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onCallBack("1", "", "");
                        }
                    }
                })
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onCallBack("0", "", "");
                        }
                    }
                }).show();
    }

    // ---- 以下为各模块所用的方法 ----

    // ---- 约会 ----

    /**
     * 金币不足，确认后去充值
     */
    public static void showCoinsNotEnoughDialog(final Context context) {
        showChoiceDialog(context, "金币不足", "您的金币不足，是否去充值？", "取消", "充值", new DialogCallback() {
            @Override
            public void onCallBack(String type, String dataStr, String grade) {
                if ("0".equals(type)) {
                    context.startActivity(new Intent().setClassName(context, "com.alnolor.yueyue.ui.activity.date.TopUpActivity"));
                }
            }
        });
    }
}
