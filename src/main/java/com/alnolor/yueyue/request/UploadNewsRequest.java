/*
 * Publishes a news post (request id 120) built from an UploadNewsInfoBean. submitUploadNews joins
 * the non-empty photo pids and the visibility group ids into comma lists. It sets the post type
 * from whether any pid was collected, and maps newsType to a mode value before sending.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.managers.HttpManager.RequestCallback;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.beans.UploadNewsInfoBean;
import com.alnolor.yueyue.utils.StringUtils2;

public class UploadNewsRequest extends BaseRequest {

	public UploadNewsRequest(RequestCallback requestCallback) {
		super(requestCallback);
		url = ApiUrls.UPLOAD_NEWS_REQUEST_URL;
		requestId = 120;
	}

	public BaseRequest submitUploadNews(UploadNewsInfoBean infoBean) {
		String content = infoBean.content;
		StringBuilder pids = new StringBuilder();
		// Skips photos whose pid is empty, so pids a, "", b become "a,b".
		for (int i = 0; i < infoBean.photos.size(); i++) {
			if (!StringUtils2.isEmpty(infoBean.photos.get(i).pid)) {
				if (pids.length() > 0) {
					pids.append(",");
				}
				pids.append(infoBean.photos.get(i).pid);
			}
		}
		StringBuilder group_id = new StringBuilder();
		// lookAuthType 1 sends just "1" and ignores the lookAuth list; any other type joins the
		// list entries with commas.
		if (infoBean.lookAuth.lookAuthType == 1) {
			group_id.append("1");
		} else {
			for (int i = 0; i < infoBean.lookAuth.lookAuth.size(); i++) {
				if (group_id.length() > 0) {
					group_id.append(",");
				}
				group_id.append(infoBean.lookAuth.lookAuth.get(i));
			}
		}
		// type becomes "1" only when at least one pid was collected, and pids is sent only in that
		// case.
		String type = "0";
		if (pids.length() > 0) {
			type = "1";
		}
		addParam("type", type);
		addParam("content", content);
		if (type.equals("1")) {
			addParam("pids", pids.toString());
		}
		addParam("group_id", group_id.toString());
		if (infoBean.isSyncToAlbum == 1) {
			addParam("is_photo", "1");
		}

		// newsType 0 to 5 maps to mode 1, 3, 4, 6, 2 and 5; any other value falls back to mode 1,
		// the same as 0.
		switch (infoBean.newsType) {
		case 0:
			addParam("mode", "1");
			break;
		case 1:
			addParam("mode", "3");
			break;
		case 2:
			addParam("mode", "4");
			break;
		case 3:
			addParam("mode", "6");
			break;
		case 4:
			addParam("mode", "2");
			break;
		case 5:
			addParam("mode", "5");
			break;
		default:
			addParam("mode", "1");
			break;
		}

		HttpManager.getInstance().sendRequest(this);
		return this;
	}

	@Override
	public Object parse(String responseStr) {
		return parseResult(responseStr);
	}

}
