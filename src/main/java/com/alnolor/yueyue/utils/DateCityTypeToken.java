/*
 * Gson type token that captures ArrayList<DateCityBean>, so a JSON array deserializes into that
 * typed list.
 */
package com.alnolor.yueyue.utils;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.DateCityBean;

import java.util.ArrayList;

final class DateCityTypeToken extends TypeToken<ArrayList<DateCityBean>> {
}
