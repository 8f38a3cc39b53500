/*
 * Turns result messages for UploadBrokeNewsService into actions on the service's current brokeNews
 * item, choosing the action by msg.what. Code 275 removes the item from the local database and
 * moves the service's queue on. Code 274 swaps a photo's local entry for the returned PhotoEntity
 * and resumes uploading. Code 279 posts a success event or shows an error text. Every branch reads
 * or writes the service's fields directly, so brokeNews must be the item in progress when a
 * message arrives.
 */
package com.alnolor.yueyue.service;

import android.os.Handler;
import android.os.Message;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;
import com.alnolor.yueyue.data.beans.EventBean;
import com.alnolor.yueyue.data.beans.UploadBrokeNewsPhotoBean;
import com.alnolor.yueyue.data.db.DatabaseHolder;
import com.alnolor.yueyue.managers.EventBusManager;
import com.alnolor.yueyue.managers.event.EventMessage;

/**
 * Built without a Looper argument, so messages are handled on the looper of the thread that
 * constructs it.
 */
class BrokeNewsHandler extends Handler {
    final UploadBrokeNewsService service;

    BrokeNewsHandler(UploadBrokeNewsService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 275:

                // A non-null obj drops the record and advances with true. With a null obj, only
                // arg1 -11 drops it and advances with false; any other arg1 leaves both the record
                // and the queue untouched.
                if (msg.obj != null) {
                    DatabaseHolder.getDatabase().deleteBrokeNews(this.service.brokeNews.get_id());
                    this.service.advanceQueue(true);
                } else {
                    if (msg.arg1 == -11) {
                        DatabaseHolder.getDatabase().deleteBrokeNews(this.service.brokeNews.get_id());
                        this.service.advanceQueue(false);
                    }
                }
                break;
            case 274:
                if (msg.obj != null) {
                    UploadBrokeNewsPhotoBean photoBean = (UploadBrokeNewsPhotoBean) msg.obj;
                    String filePath = photoBean.getExtData();
                    BrokeNewsBean.PhotoEntity photoEntity = photoBean.getData();
                    if (photoEntity != null && filePath != null) {
                        // Matches by local path: with photos [a.jpg, b.jpg] and extData b.jpg,
                        // index 1 is replaced by the returned entity.
                        for (int i = 0; i < this.service.brokeNews.getPhoto().size(); i++) {
                            // 根据图片本地路径1,2,3,4...精确匹配到图片路径后
                            if (filePath.equals(this.service.brokeNews.getPhoto().get(i).getPicPath())) {
                                // 将返回的结果，即图片信息的取值路径data路径，
                                // 存放到图片路径的存放集合中
                                this.service.brokeNews.getPhoto().set(i, photoEntity);
                                this.service.uploadCurrent();
                                // Returning here skips the failure check below.
                                return;
                            }
                        }
                    }
                }
                // Reached when obj, the entity or the path is null, or when no photo path matched;
                // the failure text appears only when updateNews is set.
                if (this.service.updateNews) {
                    this.service.publishResponse(this.service.getString(R.string.create_broke_news_failed));
                }
                break;
            case 279:
                if (msg.obj != null) {
                    EventBean eventBean = new EventBean();
                    // The success event carries the service's brokeNews, so receivers get the
                    // submitted item itself.
                    eventBean.setEventId(R.id.eventbus_broke_news_successful);
                    eventBean.setBrokeNewsBean(this.service.brokeNews);
                    EventBusManager.getInstance().post2(new EventMessage(eventBean));
                } else {
                    if (msg.arg1 == -11) {
                        this.service.publishResponse(this.service.getString(R.string.create_broke_news_contain_keywords));
                    } else {
                        this.service.publishResponse(
                                this.service.getString(R.string.create_broke_news_failed));
                    }
                }
                break;
            default:
        }

    }
}
