/*
 * Subclasses TypeToken to capture ArrayList<BrokeNewsBean> as a full generic type, so Gson can
 * deserialize a JSON array into that list.
 */
package com.alnolor.yueyue.request;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.BrokeNewsBean;

import java.util.ArrayList;

class BrokeNewsTypeToken extends TypeToken<ArrayList<BrokeNewsBean>> {
	final BrokeListRequest request;

	BrokeNewsTypeToken(BrokeListRequest request) {
		this.request = request;
	}
}
