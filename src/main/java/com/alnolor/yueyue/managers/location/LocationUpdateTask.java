/*
 * Turns a location fix into the app's stored location. When both coordinates are usable, it copies
 * them and the address fields into a LocationInfo, stores it through UserManager, and requests a
 * refresh for a logged-in user. It then broadcasts the location-refresh action in every case, so
 * listeners update even after a bad fix.
 */
package com.alnolor.yueyue.managers.location;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.alnolor.yueyue.request.ApiRequests;
import com.alnolor.yueyue.utils.LogUtils;
import com.alnolor.yueyue.utils.StringUtils2;
import com.alnolor.yueyue.utils.UserManager;

class LocationUpdateTask
		implements Runnable {
	final LocationHelper holder;
	final BDLocation location;

	LocationUpdateTask(LocationHelper holder, final BDLocation location) {
		this.holder = holder;
		this.location = location;
	}

	@Override
	public void run() {
		final double longitude = this.location.getLongitude();
		final double latitude = this.location.getLatitude();

		// A coordinate equal to Double.MIN_VALUE counts as no fix. The store and the refresh
		// request are skipped, but the broadcast below still runs.
		if (longitude != Double.MIN_VALUE && latitude != Double.MIN_VALUE) {

			LocationInfo locationInfo = new LocationInfo(longitude, latitude);

			locationInfo.info = new com.alnolor.yueyue.data.beans.LocationInfo();
			locationInfo.info.city = this.location.getCity();
			locationInfo.info.province = this.location.getProvince();
			locationInfo.info.district = this.location.getDistrict();
			locationInfo.info.address = this.location.getAddrStr();
			locationInfo.info.street = this.location.getStreet();


			LogUtils.log("devuser-test", "获取到的当前位置:lat:" + (
					locationInfo.getLatitudeText())
					+ ",lng:" + (locationInfo.getLongitudeText()));

			UserManager.setLocation(locationInfo);
			ApiRequests.refreshIfLoggedIn();
		} else {
			LogUtils.log("devuser-test", "获取到的当前位置错误：lng:" + longitude + "|lat:" +
					latitude);
		}

		Intent intent = new Intent();
		intent.setAction("com.android.friendly.find.refresh.location");
		StringUtils2.broadcast(intent);
	}
}
