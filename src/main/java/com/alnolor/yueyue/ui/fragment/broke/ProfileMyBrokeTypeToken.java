/*
 * A Gson TypeToken that captures ArrayList<BrokeNewsBean> as a full generic type, so a JSON array
 * can be parsed into that list type.
 */
package com.alnolor.yueyue.ui.fragment.broke;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;

import java.util.ArrayList;

class ProfileMyBrokeTypeToken extends TypeToken<ArrayList<BrokeNewsBean>> {
    final ProfileMyBrokeFragment fragment;

    ProfileMyBrokeTypeToken(ProfileMyBrokeFragment fragment) {
        this.fragment = fragment;
    }
}
