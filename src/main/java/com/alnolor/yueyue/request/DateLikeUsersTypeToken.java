/*
 * Subclasses Gson's TypeToken so that getType() yields
 * ArrayList<DateLikeUserInfoBean.UsersEntity>; owner holds the creating request and is not read
 * here.
 */
package com.alnolor.yueyue.request;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.date.DateLikeUserInfoBean;

import java.util.ArrayList;

class DateLikeUsersTypeToken extends TypeToken<ArrayList<DateLikeUserInfoBean.UsersEntity>> {

    final DateLikeUserRequest owner;
    DateLikeUsersTypeToken(DateLikeUserRequest dateLikeUserRequest) {
        owner=dateLikeUserRequest;
    }
}
