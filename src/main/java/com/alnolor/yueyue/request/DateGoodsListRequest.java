/*
 * Requests a page of goods near the device location for a business and city, and converts the
 * returned data into ArrayList<DateGoodsBean> in result.result. requestGoods builds the parameters
 * and sends; parse fills the list only when code is 1 and data is non-empty.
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

public class DateGoodsListRequest extends BaseRequest {
    public DateGoodsListRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = ApiUrls.DATE_GOODS_LIST;

        requestId = 339;

    }

    /**
     * 商品列表
     *
     * @param business
     * @param page
     * @param pageSize
     * @param cid 城市id
     */
    public BaseRequest requestGoods(String business, int page, int pageSize, String cid) {

        // Paging values are sent as text, so page 2 with pageSize 20 goes out as "2" and "20".
        addParam("page", page + "");
        addParam("pageSize", pageSize + "");

        addParam("cityid", cid);
        // Latitude and longitude come from UserManager's stored location at the moment of sending,
        // not from the caller.
        addParam("lat", UserManager.getLocation().getLatitudeText());
        addParam("lng", UserManager.getLocation().getLongitudeText());
        addParam("business", business);

        HttpManager.getInstance().sendRequest(this);

        return this;
    }


    @Override
    public Object parse(String response) throws JSONException {
        HttpResult result = parseResult(response);
        if (result.code == 1) {
            // Empty data leaves result.result unset, so callers must handle a missing list even
            // when code is 1.
            if (!StringUtils2.isEmpty(result.data)) {
                Type type = new DateGoodsListTypeToken(this).getType();

                result.result = getGson().fromJson(result.data, type);
            }
        }
        return result;
    }


}
