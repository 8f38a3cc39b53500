package com.alnolor.yueyue.request;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;

import java.util.ArrayList;

class BrokeListTypeToken extends TypeToken<ArrayList<BrokeNewsBean>> {
    final BrokeListRequest2 owner;

    BrokeListTypeToken(BrokeListRequest2 owner) {
        this.owner = owner;
    }
}
