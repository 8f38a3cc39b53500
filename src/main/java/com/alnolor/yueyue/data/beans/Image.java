package com.alnolor.yueyue.data.beans;

import java.io.Serializable;

/** 相册中的一张图片 */
public class Image implements Serializable {

	public String path;
}
