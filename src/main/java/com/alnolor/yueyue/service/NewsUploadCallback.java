/*
 * Handles the server reply for one photo upload of the service's current news item. A reply whose
 * retcode is 1 marks that photo uploaded, stores the returned pid and calls uploadCurrent again;
 * an error or any other retcode calls scheduleNext instead.
 */
package com.alnolor.yueyue.service;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.utils.LogUtils;

import org.json.JSONObject;

class NewsUploadCallback implements HttpManager.LoadListener {
    final UploadNewsService service;
    /**
     * Index into currentNews.photos for the photo this reply belongs to.
     */
    final int photoIndex;

    NewsUploadCallback(UploadNewsService service, int photoIndex) {
        this.service = service;
        this.photoIndex = photoIndex;
    }

    @Override
    public void onError() {
        this.service.scheduleNext();
    }

    @Override
    public void onLoading(long current, long total, boolean isUploading) {

    }

    @Override
    public void onfinishLoading(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json.optInt("retcode") == 1) {
                this.service.currentNews.photos.get(this.photoIndex).isUploaded = true;
                this.service.currentNews.photos.get(this.photoIndex).pid = json.optJSONObject("data").optString("pid");
                this.service.uploadCurrent();
            } else {
                this.service.scheduleNext();
            }

        } catch (Exception e) {
            // Parse failures or a missing data object end here with only a log, so neither
            // uploadCurrent nor scheduleNext runs.
            LogUtils.logException(e);
        }
    }
}
