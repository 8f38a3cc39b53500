/*
 * Searches goods by city, optional area and a two-level category filter near the device location.
 * One call sends one fixed-size page, and parse converts a successful response into
 * ArrayList<DateGoodsBean> in result.result.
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
 * -1 地点id时，为不限，
 */
public class DateGoodsSearchRequest extends BaseRequest {

    public DateGoodsSearchRequest(HttpManager.RequestCallback listener) {
        super(listener);
        this.url = ApiUrls.DATE_GOODS_SEARCH;
        requestId = 334;
    }

    /**
     * 按分类获取商品
     *
     * @param area
     * @param city
     * @param secondTag secondCategory 二级分类
     * @param threeTag  threeCategory 3级分类
     * @param page
     */
    public BaseRequest requestGoodsByCategory(String area, String city, String secondTag, String threeTag, int page) {

        addParam("cityid", city);
        // The third-level category is sent only together with a second-level one. With secondTag
        // "" and threeTag "5", neither parameter is sent; with "2" and "5", both are.
        if (!StringUtils2.isEmpty(secondTag)) {
            addParam("secondCategory", secondTag);
            if (!StringUtils2.isEmpty(threeTag)) {
                addParam("threeCategory", threeTag);
            }
        }

        // An area of "-1" means no area restriction, so areaid is left out. An empty area is also
        // left out, and "12" is sent as areaid=12.
        if (!StringUtils2.isEmpty(area) && !area.equals("-1")) {
            addParam("areaid", area);
        }
        addParam("lat", UserManager.getLocation().getLatitudeText());
        addParam("lng", UserManager.getLocation().getLongitudeText());

        addParam("page",page+"");
        // The page size is fixed at 20 here, unlike DateGoodsListRequest, where the caller chooses
        // it.
        addParam("pageSize","20");
        HttpManager.getInstance().sendRequest(this);
        return this;
    }

    @Override
    public Object parse(String response) throws JSONException {
        HttpResult result = parseResult(response);
        if (result.code == 1) {
            // When code is 1, the conversion runs on result.data, and a null result from Gson
            // simply leaves result.result null.
            if (!StringUtils2.isEmpty(response)) {
                Type type = new DateGoodsSearchTypeToken(this).getType();

                result.result = getGson().fromJson(result.data, type);
            }
        }
        return result;
    }


}
