/*
 * Handles the server reply for the service's currentNews. Codes 1 and -2 both delete the local
 * record by newsLocId, then upload the next pending item, or call finishUpload when none is left.
 * Any other code, and any request error, goes to scheduleNext.
 */
package com.alnolor.yueyue.service;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.data.db.DatabaseHolder;

import java.util.HashMap;

class NewsPublishCallback implements HttpManager.RequestCallback {
    final UploadNewsService service;

    NewsPublishCallback(UploadNewsService service) {
        this.service = service;
    }

    @Override
    public void onError(int flag, HashMap<String, Object> params) {
        this.service.scheduleNext();
    }

    @Override
    public void onResponse(int flag, Object response) {
        HttpResult h = (HttpResult) response;
        if (h.code == 1) {

            // The queue moves on only if the delete removed at least one row; a count of 0 means
            // neither uploadNext nor finishUpload is called.
            if (DatabaseHolder.getDatabase().deletePublishNews(this.service.currentNews.newsLocId) > 0) {
                if (this.service.pendingNews.size() > 0) {
                    this.service.uploadNext();
                } else {
                    this.service.finishUpload();
                }
            }
        } else if (h.code == -2) {
            if (DatabaseHolder.getDatabase().deletePublishNews(this.service.currentNews.newsLocId) > 0) {
                if (this.service.pendingNews.size() > 0) {
                    this.service.uploadNext();
                } else {
                    this.service.finishUpload();
                }
            }
        } else {
            this.service.scheduleNext();
        }

    }
}
