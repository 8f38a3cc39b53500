/*
 * Gson type token capturing ArrayList<BrokeNewsBean> for LatestBrokeListRequest's parse; owner
 * stores that request.
 */
package com.alnolor.yueyue.request;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;

import java.util.ArrayList;

class BrokeListTypeToken extends TypeToken<ArrayList<BrokeNewsBean>> {
    final LatestBrokeListRequest owner;

    BrokeListTypeToken(LatestBrokeListRequest owner) {
        this.owner = owner;
    }
}
