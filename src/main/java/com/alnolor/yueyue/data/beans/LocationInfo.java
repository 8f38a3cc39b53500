/*
 * Holds address parts from country down to street as strings that start empty; toString quotes
 * each one, so an unset part shows as '' rather than null.
 */
package com.alnolor.yueyue.data.beans;

/**
 * 定位信息
 */

public class LocationInfo {

	public String country  = ""; //国家
	public String address = ""; //地址
	public String  province =  ""; //省级名称
	public String district =  ""; //区名称
	public String city     =  ""; //城市名称
	public String street   =  ""; //街道名称

	@Override
	public String toString() {
		return "LocationInfo{"+
				"country='" + country + '\'' +
				", address='" + address + '\'' +
				", province='" + province + '\'' +
				", district='" + district + '\'' +
				", city='" + city + '\'' +
				", street='" + street + '\'' +
				'}';
	}
}
