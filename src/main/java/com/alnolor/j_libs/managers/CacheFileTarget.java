/*
 * Glide target that only signals completion: onResourceReady casts the loaded resource to File and
 * forwards it to onFileReady, which calls the callback's onFinish without reading the file.
 */
package com.alnolor.j_libs.managers;

import java.io.File;

class CacheFileTarget extends com.bumptech.glide.request.target.SimpleTarget
{
	/**
	 * glide请求回调接口
	 */
	final HttpManager.CacheCallback callback;
	final HttpManager manager;

	CacheFileTarget(HttpManager manager, HttpManager.CacheCallback callback) {
		super();
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onResourceReady(Object o, com.bumptech.glide.request.animation.GlideAnimation animation) {
		// The cast expects the Glide request to load a File; any other resource type throws
		// ClassCastException here.
		onFileReady((File) o, animation);
	}

	public void onFileReady(File file, com.bumptech.glide.request.animation.GlideAnimation<? super File> animation) {
		callback.onFinish();
	}
}
