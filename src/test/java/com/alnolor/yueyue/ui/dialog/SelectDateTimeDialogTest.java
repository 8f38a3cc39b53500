package com.alnolor.yueyue.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;
import com.alnolor.yueyue.ui.activity.date.CreateDateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import standin.backend.BackendServer;

/**
 * 约会时间的可选项：七天，最早一小时后，整点与半点；过了 23:30 当天没有可选的时段，从次日开始
 */
@RunWith(RobolectricTestRunner.class)
public class SelectDateTimeDialogTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    @Test
    public void timeChoices() throws Exception {
        server = Backend.start();
        Backend.signIn(server, "13900000060", "小明");
        CreateDateActivity step1 = Screens.launch(CreateDateActivity.class, new Intent());
        step1.findViewById(R.id.create_date_time).performClick();
        ShadowLooper.idleMainLooper();
        SelectDateTimeDialog dialog = (SelectDateTimeDialog) step1.getSupportFragmentManager()
                .findFragmentByTag(SelectDateTimeDialog.class.getSimpleName());
        ListView days = (ListView) dialog.getDialog().findViewById(R.id.wv_date_day);
        ListView times = (ListView) dialog.getDialog().findViewById(R.id.wv_date_time);

        long earliest = System.currentTimeMillis() + 60 * 60 * 1000;
        assertEquals(7, days.getAdapter().getCount());
        assertTrue(times.getAdapter().getCount() > 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (int i = 0; i < times.getAdapter().getCount(); i++) {
            String time = (String) times.getAdapter().getItem(i);
            assertTrue(time.endsWith(":00") || time.endsWith(":30"));
            assertTrue(format.parse(days.getAdapter().getItem(0) + " " + time).getTime() > earliest - 60 * 1000);
        }
        days.performItemClick(null, 1, 1);
        assertEquals(48, times.getAdapter().getCount());

        // 23:45 时一小时后已过 23:30：第一天是次日
        Calendar late = Calendar.getInstance();
        late.set(2026, Calendar.MARCH, 1, 22, 45, 0);
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(SelectDateTimeDialog.firstTime(late.getTimeInMillis()));
        assertEquals(2, first.get(Calendar.DAY_OF_MONTH));
        late.set(Calendar.HOUR_OF_DAY, 21);
        first.setTimeInMillis(SelectDateTimeDialog.firstTime(late.getTimeInMillis()));
        assertEquals(1, first.get(Calendar.DAY_OF_MONTH));
    }
}
