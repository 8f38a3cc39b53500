/*
 * Gson type token for ArrayList<BrokeNewsBean>; MyContactListRequest.parse creates it and passes
 * itself in as owner.
 */
package com.alnolor.yueyue.request;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;

import java.util.ArrayList;

class MyContactListTypeToken extends TypeToken<ArrayList<BrokeNewsBean>> {
    final MyContactListRequest owner;

    MyContactListTypeToken(MyContactListRequest owner) {
        this.owner = owner;
    }
}
