package com.alnolor.yueyue.utils.sort;

import static org.junit.Assert.assertEquals;

import com.alnolor.yueyue.data.beans.ULikeUserinfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * 喜欢记录按喜欢的时间由近到远排序，没有时间的排在最后
 */
public class ULikeUserComparatorTest {

    private static ULikeUserinfoBean user(long uid, long loveTime) {
        ULikeUserinfoBean bean = new ULikeUserinfoBean();
        bean.uid = uid;
        bean.loveTime = loveTime;
        return bean;
    }

    @Test
    public void usersWithoutTimeDoNotBreakTheOrder() {
        List<ULikeUserinfoBean> users = new ArrayList<>();
        users.add(user(3, 300));
        users.add(user(2, 0));
        users.add(user(1, 500));
        Collections.sort(users, new ULikeUserComparator());
        assertEquals(1, users.get(0).uid);
        assertEquals(3, users.get(1).uid);
        assertEquals(2, users.get(2).uid);
    }
}
