/*
 * Public string fields for a group's settings, each starting as an empty string, so reads see null
 * only if a caller assigns it.
 */
package com.alnolor.yueyue.data.beans;

public class GetGroupBean {
	public String      uid       = "";
	public String      title     = "";
	public String      intro     = "";
	public String      privilege = "";
	public String      status    = "";
	public String      show      = "";
	public String      hint      = "";
	public String      shownick  = "";
	public String      logo      = "";
}
