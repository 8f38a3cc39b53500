/*
 * Serializable holder that groups lists of AdInfoBean under string keys for one position id. The
 * map starts empty, and its list and bean types are all Serializable.
 */
package com.alnolor.yueyue.data.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/** 广告位信息Bean -- **/
public class AdverParamInfoBean  implements Serializable {
    public String position = "";// 广告位id
    public HashMap<String, ArrayList<AdInfoBean>> adverInfo = new HashMap<String, ArrayList<AdInfoBean>>();
}
