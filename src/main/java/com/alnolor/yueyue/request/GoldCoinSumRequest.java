/*
 * Asks how many gold coins a service costs and puts that number, as an Integer, into
 * result.result. The service id is fixed at 1.
 */
package com.alnolor.yueyue.request;

import com.alnolor.j_libs.http.request.BaseRequest;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.yueyue.config.ApiUrls;
import com.alnolor.yueyue.utils.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求服务需要的月币数
 */
public class GoldCoinSumRequest extends BaseRequest {

    public GoldCoinSumRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = ApiUrls.GOLD_COIN;
        requestId = 340;
    }

    public BaseRequest send() {
        // sid is always "1", so this fetches the price of that one service only.
        addParam("sid", "1");
        HttpManager.getInstance().sendRequest(this);

        return this;
    }


    @Override
    public Object parse(String response) throws JSONException {
        HttpResult result = parseResult(response);

        if (result.code == 1) {
            if (!StringUtils2.isEmpty(result.data)) {
                // When code is 1 and data is non-empty, a malformed data string throws
                // JSONException out of parse, since it is not caught here.
                JSONObject jsonObject = new JSONObject(result.data);
                // optInt falls back to 0 when goldcoin_sum is missing or not numeric.
                result.result = jsonObject.optInt("goldcoin_sum", 0);

            }

        }
        return result;
    }
}
