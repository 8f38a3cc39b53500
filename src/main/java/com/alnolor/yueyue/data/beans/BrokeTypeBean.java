/*
 * Public-field holder for a type option with sex code, id, name and selection flag.
 */
package com.alnolor.yueyue.data.beans;

/** 吐槽性别类型的Bean-- **/
public class BrokeTypeBean {

	public String sex = "";// 0是女，1是男，2是1男1女
	public String type_id;
	public String type_name;
	public boolean is_select;
	
	
}
