/*
 * Gson type token for ArrayList<BrokeNewsBean> used by MyBrokeListRequest; owner holds the request
 * that built it.
 */
package com.alnolor.yueyue.request;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;

import java.util.ArrayList;

class MyBrokeListTypeToken extends TypeToken<ArrayList<BrokeNewsBean>> {
    final MyBrokeListRequest owner;

    MyBrokeListTypeToken(MyBrokeListRequest owner) {
        this.owner = owner;
    }
}
