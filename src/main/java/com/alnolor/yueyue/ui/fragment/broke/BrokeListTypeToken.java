/*
 * A Gson TypeToken that captures ArrayList<BrokeNewsBean> as a full generic type, so JSON arrays
 * can be parsed into that list type.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;

import java.util.ArrayList;

class BrokeListTypeToken extends TypeToken<ArrayList<BrokeNewsBean>> {
    final BrokeListFragment fragment;

    BrokeListTypeToken(BrokeListFragment fragment) {
        this.fragment = fragment;
    }
}
