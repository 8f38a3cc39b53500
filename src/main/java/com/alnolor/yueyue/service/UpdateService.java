/*
 * Downloads an update package and installs it, showing progress in a notification. onStartCommand
 * builds a notification with the update_bar layout, creates ProgressHandler on the calling
 * thread's Looper, posts an initial progress message, and starts a DownloadThread for the "url"
 * extra. The thread and the handler share the progress and apkFile fields. The handler redraws the
 * bar on code 3; on code 2 it cancels the notification, launches the installer and stops the
 * service; on code 4 it cancels the notification. A null intent only clears the notifications.
 */
package com.alnolor.yueyue.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.alnolor.yueyue.R;

import java.io.File;

public class UpdateService extends Service {
	/**
	 * 上下文
	 */
	private Context context;

	private final boolean downloading = false;// 下载状态
	/**
	 * A percentage from 0 to 100. DownloadThread writes it and ProgressHandler reads it.
	 */
	int progress = 0;

	/**
	 * Created in onStartCommand before the download thread starts, since the thread reports only
	 * through it.
	 */
	ProgressHandler progressHandler;
	/**
	 * 通知栏管理
	 */
	private NotificationManager notificationManager;
	/**
	 * 通知栏
	 */
	private Notification notification;
	/**
	 * 通知栏显示View
	 */
	private RemoteViews remoteViews;

	/**
	 * 通知栏ID
	 */
	private final int notifyId = 1234;
	/**
	 * Set by DownloadThread to the file it writes.
	 */
	File apkFile = null;

	public UpdateService() {

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With a null intent there is no URL, so all of this app's notifications are cleared and
		// no download starts.
		if (intent == null) {
			notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
			return super.onStartCommand(intent, flags, startId);
		}

		notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = getString(R.string.app_name) + "更新";
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_LIGHTS;
		context = this;
		remoteViews = new RemoteViews(getPackageName(), R.layout.update_bar);

		notification.contentView = remoteViews;
		// Wraps an Intent with no target, so the notification has a content intent to attach.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
		notification.contentIntent = pendingIntent;

		notificationManager.notify(notifyId, notification);
		// onStartCommand runs on the main thread, so handleMessage also runs there, where the
		// notification and Toast updates happen.
		progressHandler = new ProgressHandler(Looper.myLooper(), this);
		// Draws the bar with the current progress value before any bytes arrive.
		Message msg1 = progressHandler.obtainMessage(3, 0);
		progressHandler.sendMessage(msg1);
		// Each start command starts a new thread, and every thread uses the same notification id.
		startDownload(intent.getStringExtra("url"));
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 开启下载线程
	 *
	 * @param url
	 */
	private void startDownload(String url) {
		Thread thread = new DownloadThread(this, url);
		thread.start();
	}

	/**
	 * 安装
	 *
	 * @param apkFile
	 */
	private void installApk(File apkFile, Context context) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		// A file Uri with the package-archive MIME type opens the installer.
		// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a service context.
		Uri uri = Uri.fromFile(apkFile);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 进度处理句柄
	 */
	class ProgressHandler extends Handler {
		private final Context context;

		public ProgressHandler(Looper looper, Context context) {
			super(looper);
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg == null) {
				return;
			}
			switch (msg.what) {
				case 0:
					// Code 0 shows msg.obj as a short toast.
					Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				// progress is reset so that a later download starts from 0; stopSelf ends the
				// service once the installer has been launched.
				case 2:
					//安装程序
					progress = 0;
					//取消通知
					notificationManager.cancel(notifyId);
					installApk((File) msg.obj, context);
					stopSelf();
					break;
				case 3:
					// The bar shows the shared progress field, not msg.obj.
					remoteViews.setTextViewText(R.id.tvProcess, "已下载" + progress + "%");
					remoteViews.setProgressBar(R.id.pbDownload, 100, progress, false);
					notification.contentView = remoteViews;
					notificationManager.notify(notifyId, notification);
					break;
				case 4:
					// On failure only the notification is removed.
					notificationManager.cancel(notifyId);
					break;
			}
		}
	}
}
