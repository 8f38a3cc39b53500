/*
 * Holds a longitude/latitude pair (both -1.0 unless set) and an optional address bean in info, and
 * formats each coordinate as text.
 */
package com.alnolor.yueyue.managers.location;

import java.math.BigDecimal;

public class LocationInfo {
	private double longitude = -1.0;
	private double latitude = -1.0;

	public LocationInfo() {

	}

	public LocationInfo(final double longitude, final double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	/***
	 * getLongitudeText and getLatitudeText
	 *  truncate to four decimal places
	 */
	public String getLongitudeText() {
		// ROUND_DOWN cuts toward zero: 116.39789 gives "116.3978", and the default -1.0 gives
		// "-1.0000".
		return new BigDecimal(longitude).setScale(4,
				BigDecimal.ROUND_DOWN).toString();
	}
	public String getLatitudeText() {
		return new BigDecimal(latitude).setScale(4,
				BigDecimal.ROUND_DOWN).toString();
	}

	public com.alnolor.yueyue.data.beans.LocationInfo info;
}
