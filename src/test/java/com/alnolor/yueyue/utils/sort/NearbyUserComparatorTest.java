package com.alnolor.yueyue.utils.sort;

import static org.junit.Assert.assertEquals;

import com.alnolor.yueyue.data.beans.NearbyUserInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * 附近的人按距离由近到远排序
 */
public class NearbyUserComparatorTest {

    private static NearbyUserInfoBean user(String uid, double distance) {
        NearbyUserInfoBean bean = new NearbyUserInfoBean();
        bean.uid = uid;
        bean.distance = distance;
        return bean;
    }

    @Test
    public void nearestUserComesFirst() {
        List<NearbyUserInfoBean> users = new ArrayList<>();
        users.add(user("3", 2.5));
        users.add(user("1", 0.1));
        users.add(user("2", 0.8));
        Collections.sort(users, new NearbyUserComparator());
        assertEquals("1", users.get(0).uid);
        assertEquals("2", users.get(1).uid);
        assertEquals("3", users.get(2).uid);
    }
}
