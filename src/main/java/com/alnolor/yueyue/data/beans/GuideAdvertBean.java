/*
 * Holds a start time, end time, URL and skip URL as plain strings with setters and getters.
 * Nothing parses or checks the times, and every field stays null until its setter runs.
 */
package com.alnolor.yueyue.data.beans;

/**
 * 引导页面广告接口返回数据
 */

public class GuideAdvertBean {

	private String start_time;
	private String end_time;
	private String url;
	private String skip_url;

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSkip_url(String skip_url) {
		this.skip_url = skip_url;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getUrl() {
		return url;
	}

	public String getSkip_url() {
		return skip_url;
	}
}
