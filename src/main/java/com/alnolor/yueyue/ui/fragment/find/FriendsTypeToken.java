/*
 * Gson type token for one NewsMainFriendsBean, used by FriendsMessageHandler to parse each friend
 * value; the handler reference is only stored.
 */
package com.alnolor.yueyue.ui.fragment.find;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.NewsMainFriendsBean;

class FriendsTypeToken extends TypeToken<NewsMainFriendsBean> {
    final FriendsMessageHandler handler;

    FriendsTypeToken(FriendsMessageHandler handler) {
        this.handler = handler;
    }
}
