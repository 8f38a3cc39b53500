/*
 * Subclasses Gson's TypeToken so that getType() yields ArrayList<DateCategoryBean>; the owner
 * field keeps the creating request and is not read here.
 */
package com.alnolor.yueyue.request;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.DateCategoryBean;

import java.util.ArrayList;

class  DateCategoryListTypeToken extends TypeToken<ArrayList<DateCategoryBean>>{

    final DateCategoryListRequest owner;
    DateCategoryListTypeToken(DateCategoryListRequest dateCategoryListRequest) {
        owner=dateCategoryListRequest;
    }


}
