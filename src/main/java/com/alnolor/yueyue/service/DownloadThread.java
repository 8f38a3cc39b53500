/*
 * Downloads the file at a URL on a background thread into the store's download directory, and
 * reports to an UpdateService through that service's progressHandler. The thread writes the target
 * file into service.apkFile and raises service.progress; the service's handler reads both fields.
 * Messages use what code 3 for progress, 2 with the finished file, and 4 with a failure text. The
 * service must create progressHandler before start() is called, because every report, including
 * failure reports, goes through it.
 */
package com.alnolor.yueyue.service;

import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import com.alnolor.j_libs.managers.ManagerRegistry;

class DownloadThread extends Thread {
	final UpdateService service;
	final String url;

	DownloadThread(UpdateService updateService, String aUrl) {
		super();
		service = updateService;
		url = aUrl;
	}

	@Override
	public void run() {
		try {
			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(url);
			HttpEntity entity;
			long length;
			InputStream is;
			HttpResponse response = client.execute(get);
			// A non-200 status becomes an IOException so that it takes the same failure path as
			// network errors, which is message 4.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new IOException("Unexpected code " + response.getStatusLine().getStatusCode());
			}
			entity = response.getEntity();
			// The HTTP client reports -1 here when the server gives no length; progress then stays
			// 0 and completion is decided at the length < 0 check below.
			length = entity.getContentLength();
			is = entity.getContent();
			FileOutputStream fileOutputStream = null;
			String dir = ManagerRegistry.getInstance().getStore().getDownloadDir();
			int downloadCount = 0;
			if (is != null) {
				File file = new File(dir);
				if (!file.exists() && !file.isDirectory()) {
					file.mkdirs();
				}
				// The file name is the text after the last slash, appended directly to dir, so dir
				// needs a trailing separator; a URL ending in /files/app.apk yields app.apk.
				service.apkFile = new File(dir + url.substring(url.lastIndexOf("/") + 1));
				// An earlier copy is removed so the write starts from an empty file.
				if (service.apkFile.exists()) {
					service.apkFile.delete();
				}
				service.apkFile.createNewFile();

				byte[] buf = new byte[1024];
				int ch = -1;

				BufferedInputStream bis = new BufferedInputStream(is);
				fileOutputStream = new FileOutputStream(service.apkFile);
				BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
				long count = 0;

				while ((ch = bis.read(buf)) != -1) {
					bos.write(buf, 0, ch);
					count += ch;
					int progress = 0;
					if (length > 0) {
						// Example: 524,288 bytes read of 1,048,576 gives 0.5 * 100 = 50.
						progress = (int) (((double) count / length) * 100);
					}
					//每5%刷新一次进度条
					if ((progress - service.progress) >= 5) {
						// service.progress holds the last reported percentage, so a message goes
						// out only after a gain of at least 5 points, about 20 updates in all; the
						// handler draws service.progress, not msg.obj.
						service.progress = progress;
						Message msg1 = service.progressHandler.obtainMessage(3, progress);
						service.progressHandler.sendMessage(msg1);
					}
					// This holds the last computed percentage, which reaches 100 only once count
					// equals length.
					downloadCount = progress;
				}
				// With an unknown length the download counts as complete as soon as the stream
				// ends.
				if (length < 0) {
					downloadCount = 100;
				}
				bos.flush();
				bos.close();
				fileOutputStream.flush();
				fileOutputStream.close();
				bis.close();
			}
			if (is != null) {
				is.close();
			}
			// Only a complete file is handed on for installation; a partial file is deleted.
			if (downloadCount == 100) {

				Message msg = service.progressHandler.obtainMessage(2, service.apkFile);
				service.progressHandler.sendMessage(msg);
			} else {
				service.apkFile.delete();
			}

		}
		catch (ClientProtocolException e1) {
			// All three catch blocks send the same message 4, on which the handler cancels the
			// notification.
			Message msg1 = service.progressHandler.obtainMessage(4, "下载更新文件失败");
			service.progressHandler.sendMessage(msg1);
		}
		catch (IOException e1) {
			Message msg1 = service.progressHandler.obtainMessage(4, "下载更新文件失败");
			service.progressHandler.sendMessage(msg1);
		}
		catch (Exception e1) {
			Message msg1 = service.progressHandler.obtainMessage(4, "下载更新文件失败");
			service.progressHandler.sendMessage(msg1);
		}
	}
}
