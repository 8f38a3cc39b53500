/*
 * Subclasses Gson's TypeToken so that getType() yields ArrayList<DateCityBean>; owner holds the
 * creating request and is not read here.
 */
package com.alnolor.yueyue.request;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.DateCityBean;

import java.util.ArrayList;

class DateCityListTypeToken extends TypeToken<ArrayList<DateCityBean>> {

    final DateCityListRequest owner;

    DateCityListTypeToken(DateCityListRequest dateCityListRequest) {
        owner = dateCityListRequest;
    }
}
