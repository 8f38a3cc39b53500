/*
 * Uploads the user's stored location. submitLocation reads the saved LocationInfo from UserManager
 * and the uid from SessionCache, then sends longitude and latitude as text. parse returns the
 * HttpResult unchanged.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.managers.location.LocationInfo;
import com.alnolor.yueyue.utils.UserManager;

import org.json.JSONException;

public class LocationUploadRequest extends BaseRequest {
    public LocationUploadRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.UPLOAD_LOCATION;
        requestId = 165;
    }

    public BaseRequest submitLocation() {
        // The location is read at send time, so one must already be saved; a null info would fail
        // on the getter calls below before the request is sent.
        LocationInfo info = UserManager.getLocation();
        addParam("uid", SessionCache.currentUser.uid + "");
        addParam("lng", info.getLongitudeText());
        addParam("lat", info.getLatitudeText());
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) throws JSONException {
        HttpResult result= super.parseResult(data);
        return result;
    }
}
