/*
 * Fetches the date city list, saves the raw data string through UserManager and converts it into
 * ArrayList<DateCityBean> in result.result. This happens only when code is 1.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

import java.lang.reflect.Type;

import org.json.JSONException;

/**
 * 夙缘城市列表
 */
public class DateCityListRequest extends BaseRequest {
    public DateCityListRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = ApiUrls.DATE_CITY_LIST;
        requestId = 333;
    }

    public BaseRequest send() {
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String response) throws JSONException {

        HttpResult result = parseResult(response);
        if (result.code == 1) {
            if (!StringUtils2.isEmpty(response)) {
                // The raw JSON is stored before conversion, so it persists even if the Gson step
                // throws.
                UserManager.saveDateCityList(result.data);

                // The TypeToken subclass supplies the full generic list type that Gson needs to
                // build DateCityBean elements.
                Type type = new DateCityListTypeToken(this).getType();
                result.result = getGson().fromJson(result.data, type);
            }
        }
        return result;
    }
}
