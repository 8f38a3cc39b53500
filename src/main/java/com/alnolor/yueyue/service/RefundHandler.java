/*
 * Collects photo-upload results for UploadRefundService under message code 348 and ignores other
 * codes. A result whose extData matches an entry in photoPaths removes that entry, appends the
 * returned pid to uploadedUrls and calls submitRefund. Anything else shows 提交失败 through
 * publishResponse.
 */
package com.alnolor.yueyue.service;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.data.beans.UploadBrokeNewsPhotoBean;

class RefundHandler extends Handler {
    final UploadRefundService service;

    RefundHandler(UploadRefundService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 348:
                if (msg.obj != null) {
                    UploadBrokeNewsPhotoBean photoBean = (UploadBrokeNewsPhotoBean) msg.obj;
                    String filePath = photoBean.getExtData();
                    BrokeNewsBean.PhotoEntity photoEntity = photoBean.getData();
                    if (photoEntity != null && filePath != null) {
                        for (int i = 0; i < this.service.photoPaths.size(); i++) {
                            if (filePath.equals(this.service.photoPaths.get(i))) {
                                // The entry is removed just before the return below, so the loop
                                // never runs on over shifted indexes.
                                this.service.photoPaths.remove(i);
                                // Each pid is followed by a comma, so pids p1 then p2 give
                                // "p1,p2,".
                                this.service.uploadedUrls.append(photoEntity.getPid()).append(",");
                                this.service.submitRefund();
                                return;
                            }
                        }
                    }
                }
                this.service.publishResponse("提交失败");
                break;
        }
    }

}
