/*
 * Gson type token for an ArrayList of NewsMainFFriendsBean, letting TreeFriendsHandler parse a
 * whole page in one call.
 */
package com.alnolor.yueyue.ui.fragment.find;

import com.google.gson.reflect.TypeToken;
import com.alnolor.yueyue.data.beans.NewsMainFFriendsBean;

import java.util.ArrayList;

class TreeFriendsTypeToken extends TypeToken<ArrayList<NewsMainFFriendsBean>> {
    final TreeFriendsHandler handler;

    TreeFriendsTypeToken(TreeFriendsHandler handler) {
        this.handler = handler;
    }
}
