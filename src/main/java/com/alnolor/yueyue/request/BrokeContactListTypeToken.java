/*
 * Gson type token for ArrayList<BrokeContactUserInfoBean>; subclassing keeps the generic type
 * available at runtime, and owner stores the request that created it.
 */
package com.alnolor.yueyue.request;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.BrokeContactUserInfoBean;

import java.util.ArrayList;

class BrokeContactListTypeToken extends TypeToken<ArrayList<BrokeContactUserInfoBean>> {
    final BrokeContactListRequest owner;

    BrokeContactListTypeToken(BrokeContactListRequest owner) {
        this.owner = owner;
    }
}
