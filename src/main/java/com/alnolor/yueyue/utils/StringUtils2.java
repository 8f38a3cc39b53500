package com.alnolor.yueyue.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.managers.location.LocationInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串、数字、屏幕、键盘、广播等常用工具
 */
public class StringUtils2 {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0 || "null".equals(str.toString());
    }

    /**
     * 只含空白也算空
     */
    public static boolean isBlank(String str) {
        return isEmpty(str) || str.trim().length() == 0;
    }

    /**
     * 不是纯数字
     */
    public static boolean isNotNumeric(String str) {
        return isEmpty(str) || !str.matches("\\d+");
    }

    public static int toInt(String str) {
        try {
            return isEmpty(str) ? 0 : Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long toLong(String str) {
        try {
            return isEmpty(str) ? 0 : Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float toFloat(String str) {
        try {
            return isEmpty(str) ? 0 : Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double parseDouble(String str) {
        try {
            return isEmpty(str) ? 0 : Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String longToString(long value) {
        return String.valueOf(value);
    }

    /**
     * 是否当前登录用户
     */
    public static boolean isSelf(String uid) {
        return SessionCache.currentUser != null && toLong(uid) == SessionCache.currentUser.uid;
    }

    /**
     * "yyyy-MM-dd HH:mm" 格式的时间转成秒级时间戳
     */
    public static long toTimestamp(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 从链接参数中取值，如 ?uid=123
     */
    private static String getUrlParam(String url, String name) {
        if (isEmpty(url)) {
            return "";
        }
        Matcher m = Pattern.compile("[?&]" + name + "=([^&#]*)").matcher(url);
        return m.find() ? m.group(1) : "";
    }

    public static long getUidFromUrl(String url) {
        return toLong(getUrlParam(url, "uid"));
    }

    public static String getRefundIdFromUrl(String url) {
        return getUrlParam(url, "id");
    }

    public static long getBrokeIdFromUrl(String url) {
        return toLong(getUrlParam(url, "bro_id"));
    }

    /**
     * 两点间距离（公里），与当前位置比较
     */
    public static double getDistance(double lng, double lat) {
        LocationInfo location = UserManager.getLocation();
        double radLat1 = Math.toRadians(parseDouble(location.getLatitudeText()));
        double radLat2 = Math.toRadians(lat);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(parseDouble(location.getLongitudeText())) - Math.toRadians(lng);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * 6378.137;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static long getFileSize(File file) {
        return file.exists() ? file.length() : 0;
    }

    public static String getAppVersion() {
        Context context = J_Application.instance;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 发出应用内广播
     */
    public static void broadcast(Intent intent) {
        J_Application.instance.sendBroadcast(intent);
    }

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void contactByPhone(String phone, Context context) {
        callPhone(context, phone);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyToFile(InputStream in, String path) throws IOException {
        OutputStream out = new FileOutputStream(path);
        try {
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            out.close();
            in.close();
        }
    }

    /**
     * 按目标宽高缩小解码图片
     */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * 清除登录用户的本地数据
     */
    public static void clearUserData() {
        UserManager.clearUser();
        SessionCache.currentUser = null;
        DatabaseHolder.closeDatabase();
    }

    public static boolean isLoggedIn(Context context) {
        return SessionCache.currentUser != null && SessionCache.currentUser.uid > 0;
    }

    // ---- 以下为各模块所用的方法 ----

    /**
     * 获取验证码按钮倒计时：按钮不可点，倒数结束后恢复
     */
    public static void startCountDown(int seconds, String tip, Button button, Handler handler) {
        button.setEnabled(false);
        handler.post(new CountDownRunnable(seconds, tip, button, handler));
    }

    /**
     * 生成二维码放进 imageView；有头像时把头像画在中间（二维码用高容错级别）
     */
    public static void createQRCode(String avatarUrl, String url, final ImageView imageView) {
        final int size = 500;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        final Bitmap qrCode;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            qrCode = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            qrCode.setPixels(pixels, 0, size, 0, 0, size, size);
        } catch (WriterException e) {
            LogUtils.logException(e);
            return;
        }
        imageView.setImageBitmap(qrCode);
        if (isEmpty(avatarUrl)) {
            return;
        }
        Glide.with(imageView.getContext()).load(HttpManager.fullUrl(avatarUrl)).asBitmap()
                .into(new SimpleTarget<Bitmap>(size / 5, size / 5) {
                    @Override
                    public void onResourceReady(Bitmap avatar, GlideAnimation<? super Bitmap> animation) {
                        Bitmap combined = qrCode.copy(Bitmap.Config.ARGB_8888, true);
                        Canvas canvas = new Canvas(combined);
                        canvas.drawBitmap(avatar, (size - avatar.getWidth()) / 2f, (size - avatar.getHeight()) / 2f, null);
                        imageView.setImageBitmap(combined);
                    }
                });
    }

    /**
     * 表情图片大小（像素）：类型 3 为大表情
     */
    public static int getFaceSize(Context context, int faceType) {
        return (int) (context.getResources().getDisplayMetrics().density * (faceType == 3 ? 40 : 30));
    }

    /**
     * 动态内容：统一换行，去掉首尾空白
     */
    public static String formatContent(String content) {
        return content == null ? "" : content.replace("\r\n", "\n").trim();
    }

    // 发现与好友

    /**
     * 发短信邀请（多个手机号以 ; 分隔）加入约约
     */
    public static void sendInvitation(String mobiles, Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobiles));
        intent.putExtra("sms_body", "我在用约约认识朋友，你也来吧：" + ShareUtils.SHARE_HOST);
        context.startActivity(intent);
    }

    /**
     * 姓名拼音的首字母（A-Z），其它为 #，用于好友列表的字母排序
     */
    public static String getSortLetter(String name) {
        String pinyin = isEmpty(name) ? "" : com.alnolor.yueyue.data.pinyin.PinyinHelper.getInstance().toPinyin(name);
        String letter = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase(Locale.ENGLISH) : "#";
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /**
     * 去掉服务器返回文本首尾的空白与 BOM
     */
    public static String clean(String text) {
        String result = text.trim();
        while (result.startsWith("\uFEFF")) {
            result = result.substring(1).trim();
        }
        return result;
    }

    /**
     * 视图展开或收起后的回调（箭头等跟着变）
     */
    public interface SortChangeListener {
        void onVisibilityChanged(int visibility, int viewId);
    }

    /**
     * 以动画展开视图
     */
    public static void expandView(View view, SortChangeListener listener) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ExpandAnimation animation = new ExpandAnimation(view, targetHeight, listener);
        animation.setDuration(200);
        view.startAnimation(animation);
    }

    /**
     * 以动画展开或收起视图
     */
    public static void toggleView(View view, SortChangeListener listener) {
        if (view.getVisibility() == View.VISIBLE) {
            CollapseAnimation animation = new CollapseAnimation(view, listener, view.getMeasuredHeight());
            animation.setDuration(200);
            view.startAnimation(animation);
        } else {
            expandView(view, listener);
        }
    }

    // 消息与聊天

    /**
     * 主界面是否在运行
     */
    public static boolean isMainBoxRunning(Context context) {
        return SessionCache.activities.containsKey("MainBoxActivity");
    }

    /**
     * 会话列表中显示的消息内容：多行合为一行
     */
    public static String parseContent(String content) {
        return content == null ? "" : content.replaceAll("\\s*\n\\s*", " ");
    }

    /**
     * 从图片地址中取出宽高（地址中形如 200x150），取不到为 0
     */
    public static int[] parseImageSize(String url) {
        int[] size = new int[2];
        if (!isEmpty(url)) {
            Matcher matcher = Pattern.compile("(\\d+)x(\\d+)").matcher(url);
            while (matcher.find()) {
                size[0] = toInt(matcher.group(1));
                size[1] = toInt(matcher.group(2));
            }
        }
        return size;
    }

    /**
     * 规范用户id：不是正数时为空
     */
    public static String formatUid(String uid) {
        long id = toLong(uid);
        return id > 0 ? String.valueOf(id) : "";
    }

    // 爆料：标签排版

    /**
     * 把标签视图按屏幕宽度折行排进纵向的 container，每行一个横向 LinearLayout
     *
     * @param margin 行两侧共留出的宽度
     * @param clear  是否先清空 container 原有的视图
     */
    public static void layoutViews(android.widget.LinearLayout container, View[] views, Context context, int margin, boolean clear) {
        if (clear) {
            container.removeAllViews();
        }
        int maxWidth = getScreenWidth(context) - margin;
        android.widget.LinearLayout row = null;
        int rowWidth = 0;
        for (View view : views) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = view.getMeasuredWidth();
            if (row == null || (rowWidth + width > maxWidth && row.getChildCount() > 0)) {
                row = new android.widget.LinearLayout(context);
                row.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                container.addView(row);
                rowWidth = 0;
            }
            row.addView(view);
            rowWidth += width;
        }
    }

    // 发现：猜你喜欢

    /**
     * 在容器里逐个显示用户的标签
     */
    public static void addTags(Context context, android.widget.LinearLayout tagsBox, java.util.ArrayList<com.alnolor.yueyue.data.beans.TagsInfoBean> tags) {
        tagsBox.removeAllViews();
        for (com.alnolor.yueyue.data.beans.TagsInfoBean tag : tags) {
            android.widget.TextView tagView = new android.widget.TextView(context);
            tagView.setText(tag.name);
            tagView.setPadding(8, 4, 8, 4);
            tagsBox.addView(tagView);
        }
        tagsBox.setVisibility(tags.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // 群组与推送

    /**
     * 用成员头像（最多 4 个，田字格）拼成群头像，保存为图片文件，返回路径，失败为空串；要下载头像，在后台线程调用
     */
    public static String createGroupAvatar(java.util.ArrayList<String> avatars, Context context) {
        int size = 200;
        int cell = size / 2;
        Bitmap groupAvatar = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(groupAvatar);
        canvas.drawColor(Color.LTGRAY);
        for (int i = 0; i < avatars.size() && i < 4; i++) {
            Bitmap avatar = null;
            if (!isEmpty(avatars.get(i))) {
                try (InputStream in = new java.net.URL(HttpManager.fullUrl(avatars.get(i))).openStream()) {
                    avatar = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    LogUtils.logException(e);
                }
            }
            if (avatar != null) {
                int left = i % 2 * cell;
                int top = i / 2 * cell;
                canvas.drawBitmap(avatar, null, new android.graphics.Rect(left, top, left + cell, top + cell), null);
            }
        }
        File file = new File(context.getCacheDir(), "group_avatar_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            groupAvatar.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.logException(e);
            return "";
        }
    }

    /**
     * 通知打开的界面是否要新开任务：应用没有界面在前台时
     */
    public static boolean isNewTaskRequired() {
        return J_Application.currentActivity == null;
    }

    /**
     * 推送的文本消息是否提示：已登录且开启了消息提醒
     */
    public static boolean canShowMessage() {
        return SessionCache.currentUser != null && MsgRemindPrefs.isRemindEnabled();
    }
}
