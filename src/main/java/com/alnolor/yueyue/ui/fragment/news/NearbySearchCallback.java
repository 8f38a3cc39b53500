/*
 * Receives the search dialog's result: for callback type 0 the object is stored as
 * owner.searchInfo and then applied through setSearchInfo2; other types are ignored.
 */
package com.alnolor.yueyue.ui.fragment.news;

import com.alnolor.yueyue.data.beans.NearbySearchInfoBean;
import com.alnolor.yueyue.utils.DialogUtils;

/* package */class NearbySearchCallback implements DialogUtils.DialogListener {
    @Override
    public void onCallBack(int type, Object object) {
        switch (type) {
            case 0:
                owner.searchInfo = (NearbySearchInfoBean) object;
                owner.setSearchInfo2(owner.searchInfo);
                break;
        }
    }

    NearbyMainFragment owner;

    NearbySearchCallback(NearbyMainFragment fragment) {
        owner = fragment;
    }
}
