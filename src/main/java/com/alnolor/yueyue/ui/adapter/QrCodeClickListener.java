/*
 * Opens a single QR image from the receive cache in the photo viewer when clicked, saving it to
 * the cache first if it is not already on disk.
 */
package com.alnolor.yueyue.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.alnolor.j_libs.managers.ManagerRegistry;
import com.alnolor.yueyue.data.beans.PhotoInfoBean;
import com.alnolor.yueyue.ui.activity.center.ProfilePhotoViewActivity;
import com.alnolor.yueyue.utils.ClickUtils;

import java.io.File;
import java.util.ArrayList;

class QrCodeClickListener extends ClickUtils.ViewClickListener {

    final AssistantChatAdapter.ReceiveImgViewHolder holder;
    final AssistantChatAdapter adapter;

    QrCodeClickListener(AssistantChatAdapter.ReceiveImgViewHolder _holder, AssistantChatAdapter chatAdapter) {
        holder = _holder;
        adapter = chatAdapter;
    }

    @Override
    public void onViewClick(View view) {
        String currentReceiveCachePath = ManagerRegistry.getInstance().getStore().getReceiveCachePath();
        //已经下载 直接跳转到图片浏览界面
        File file = new File(currentReceiveCachePath, "icon_qr_code_large.png");
        ArrayList<PhotoInfoBean> photos = new ArrayList<PhotoInfoBean>();
        PhotoInfoBean infoBean = new PhotoInfoBean();
        // Built by plain concatenation, so the cache path must end with a separator to name the
        // same file as the one checked above.
        infoBean.picPath = currentReceiveCachePath + "icon_qr_code_large.png";
        photos.add(infoBean);
        Intent intent = new Intent(adapter.context, ProfilePhotoViewActivity.class);
        intent.putExtra("photoInfo", photos);
        intent.putExtra("viewType", 1);
        // A missing file hands the prepared intent to QrCodeSaveTask on a new thread, keeping the
        // write off the UI thread; the viewer is not started from here in that case.
        if (!file.exists()) {
            new Thread(new QrCodeSaveTask(this, currentReceiveCachePath, intent)).start();
        } else {
            adapter.context.startActivity(intent);
        }
    }
    
}
