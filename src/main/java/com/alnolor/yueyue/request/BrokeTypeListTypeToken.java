/*
 * Gson type token for ArrayList<BrokeTypeBean>, used by BrokeTypeListRequest.parse; the owner
 * field stores that request.
 */
package com.alnolor.yueyue.request;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.BrokeTypeBean;

import java.util.ArrayList;

class BrokeTypeListTypeToken extends TypeToken<ArrayList<BrokeTypeBean>> {
    final BrokeTypeListRequest owner;

    BrokeTypeListTypeToken(BrokeTypeListRequest owner) {
        this.owner = owner;
    }
}
