/*
 * Fetches the date category list, saves the raw data string through UserManager and converts it
 * into ArrayList<DateCategoryBean> in result.result. When code is not 1, the result goes back
 * without a list.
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

/** 夙缘分类
 */
public class DateCategoryListRequest extends BaseRequest {
    public DateCategoryListRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = ApiUrls.DATE_CATEGORY_LIST;
        requestId = 337;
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

                // Saving happens before the Gson conversion, so the raw string is stored even if
                // that conversion then throws.
                UserManager.saveDateCategoryList(result.data);

                // The TypeToken subclass carries the generic type ArrayList<DateCategoryBean>,
                // which a class literal cannot express because of type erasure.
                Type type = new DateCategoryListTypeToken(this).getType();

                result.result = getGson().fromJson(result.data, type);

            }

        }

        return result;
    }
}
