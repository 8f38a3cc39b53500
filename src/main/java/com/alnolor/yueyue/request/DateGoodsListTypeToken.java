/*
 * Subclasses Gson's TypeToken so that getType() yields ArrayList<DateGoodsBean>; owner holds the
 * creating request and is not read here.
 */
package com.alnolor.yueyue.request;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.DateGoodsBean;

import java.util.ArrayList;

class DateGoodsListTypeToken extends TypeToken<ArrayList<DateGoodsBean>> {
    final DateGoodsListRequest owner;

    DateGoodsListTypeToken(DateGoodsListRequest dateGoodsListRequest) {
        owner=dateGoodsListRequest;
    }
}
