package com.alnolor.j_libs.managers;

class ImageRequestListener implements com.bumptech.glide.f.f<String, com.bumptech.glide.load.resource.a.b_2>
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
	public boolean a(Exception exception, String model,
			com.bumptech.glide.f.b.j<com.bumptech.glide.load.resource.a.b_2> target, boolean isFirstResource) {
		listener.onFinish();
		return false;
	}

	@Override
	public boolean a(com.bumptech.glide.load.resource.a.b_2 resource, String model,
			com.bumptech.glide.f.b.j<com.bumptech.glide.load.resource.a.b_2> target, boolean isFromMemoryCache,
			boolean isFirstResource) {
		listener.onFinish();
		return false;
	}
}
