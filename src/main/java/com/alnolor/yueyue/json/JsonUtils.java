/*
 * Wraps Gson to turn JSON text into a single object, or into a fixed-size list built from an array
 * type.
 */
package com.alnolor.yueyue.json;

import com.google.gson.Gson;
import com.alnolor.yueyue.utils.StringUtils2;

import java.util.Arrays;
import java.util.List;

public class JsonUtils {
	/**
	 * Returns null without calling Gson when StringUtils2.isEmpty reports the text empty.
	 */
	public static <T> T fromJson2(String json, Class<T> classOfT) {
		T result = null;
		if (!StringUtils2.isEmpty(json)) {
			result = new Gson().fromJson(json, classOfT);
		}
		return result;
	}

	public static <T> List<T> fromJsonArray(String json,Class<T[]> classOfT) {
		return Arrays.asList(new Gson().fromJson(json, classOfT));
	}

}
