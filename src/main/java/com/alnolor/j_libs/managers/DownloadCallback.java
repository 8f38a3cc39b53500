/*
 * Streams an OkHttp response body into the file at filePath and reports the outcome through a
 * RequestCallback. Call failures, I/O errors and success are posted as runnables to the manager's
 * handler, so onFailure and onSuccess run on that handler's thread, and nothing is reported when
 * the handler is null; progress, by contrast, is reported directly on the thread delivering the
 * response.
 */
package com.alnolor.j_libs.managers;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class DownloadCallback implements com.squareup.okhttp.Callback
{
	/**
	 * 网络请求回调监听器
	 */
	final RequestCallback listener;

	/**
	 * 文件下载到本地存放路径
	 */
	final String filePath;

	/**
	 * 请求
	 */
	final Request call;

	final HttpManager manager;

	DownloadCallback(HttpManager manager, RequestCallback listener, String filePath, Request call) {
		this.manager = manager;
		this.listener = listener;
		this.filePath = filePath;
		this.call = call;
	}

	@Override
	public void onFailure(final Request request, final IOException exception) {
		if( manager.handler != null )
			manager.handler.post(new DownloadFailureRunnable(this, request, exception));
	}

	@Override
	public void onResponse(final Response response) {
		InputStream is = null;
		byte[] buf = new byte[ 2048 ];
		int len = 0;
		FileOutputStream fos = null;

		try
		{
			//总的字节数
			long total = response.body().contentLength();

			is = response.body().byteStream();
			// Checked after the stream is opened, so a failed status still reaches the finally
			// block that closes it and ends as onFailure through ErrorRunnable.
			if( !response.isSuccessful() )
				throw new IOException("Unexpected code " + response.code());
			File file = new File(filePath);

			fos = new FileOutputStream(file);
			long count = 0;
			int progress;

			while( (len = is.read(buf)) != -1 )
			{ //循环读取文件
				count += len;
				fos.write(buf, 0, len);
				// Percentage written so far, e.g. 512 of 2048 bytes gives 25.
				progress = (int) ((count * 100) / total);
				listener.onProgress(progress);
			}
			fos.flush();

			if( manager.handler != null )
				manager.handler.post(new DownloadSuccessRunnable(this, response));
		} catch( IOException e )
		{
			if( manager.handler != null )
				manager.handler.post(new ErrorRunnable(this, e));
		} finally
		{
			// Each stream is closed in its own try, so an error closing the input still lets the
			// output close.
			try
			{
				if( is != null )
					is.close();
			} catch( IOException e )
			{

			}
			try
			{
				if( fos != null )
					fos.close();
			} catch( IOException e )
			{

			}
		}

	}
}
