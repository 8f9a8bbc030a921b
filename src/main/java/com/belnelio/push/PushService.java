/*
 * Android service that keeps one TCP connection to the push server through MINA and shows incoming
 * pushes as notifications. Intents with the actions START, STOP, KEEP_ALIVE, RECONNECT, TIME_OUT
 * and FEEDBACK drive it through onStart. connect and reconnect read the Register, mark the state
 * CONNECTING and run the blocking connect on a new thread via run. PushIoHandler and
 * ConnectivityReceiver share its package-level fields (state, session, register and counters) and
 * call back into retryConnect, reconnect, sendMessage and showNotification. Failed attempts are
 * retried by AlarmManager at growing delays capped at ten minutes.
 */
package com.belnelio.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.google.gson.Gson;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.net.tcp.PacketCodecFactory;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.Logger;
import com.belnelio.ui.feedback.FeedbackActivity;
import com.belnelio.ui.live.Living;
import com.umeng.analytics.MobclickAgent;

import java.net.InetSocketAddress;
import java.nio.channels.UnresolvedAddressException;
import java.util.Calendar;

import org.apache.mina.core.RuntimeIoException;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * 推送服务
 * 
 */
public class PushService extends Service implements Runnable {

	/**
	 * Passes text to the service as a FEEDBACK intent; onStart shows it as a notification that
	 * opens FeedbackActivity.
	 */
	public static void sendFeedback(Context context, String suggest) {
		Intent intent = new Intent(context, PushService.class);
		intent.putExtra("push_suggest", suggest);
		intent.setAction("FEEDBACK");
		context.startService(intent);
	}

	private static int port = AppUrls.pushPort(8009);
	private static final String HOST = AppUrls.pushHost("push.service.example");
	/**
	 * These raw bytes are the first thing written on each new session, before the login frame.
	 */
	public static final String handshakeHeader = "tgw_l7_forward\r\n"
			+ "Host: " + HOST + ":" + String.valueOf(port) + "\r\n\r\n";

	private ConnectivityManager connectivityManager;
	private NotificationManager notificationManager;
	/**
	 * The field is static and is incremented before each use, so user-info notifications get ids
	 * 2, 3 and so on. Id 0 is left for the text notification, which replaces itself.
	 */
	private static int notificationId = 1;

	public static void start4(Context context) {

		Intent intent = new Intent(context, PushService.class);
		intent.setAction("START");
		context.startService(intent);
	}

	public static void stop(Context context) {

		Intent intent = new Intent(context, PushService.class);
		intent.setAction("STOP");
		context.startService(intent);
	}

	private IoConnector connector;
	private ConnectFuture connectFuture;
	/**
	 * Set by PushIoHandler.sessionOpened and by run; while it is null, sendMessage only logs.
	 */
	IoSession session;
	Register register;

	Logger logger = Logger.getInstance();

	Gson gson = new Gson();

	/**
	 * Milliseconds, replaced by ttl * 1000 after a successful login.
	 */
	int keepAliveInterval = 20000;// default keep alive interval

	/**
	 * connect starts a new attempt only from NOCONNECT or CLOSE, and CLOSE also stops
	 * sessionClosed from retrying.
	 */
	ConnectionState state = ConnectionState.NOCONNECT;

	/**
	 * Drives the back-off in retryConnect and is reset to 0 by a successful login.
	 */
	int retryCount = 0;

	/**
	 * Counts keep-alives sent since the last BS_KA reply with ecode 200.
	 */
	int missedKeepAlives = 0;

	/*
	 * 初始化服务
	 * 
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		logger.info("Creating service");

		MobclickAgent.onError(this);

		connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// 连接推送服务
		connector = new NioSocketConnector();
		// The handler and codec are set up before the first connect; the codec produces the
		// JSONObjects that PushIoHandler casts to.
		connector.setHandler(ioHandler);
		connector.getSessionConfig();
		connector.getFilterChain().addLast("codec",
				new ProtocolCodecFilter(new PacketCodecFactory()));
		connector.setConnectTimeoutMillis(30000);

		if (isNetworkAvailable()) {
			connect();
		} else {
			logger.error("Not Network Available");
		}

		// 订阅网络变化广播
		registerReceiver(networkReceiver, new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/*
	 * 服务被终止时执行
	 * 
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {

		if (connector != null) {
			// dispose(true) waits for the connector's resources to be released.
			connector.dispose(true);
		}

		unregisterReceiver(networkReceiver);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onStart(android.content.Intent, int)
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

		if (intent != null) {

			logger.info("Service started with intent=" + intent);

			if (intent.getAction().equals("STOP")) {
				closeConnection();
			} else if (intent.getAction().equals("START")) {
				if (isNetworkAvailable()) {
					connect();
				} else {
					logger.error("Not Network Available");
				}

			} else if (intent.getAction().equals("KEEP_ALIVE")) {
				keepAlive();
			} else if (intent.getAction().equals("RECONNECT")) {
				if (isNetworkAvailable()) {
					// The RECONNECT alarm from scheduleReconnect arrives here, and
					// reconnect(false) goes ahead only from NOCONNECT or CLOSE.
					reconnect(false);
				}
			} else if (intent.getAction().equals("TIME_OUT")) {
				// Only an attempt still in progress is abandoned; a connected or closed service is
				// left alone.
				if (state == ConnectionState.CONNECTING) {
					state = ConnectionState.NOCONNECT;
					connectFuture.cancel();
					disconnect();
				}
			} else if (intent.getAction().equals("FEEDBACK")) {
				String suggest = intent
						.getStringExtra("push_suggest");
				if (suggest != null) {
					showNotification(suggest);
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Starts an attempt only from NOCONNECT or CLOSE; any other state just logs and returns. An
	 * invalid Register schedules a retry instead, while a valid one closes any old session before
	 * the background thread connects.
	 */
	private synchronized void connect() {
		logger.info("Starting service...");
		if (state == ConnectionState.NOCONNECT
				|| state == ConnectionState.CLOSE) {
		} else {
			logger.info("push connecting...");
			return;
		}

		register = BelneLioApplication.getInstance().getRegister();

		if (!isRegisterValid(register)) {
			logger.info("check token fail");
			retryConnect();
		} else {
			state = ConnectionState.CONNECTING;
			disconnect();
			new Thread(this).start();// 连接推送服务线程
		}

	}

	/**
	 * 暂停推送服务连接
	 */
	private synchronized void closeConnection() {

		// stop the keep alives
		Intent i = new Intent();
		// Cancelling works only with PendingIntents equal to the scheduled ones, meaning the same
		// component, action and request code 0.
		i.setClass(this, PushService.class);
		i.setAction("KEEP_ALIVE");
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmMgr.cancel(pi);

		// The state is set before disconnect so that sessionClosed sees CLOSE and schedules no
		// retry.
		state = ConnectionState.CLOSE;

		// stop reconnect
		Intent rci = new Intent();
		rci.setClass(this, PushService.class);
		rci.setAction("RECONNECT");
		PendingIntent rpi = PendingIntent.getService(this, 0, rci, 0);
		AlarmManager rAlarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
		rAlarmMgr.cancel(rpi);

		disconnect();

	}

	/**
	 * 发送心跳包
	 */
	private synchronized void keepAlive() {
		// After two unanswered keep-alives, the next alarm tick retries instead of sending. For
		// example, ticks 1 and 2 each send and raise the count to 2, then tick 3 resets it and
		// retries, unless a BS_KA reply has reset it first.
		if (missedKeepAlives == 2) {
			logger.error("the connection is disconnected");
			missedKeepAlives = 0;
			retryConnect();
		} else {
			missedKeepAlives++;
			byte[] message = KeepAlivePacket.buildKeepAlivePacket();
			sendMessage(message);
		}
	}

	/**
	 * Sets a one-shot wake-up alarm after interal ms. Because the PendingIntent is equal each
	 * time, a new call replaces any pending reconnect alarm.
	 */
	private void scheduleReconnect(long interal) {
		long now = System.currentTimeMillis();

		Intent i = new Intent();
		i.setClass(this, PushService.class);
		i.setAction("RECONNECT");
		PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
		AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);

		alarmMgr.set(AlarmManager.RTC_WAKEUP, now + interal, pi);
	}

	/**
	 * Does nothing while offline; in that case ConnectivityReceiver reconnects once the network
	 * returns and the state is NOCONNECT.
	 */
	final void retryConnect() {
		if (isNetworkAvailable()) {
			retryCount++;
			logger.error("retry connect : " + retryCount);
			// Quadratic back-off: retries 1, 2 and 3 wait 5 s, 20 s and 45 s. Retry 11 would wait
			// 605 s and is capped at 600 s.
			int time = retryCount * retryCount * 5 * 1000;
			disconnect();

			// 最多等待10分钟
			if (time > 10 * 60 * 1000) {
				scheduleReconnect(10 * 60 * 1000);
			} else {
				scheduleReconnect(time);
			}
		}
	}

	/**
	 * Works like connect, but changeState true skips the state check and cancels an attempt still
	 * CONNECTING. ConnectivityReceiver passes true, while the RECONNECT alarm passes false.
	 */
	synchronized void reconnect(boolean changeState) {

		logger.debug("reconnectIfNecessary");

		if (changeState || state == ConnectionState.NOCONNECT
				|| state == ConnectionState.CLOSE) {
		} else {
			logger.info("push connecting...");
			return;
		}

		// 如果状态是ConnectionState.CONNECTING，先把正在连接的取消
		if (changeState && state == ConnectionState.CONNECTING && connectFuture != null) {
			connectFuture.cancel();
		}

		register = BelneLioApplication.getInstance().getRegister();

		if (!isRegisterValid(register)) {
			logger.info("check token fail");
			retryConnect();
		} else {
			state = ConnectionState.CONNECTING;
			disconnect();
			new Thread(this).start();// 连接推送服务线程
		}

	}

	/**
	 * A UserInfo gets its own notification that opens Living with that user. Any other object is
	 * shown by its toString under id 0 and opens FeedbackActivity.
	 */
	void showNotification(final Object notificationObject) {
		Notification notification = new Notification();
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.when = System.currentTimeMillis();

		// 当前时间（分钟）
		Calendar calender = Calendar.getInstance();
		int temp = calender.get(Calendar.HOUR_OF_DAY);
		temp = temp * 60;
		// Minutes since midnight; for example, 23:15 gives 23 * 60 + 15 = 1395.
		int currentTime = temp + calender.get(Calendar.MINUTE);

		boolean sleep = false;

		// 运营时间，早晨7点(420)到晚上11点(1380)
		if (currentTime >= 1380 || (currentTime >= 0 && currentTime <= 420)) {
			sleep = true;
		}

		// 睡眠时，不显示声音
		if (sleep) {
			notification.sound = null;
		} else {
			notification.defaults = Notification.DEFAULT_SOUND;
		}

		if (notificationObject instanceof UserInfo) {
			notification.icon = R.drawable.kxicon06;

			final UserInfo ui = (UserInfo) notificationObject;

			notificationId++;

			Intent i = new Intent(this, Living.class);
			i.putExtra("userinfo_extra", ui);

			PendingIntent contentIntent = PendingIntent.getActivity(this,
					notificationId, i, PendingIntent.FLAG_UPDATE_CURRENT);

			String message = getString(R.string.push_msg_pre)
					+ CommonUtils.removeWhitespace(ui.getNick_name())
					+ getString(R.string.push_msg_next);

			notification.setLatestEventInfo(this,
					getString(R.string.app_name), message, contentIntent);

			notificationManager.notify(notificationId, notification);

		} else {

			notification.icon = R.drawable.feedback_head;

			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					new Intent(this, FeedbackActivity.class),
					PendingIntent.FLAG_UPDATE_CURRENT);

			notification.setLatestEventInfo(this,
					getString(R.string.app_name),
					notificationObject.toString(), contentIntent);

			notificationManager.notify(0, notification);

		}

	}

	private boolean isNetworkAvailable() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}
		return info.isConnected();
	}

	/**
	 * Field initialisers run before onCreate, so this receiver exists when onCreate registers it.
	 */
	private BroadcastReceiver networkReceiver = new ConnectivityReceiver(this);

	private IoHandlerAdapter ioHandler = new PushIoHandler(this);

	/**
	 * 连接推送服务
	 */
	public void run() {
		logger.info("Connecting...");
		session = null;
		try {
			// Runs on the thread started by connect or reconnect. It waits up to 10 s, and
			// getSession throws RuntimeIoException if the connect failed.
			connectFuture = connector.connect(new InetSocketAddress(HOST, port));

			connectFuture.awaitUninterruptibly(10000);

			// 连接后获取session对象
			try {
				session = connectFuture.getSession();
			} catch (RuntimeIoException runtime) {
				runtime.printStackTrace();
			}

		} catch (UnresolvedAddressException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException ie) {
			ie.printStackTrace();
		}

		// Every failure path leaves session null. The state goes back to NOCONNECT so later
		// connects are allowed, and a retry is scheduled.
		if (session == null) {
			state = ConnectionState.NOCONNECT;
			if (connectFuture != null) {
				connectFuture.cancel();
			}
			logger.debug("connect push server fail");
			retryConnect();
		}
	}

	/**
	 * 发送消息包
	 * 
	 * @param message
	 */
	public final void sendMessage(byte[] message) {
		if (session != null) {
			// The returned WriteFuture is ignored; the handler's messageSent logs each completed
			// write.
			session.write(message);
		} else {
			logger.error("message send fail,because session is null");
		}
	}

	/**
	 * 关闭连接
	 */
	public final void disconnect() {
		if (session != null) {
			// close(true) closes the session at once without waiting for queued writes.
			session.close(true);
		}
	}

	/**
	 * A usable Register needs a non-empty sign plus a non-zero timestamp and uid, which are the
	 * fields the login packet carries.
	 */
	private static boolean isRegisterValid(Register register) {
		if (register == null) {
			return false;
		}

		String sign = register.getPush_sign();
		int pushTimeStamp = register.getPush_timestamp();
		int uid = register.getUid();
		if (sign == null || sign.equals("") || pushTimeStamp == 0 || uid == 0) {
			return false;
		}

		return true;

	}
}
