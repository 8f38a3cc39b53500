/*
 * Backs an image picker. toggleSelection adds or removes a path in the caller's list after
 * checking a count limit and that both sides exceed 100 and are at most 5000 pixels.
 * playScaleAnimation gives a short bounce. compressAndPost downsamples each selected file,
 * corrects its rotation, saves it through the store and swaps the list entry for the saved path,
 * then posts the whole list on the default EventBus. Lists are changed in place, so callers see
 * the new contents.
 */
package com.alnolor.yueyue.chat.presenter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.alnolor.j_libs.managers.ManagerRegistry;
import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.date.view.ImageSelectView;
import com.alnolor.yueyue.managers.event.EventMessage;
import com.alnolor.yueyue.utils.ImageUtils;
import com.alnolor.yueyue.utils.SampleSizeUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ImageSelectPresenter {

    public ImageSelectView view;
    public Context context;

    public ImageSelectPresenter(ImageSelectView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * 选图逻辑处理
     *
     * @param path        图片路径
     * @param checkedList 已选图片列表
     * @return 是否选中
     */
    public boolean toggleSelection(String path, ArrayList<String> checkedList, int maxFiles) {
        int max = maxFiles;
        // At the limit only a new path is refused; an already selected path can still be toggled
        // off. This early return is always false because the path is absent, and
        // onSelectionChanged is not called.
        if (checkedList.size() >= max && checkedList.indexOf(path) == -1) {
            ToastUtils.show(context, "最多可以选择" + max + "张");
            return checkedList.indexOf(path) != -1;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;// 若该设置为true,则此次解析不去解析到内存中
        BitmapFactory.decodeFile(path, options);
        // Only the header was read, so these sizes come without loading pixels. Both sides must
        // exceed 100: for example, 120x80 is rejected. A file that cannot be decoded reports -1
        // and also lands in the too-small branch.
        if (options.outHeight > 100 && options.outWidth > 100) {
            //不能大于5000像素
            if (options.outHeight <= 5000 && options.outWidth <= 5000) {
                if (checkedList.indexOf(path) != -1) {
                    checkedList.remove(path);
                } else {
                    checkedList.add(path);
                }
            } else {
                ToastUtils.show(context, "图片尺寸不能大于5000px");
            }
        } else {
            ToastUtils.show(context, "图片尺寸不能小于100px");
            if (checkedList.indexOf(path) > 0) {
                checkedList.remove(path);
            }
        }
        // The view is notified after every size check, whether or not the list changed.
        view.onSelectionChanged();
        return checkedList.indexOf(path) != -1;
    }

    public void playScaleAnimation(View v) {//放大缩小动画
        // Fourteen steps run over 150 ms on both axes, from half size up to 1.3 and back to 1.0.
        float[] scaleFactor = {0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f};
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(
                ObjectAnimator.ofFloat(v, "scaleX", scaleFactor),
                ObjectAnimator.ofFloat(v, "scaleY", scaleFactor));
        animSet.setDuration(150);
        animSet.start();
    }

    public void compressAndPost(ArrayList<String> mPrivateSelectedAssets, int width, int height) {
        Bitmap bitmap;
        for (int i = 0; i < mPrivateSelectedAssets.size(); i++) {
            File file = new File(mPrivateSelectedAssets.get(i));
            try {
                long length = StringUtils2.getFileSize(file);

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true; //设置此参数是去读图片大小而不加载图片
                BitmapFactory.decodeFile(mPrivateSelectedAssets.get(i), opts);

                // Ratios of source size to target size, rounded up. A 4000 wide, 3000 high image
                // against 1000x1000 gives hRatio 3 and wRatio 4.
                int hRatio = (int) Math.ceil((float) opts.outHeight / (float) height);
                int wRatio = (int) Math.ceil((float) opts.outWidth / (float) width);

                int size = SampleSizeUtils.computeSampleSize(length);

                // If either side already fits (ratio 1 or less), the file-size based sample size
                // is kept. Otherwise the larger ratio wins: 4 in the example above, so both sides
                // fit.
                if (hRatio <= 1 || wRatio <= 1) {
                    size = size;
                } else {
                    size = hRatio > wRatio ? hRatio : wRatio;
                }
                opts.inSampleSize = size;
                opts.inJustDecodeBounds = false;

                // If sampling would drop either side under 100 pixels, decoding falls back to full
                // size. A 300x2000 image at size 4 would be 75 high, so inSampleSize becomes 1.
                if (size > 0) {
                    int tempHeight = opts.outHeight / size;
                    int tempWidth = opts.outWidth / size;
                    if (tempHeight < 100 || tempWidth < 100) {
                        opts.inSampleSize = 1;
                    }
                }

                bitmap = BitmapFactory.decodeFile(mPrivateSelectedAssets.get(i), opts);
                //判断图片方向
                int digree = ImageUtils.getRotationDegree(file.getAbsolutePath());
                if (digree != 0) {
                    bitmap = ImageUtils.rotate(bitmap, digree);
                }
                // A timestamp plus the loop index keeps names distinct within one pass.
                String fileName = System.currentTimeMillis() + "_" + i;
                ManagerRegistry.getInstance().getStore().saveBitmap(bitmap, fileName);
                String newPath = ManagerRegistry.getInstance().getStore().getFilePath(fileName);
                // The entry is replaced at the same index only when the store returns a path;
                // otherwise the original path stays.
                if (newPath != null) {
                    mPrivateSelectedAssets.remove(i);
                    mPrivateSelectedAssets.add(i, newPath);
                }
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The event is posted even if every file failed, and it carries the same list object that
        // was passed in.
        EventBean eventBean = new EventBean();
        eventBean.setEventId(R.id.eventbus_selected_img);
        eventBean.setObject(mPrivateSelectedAssets);
        EventBus.getDefault().post(new EventMessage(eventBean));
    }

}
