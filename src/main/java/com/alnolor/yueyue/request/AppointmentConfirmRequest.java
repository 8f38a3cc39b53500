/*
 * Sends a confirmation for one appointment, identified by its id, on behalf of the logged-in user
 * and returns the generic result of parseResult without further interpretation.
 */
package com.alnolor.yueyue.request;

import org.json.JSONException;
import com.alnolor.yueyue.data.session.SessionCache;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.UserManager;

/**
 * Description: 确认邂逅
 */
public class AppointmentConfirmRequest extends BaseRequest {

    public AppointmentConfirmRequest(HttpManager.RequestCallback callback) {
        super(callback);
        url = ApiUrls.CONFIRM_APPOINTMENT;
        requestId = 332;
    }


    /**
     * Reads the uid from SessionCache.currentUser at call time, so currentUser must be set before
     * this is called; the status parameter is always sent as "1".
     */
    public BaseRequest confirmAppointment(String appointmentId) {
        this.addParam("appointment_id", appointmentId);
        this.addParam("uid", SessionCache.currentUser.uid + "");
        this.addParam("appointment_statue", "1");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String data) throws JSONException {
        return parseResult(data);
    }
}
