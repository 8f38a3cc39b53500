package com.alnolor.yueyue.utils;

import android.content.res.Resources;

import com.alnolor.yueyue.J_Application;
import com.alnolor.yueyue.R;

/**
 * 所在地：省份、城市的编号（从 1 起）与名称，见 profile_province_array、profile_city_N
 */
public class CityUtils {

    /**
     * 省份编号，无效时为 0
     */
    public static int getProvinceId(String loc) {
        int id = StringUtils2.toInt(loc);
        return id >= 1 && id <= getProvinces().length ? id : 0;
    }

    /**
     * 城市在省份中的编号，无效时为 0
     */
    public static int getCityId(int provinceId, String subloc) {
        int id = StringUtils2.toInt(subloc);
        return id >= 1 && id <= getCities(provinceId).length ? id : 0;
    }

    public static String getProvinceName(int provinceId) {
        String[] provinces = getProvinces();
        return provinceId >= 1 && provinceId <= provinces.length ? provinces[provinceId - 1] : "";
    }

    /**
     * 城市名称
     *
     * @param withProvince 是否带上省份名
     */
    public static String getCityName(int provinceId, int cityId, boolean withProvince) {
        String[] cities = getCities(provinceId);
        String city = cityId >= 1 && cityId <= cities.length ? cities[cityId - 1] : "";
        return withProvince ? getProvinceName(provinceId) + city : city;
    }

    private static String[] getProvinces() {
        return J_Application.instance.getResources().getStringArray(R.array.profile_province_array);
    }

    private static String[] getCities(int provinceId) {
        Resources res = J_Application.instance.getResources();
        int arrayId = res.getIdentifier("profile_city_" + provinceId, "array", J_Application.instance.getPackageName());
        return arrayId == 0 ? new String[0] : res.getStringArray(arrayId);
    }
}
