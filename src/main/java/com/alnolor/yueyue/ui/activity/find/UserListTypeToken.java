/*
 * Subclasses Gson's TypeToken so that the full generic type ArrayList<GetUserByMobileUserBean> can
 * be read at runtime and passed to Gson to parse a user list.
 */
package com.alnolor.yueyue.ui.activity.find;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.GetUserByMobileUserBean;

import java.util.ArrayList;

class UserListTypeToken extends TypeToken<ArrayList<GetUserByMobileUserBean>> {
    final AddFriendByPhoneHandler callback;

    UserListTypeToken(AddFriendByPhoneHandler callback) {
        this.callback = callback;
    }
}
