package com.alnolor.yueyue.ui.activity.date;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnolor.yueyue.R;
import com.alnolor.yueyue.data.session.SessionCache;
import com.alnolor.yueyue.testing.Backend;
import com.alnolor.yueyue.testing.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.backend.BackendServer;
import standin.backend.Store;

/**
 * 约会地点：按定位的城市与区列出，重新定位，城市/区与分类弹窗，按商家名搜索并选中
 */
@RunWith(RobolectricTestRunner.class)
public class PlacePickerTest {

    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
        SessionCache.currentUser = null;
    }

    private static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void placesByCityAndCategoryAndSearch() {
        server = Backend.start();
        Store.User me = DateTesting.user(server, "13900000002", "小林", 1, 0);
        Backend.signIn(server, me.mobile, me.nick);
        DateMainActivity tab = DateTesting.openDateTab();
        CreateDateActivity step1 = CreateDateTest.openStepOne(tab);
        DateTesting.click(step1.findViewById(R.id.create_date_place));
        SelectDatePlaceActivity places = (SelectDatePlaceActivity) Screens.next(step1);
        ListView list = (ListView) places.findViewById(R.id.select_date_place_list);
        TextView city = (TextView) places.findViewById(R.id.select_date_place_city);

        // 定位在北京东城区，第一个分类（美食）下只有一家
        assertEquals("东城区", city.getText().toString());
        Backend.await(() -> rows(list) == 1);

        // 重新定位到上海黄浦区
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("location_lat", "31.24").putString("location_lng", "121.49")
                .putString("location_city", "上海市").putString("location_district", "黄浦区").commit();
        DateTesting.click(places.findViewById(R.id.title_right_button));
        Backend.await(() -> "黄浦区".equals(city.getText().toString()));
        assertEquals("上海", ((TextView) places.findViewById(R.id.title_right_button)).getText().toString());

        // 城市弹窗只列定位的城市（第二个城市），选全城：上海没有美食
        DateTesting.click(city);
        PopupWindow cities = latestPopup();
        ListView districts = (ListView) cities.getContentView().findViewById(R.id.popup_select_district);
        assertEquals(3, districts.getAdapter().getCount());
        districts.performItemClick(null, 0, 0);
        Backend.await(() -> "上海".equals(city.getText().toString()) && rows(list) == 0);

        // 分类弹窗：休闲 / KTV
        DateTesting.click(places.findViewById(R.id.select_date_place_type));
        PopupWindow categories = latestPopup();
        ((ListView) categories.getContentView().findViewById(R.id.popup_select_city)).performItemClick(null, 1, 1);
        ((ListView) categories.getContentView().findViewById(R.id.popup_select_district)).performItemClick(null, 1, 1);
        Backend.await(() -> rows(list) == 1);
        assertEquals("外滩欢唱KTV", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.item_select_date_place_title)).getText().toString());

        // 搜索：在上海按名字找，选中后两个界面都关闭，第一步显示这个地点
        DateTesting.click(places.findViewById(R.id.title_search_edittext));
        SearchDatePlaceActivity search = (SearchDatePlaceActivity) Screens.next(places);
        ((EditText) search.findViewById(R.id.title_search_edittext)).setText("欢唱");
        DateTesting.click(search.findViewById(R.id.title_right_button));
        ListView found = (ListView) search.findViewById(R.id.search_date_place_list);
        Backend.await(() -> found.getChildCount() > 1);
        assertEquals(1, rows(found));
        DateTesting.click(found.getChildAt(0).findViewById(R.id.item_select_date_place_select));
        Backend.await(() -> search.isFinishing() && places.isFinishing());
        assertEquals("外滩欢唱KTV", ((TextView) step1.findViewById(R.id.create_date_place_title)).getText().toString());
    }

    @Test
    public void locatedCityOutsideTheCatalogOpensTheFirstCity() {
        server = Backend.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("location_city", "广州市").putString("location_district", "天河区").commit();
        Store.User me = DateTesting.user(server, "13900000003", "小周", 1, 0);
        Backend.signIn(server, me.mobile, me.nick);
        CreateDateActivity step1 = CreateDateTest.openStepOne(DateTesting.openDateTab());
        DateTesting.click(step1.findViewById(R.id.create_date_place));
        SelectDatePlaceActivity places = (SelectDatePlaceActivity) Screens.next(step1);

        // 定位的城市不在列表里：打开第一个城市的全城
        assertEquals("北京", ((TextView) places.findViewById(R.id.select_date_place_city)).getText().toString());
        assertEquals("广州", ((TextView) places.findViewById(R.id.title_right_button)).getText().toString());
    }
}
