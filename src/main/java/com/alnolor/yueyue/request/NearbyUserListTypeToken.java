package com.alnolor.yueyue.request;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.NearbyUserInfoBean;

import java.util.ArrayList;

class NearbyUserListTypeToken extends TypeToken<ArrayList<NearbyUserInfoBean>> {
	final NearbyUserRequest request;

	NearbyUserListTypeToken(NearbyUserRequest request) {
		this.request = request;
	}
}
