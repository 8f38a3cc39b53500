/*
 * Handles the city-list HTTP reply for DateCitySelectActivity. On a success code it parses the
 * data as a JSON array, appends each entry's city_name to the activity's cityList, shows the tags
 * and hides loading. On any other code, or on a request error, it toasts a failure message and
 * hides loading.
 */
package com.alnolor.yueyue.ui.activity.date;

import com.alnolor.j_libs.managers.HttpManager;
import com.alnolor.j_libs.http.result.HttpResult;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONArray;

class CityListCallback implements HttpManager.RequestCallback {
  final DateCitySelectActivity activity;

  CityListCallback(DateCitySelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(int type, Object response) {
    HttpResult result = (HttpResult) response;
    // Only code 1 counts as success. A parse exception is logged, and the tags are still shown
    // with whatever cities were appended before it was thrown.
    if (result.code == 1) {
      String cityListStr = result.data;
      if (!StringUtils2.isEmpty(cityListStr)) {
        try {
          JSONArray array = new JSONArray(cityListStr);
          if (array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
              String city = array.optJSONObject(i).optString("city_name");
              activity.cityList.add(city);
            }
          }
        } catch (Exception e) {
          LogUtils.logException(e);
        }
      }
      activity.showCityTags();
      activity.dismissLoading();
    } else {
      ToastUtils.show(activity.mContext, "获取城市列表失败，请稍后重试");
      activity.dismissLoading();
    }
  }

  @Override
  public void onError(int type, HashMap<String, Object> errors) {
    ToastUtils.show(activity.mContext, "获取城市列表失败，请稍后重试");
    activity.dismissLoading();
  }
}
