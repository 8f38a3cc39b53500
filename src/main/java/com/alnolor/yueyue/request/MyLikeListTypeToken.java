/*
 * Gson type token capturing ArrayList<BrokeNewsBean> for MyLikeListRequest; owner records the
 * request that created it.
 */
package com.alnolor.yueyue.request;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;

import java.util.ArrayList;

class MyLikeListTypeToken extends TypeToken<ArrayList<BrokeNewsBean>> {
    final MyLikeListRequest owner;

    MyLikeListTypeToken(MyLikeListRequest owner) {
        this.owner = owner;
    }
}
