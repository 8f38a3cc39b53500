/*
 * Captures ArrayList<BrokeNewsBean> as a Gson type for MyClaimListRequest.parse; owner stores that
 * request.
 */
package com.alnolor.yueyue.request;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;

import java.util.ArrayList;

class MyClaimListTypeToken extends TypeToken<ArrayList<BrokeNewsBean>> {
    final MyClaimListRequest owner;

    MyClaimListTypeToken(MyClaimListRequest owner) {
        this.owner = owner;
    }
}
