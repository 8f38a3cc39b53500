/*
 * Public-field holder for one app entry in a list. Its equals, hashCode and toString cover the
 * same seven fields, so two entries count as equal only when every field matches.
 */
package com.alnolor.yueyue.data.beans;

/** 心情测试APP列表 Bean **/
public class AppBean {
	public String id = "";
	public String name = "";
	public String icon = "";
	public String star = "";
	public String skip = "";
	public String download = "";
	public String intro="";

	@Override
	public String toString() {
		return "AppBean{" +
				"id='" + id + '\'' +
				", name='" + name + '\'' +
				", icon='" + icon + '\'' +
				", star='" + star + '\'' +
				", skip='" + skip + '\'' +
				", download='" + download + '\'' +
				", intro='" + intro + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof AppBean)) return false;

		AppBean appBean = (AppBean) o;

		if (id != null ? !id.equals(appBean.id) : appBean.id != null) return false;
		if (name != null ? !name.equals(appBean.name) : appBean.name != null) return false;
		if (icon != null ? !icon.equals(appBean.icon) : appBean.icon != null) return false;
		if (star != null ? !star.equals(appBean.star) : appBean.star != null) return false;
		if (skip != null ? !skip.equals(appBean.skip) : appBean.skip != null) return false;
		if (download != null ? !download.equals(appBean.download) : appBean.download != null)
			return false;
		return !(intro != null ? !intro.equals(appBean.intro) : appBean.intro != null);

	}

	@Override
	public int hashCode() {
		int result = id != null ? id.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (icon != null ? icon.hashCode() : 0);
		result = 31 * result + (star != null ? star.hashCode() : 0);
		result = 31 * result + (skip != null ? skip.hashCode() : 0);
		result = 31 * result + (download != null ? download.hashCode() : 0);
		result = 31 * result + (intro != null ? intro.hashCode() : 0);
		return result;
	}

}
