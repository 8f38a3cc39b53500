/*
 * Subclasses Gson's TypeToken so that getType() yields ArrayList<DateGoodsBean> for search
 * results; owner keeps the creating request and is unused here.
 */
package com.alnolor.yueyue.request;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.DateGoodsBean;

import java.util.ArrayList;

class DateGoodsSearchTypeToken extends TypeToken<ArrayList<DateGoodsBean>> {

    final DateGoodsSearchRequest owner;
    DateGoodsSearchTypeToken(DateGoodsSearchRequest dateGoodsSearchRequest) {
        owner=dateGoodsSearchRequest;
    }
}
