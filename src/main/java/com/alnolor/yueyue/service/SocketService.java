/*
 * Keeps a socket connection alive from a service: onCreate reads host and port from LibConfig and
 * registers a connectivity receiver whose network-available branch starts a repeating alarm. Each
 * alarm tick returns to onStartCommand, which reconnects when SocketManager reports no connection
 * and otherwise may send a heartbeat. The connectPending flag is shared by every path and stops
 * connect() from running twice until network loss, a disconnected alarm check or onDestroy sets it
 * back to true.
 */
package com.alnolor.yueyue.service;

import android.app.AlarmManager;
import com.alnolor.yueyue.data.session.SessionCache;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alnolor.j_libs.AppContext;
import com.alnolor.j_libs.LibConfig;
import com.alnolor.j_libs.log.AppLogger;
import com.alnolor.j_libs.managers.AuthManager;
import com.alnolor.j_libs.managers.SocketManager;
import com.alnolor.j_libs.net.NetworkUtil;
import com.alnolor.yueyue.net.socket.LoginMessage;
import com.alnolor.yueyue.net.socket.message.SocketMessage;
import com.alnolor.yueyue.data.beans.detail.PhotoFeedInfo;
import com.alnolor.yueyue.data.message.MessageFactory;
import com.alnolor.yueyue.utils.LogUtils;

/**
 * Socket保持
 */
public class SocketService extends Service {

	private int port;
	String host;
	String handshakeRequest;
	/**
	 * connectPending starts true and is cleared by each connect() that finds it set, whether or
	 * not a socket is opened; heartbeatEnabled is only read here, to gate the alarm heartbeat.
	 */
	boolean connectPending = true, heartbeatEnabled;
	private ConnectivityReceiver connectivityReceiver;

	@Override
	public IBinder onBind(Intent i) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppLogger.log("SocketService", "onCreate-------");
		host = LibConfig.getInstance().socketHost;
		port = LibConfig.getInstance().socketPort;
		// 注册网络变换广播监听
		connectivityReceiver = new ConnectivityReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, filter);
	}

	// 连接socket：用户已登录时组装登录请求、发送登录消息、打开连接
	final void connect() {
		LogUtils.log("SocketService", connectPending + "");
		// The flag is cleared before the login check, so with no current user or an empty token it
		// stays false and later connect() calls do nothing until a reset path sets it to true.
		if (connectPending) {
			connectPending = false;
			// 登陆
			PhotoFeedInfo userInfo = SessionCache.currentUser;
			String loginToken = userInfo == null ? null : userInfo.token;
			if (null != userInfo && !TextUtils.isEmpty(loginToken)) {
				LogUtils.log("SocketService", "用户登录--连接socket");
				handshakeRequest = buildRequest();
				sendLogin();
				openSocket();
			} else {
				LogUtils.log("SocketService", "用户未登录--未连接socket");
			}
		}
	}

	// 设定闹钟开启，5分钟一次，第一次立即
	private void startAlarm() {
		AppLogger.log("SocketService", "startAlarm----------------");
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(getApplicationContext(), SocketService.class);
		i.setAction("com.alnolor.action.check_socket");
		PendingIntent pendingIntent = PendingIntent
				.getService(getApplicationContext(), 0, i,
						PendingIntent.FLAG_UPDATE_CURRENT);
		// ELAPSED_REALTIME does not wake the device; the first trigger is now and the interval is
		// 1000 * 60 * 5 = 300000 ms, five minutes.
		am.setRepeating(AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime(), 1000 * 60 * 5, pendingIntent);
	}

	private void stopAlarm() {
		AppLogger.log("SocketService", "stopAlarm--------------------");
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(getApplicationContext(), SocketService.class);
		i.setAction("com.alnolor.action.check_socket");
		// Same component, action, request code 0 and flag as startAlarm, so this PendingIntent
		// matches the scheduled one and cancel removes it.
		PendingIntent pendingIntent = PendingIntent
				.getService(getApplicationContext(), 0, i,
						PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(pendingIntent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppLogger.log("SocketService", "onStartCommand----------");
		// A null intent is skipped, and only the check_socket action sent by the alarm is handled.
		if (null != intent) {
			if (!TextUtils.isEmpty(intent.getAction())
					&& "com.alnolor.action.check_socket".equals(intent.getAction())) {
				if (!isConnected()) {
					LogUtils.log("SocketService", "alarm 连接--------");
					// The old socket is closed first, and connectPending goes back to true because
					// connect() does nothing while it is false.
					SocketManager.getInstance().close();
					connectPending = true;
					connect();
				} else {
					if (heartbeatEnabled) {
						LogUtils.log("SocketService", "alarm 发心跳--");
						// 14：心跳消息
						SocketMessage msg = MessageFactory.getInstance()
								.create(14);
						SocketManager.getInstance().send(msg.pack());
					}
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private boolean isConnected() {
		return SocketManager.getInstance().isConnected();
	}

	private void openSocket() {
		SocketManager.getInstance().open(host, port, 1000 * 60l);
	}

	// 发送登陆消息
	private void sendLogin() {
		SocketManager.getInstance().init(new LoginMessage(), socketListener);
	}

	// 组装登陆消息
	private String buildRequest() {
		String productId = "123";
		String clientVersion = "1.0";

		// If either lookup yields null, StringBuilder appends it as the text "null".
		String commonHash = AuthManager.hashes.get("COMMON_HASH");
		String hash = AuthManager.hashes.get("RAW_HASH");
		AppLogger.log("SocketService", "common_hash:" + commonHash + "|hash:" + hash);
		String user = commonHash;

		StringBuilder sb = new StringBuilder();
		// With common hash A and hash B this yields "get
		// /live?user=A&uid=A&hash=B&common_hash=A&mid=android&cid=123&ver=1.0 HTTP/1.0" plus two
		// newlines; user and uid both carry the common hash.
		sb.append("get /live?user=").append(user);
		sb.append("&uid=").append(user);
		sb.append("&hash=").append(hash);
		sb.append("&common_hash=").append(commonHash);
		sb.append("&mid=");
		sb.append("android");
		sb.append("&cid=");
		sb.append(productId);
		sb.append("&ver=");
		sb.append(clientVersion);
		sb.append(" HTTP/1.0\n\n");
		return sb.toString();
	}

	private SocketManager.SocketStatusListener socketListener = new SocketListener(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(connectivityReceiver);
		// 关闭Alarm，关闭socket，并重置连接标志
		stopAlarm();
		SocketManager.getInstance().close();
		connectPending = true;
		LogUtils.log("SocketService", "service die");
	}

	/**
	 * 网络切换接收器
	 */
	private class ConnectivityReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				// Losing the network cancels the alarm, closes the socket and resets
				// connectPending; regaining it restarts the alarm, whose immediate first tick
				// reaches onStartCommand and reconnects if needed.
				if (!NetworkUtil.isNetworkAvailable(AppContext.getContext())) {
					LogUtils.log("SocketService", "网络不可用，关掉Socket和Alarm");
					stopAlarm();
					SocketManager.getInstance().close();
					connectPending = true;
				} else {
					LogUtils.log("SocketService", "网络可用，重连（连接）");
					stopAlarm();
					startAlarm();
				}
			}
		}
	}

}
