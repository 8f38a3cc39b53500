/*
 * Gson type token that captures ArrayList<DateCategoryBean>, so a JSON array deserializes into
 * that typed list.
 */
package com.alnolor.yueyue.utils;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.DateCategoryBean;

import java.util.ArrayList;

final class DateCategoryTypeToken extends TypeToken<ArrayList<DateCategoryBean>> {
}
