/*
 * Glide request listener that calls the cache callback's onFinish once an image load ends, whether
 * it failed or succeeded, so callers learn of completion without getting the result.
 */
package com.alnolor.j_libs.managers;

class ImageRequestListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>
{
	/**
	 * glide请求回调接口
	 */
	final HttpManager.CacheCallback listener;

	final HttpManager manager;

	ImageRequestListener(HttpManager manager, HttpManager.CacheCallback listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public boolean onException(Exception exception, String model,
			com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
		listener.onFinish();
		// Returning false leaves the failure to Glide's own handling, such as setting an error
		// drawable on the target.
		return false;
	}

	@Override
	public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model,
			com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache,
			boolean isFirstResource) {
		listener.onFinish();
		// Returning false lets Glide still put the loaded drawable on the target.
		return false;
	}
}
