/*
 * Handles MINA session events for a PushService and reads and writes its state, session, register
 * and counters directly. When a session opens, it sends the handshake text and then the login
 * packet. A BS_LOGIN reply with ecode 200 resets the retry count, marks the service CONNECTED,
 * schedules repeating KEEP_ALIVE alarms at the server's ttl and registers the device over HTTP.
 * BS_KA replies clear the missed keep-alive count, and PUSH_FAV and PUSH_FAQ messages become
 * notifications. Errors, closes and idle sessions lead back into the service's retry logic.
 */
package com.belnelio.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.http.HttpRequests;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.belnelio.util.UserLoginHelper;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.json.JSONException;
import org.json.JSONObject;

final class PushIoHandler extends IoHandlerAdapter {
	final PushService service;

	PushIoHandler(PushService service) {
		this.service = service;
	}

	@Override
	public final void exceptionCaught(IoSession session, Throwable cause) {
		service.logger.error("exceptionCaught");
		cause.printStackTrace();
		service.logger.error(cause.toString());
		// Closing a live session leads to sessionClosed, which does the retry. Without a session
		// there is no close event, so the state is reset and a retry is scheduled here instead.
		if (session != null) {
			session.close(true);
		} else {
			service.state = ConnectionState.NOCONNECT;
			service.retryConnect();
		}
	}

	@Override
	public final void messageReceived(IoSession session, Object message)
			throws JSONException {
		service.logger
				.info("messageReceived..." + message.toString());

		// The codec must deliver JSONObject messages, or this cast throws ClassCastException. A
		// message without a cmd key makes getString throw JSONException out of this method.
		final JSONObject json = (JSONObject) message;

		// 连接认证
		if ("BS_LOGIN".equals(json.getString("cmd"))) {
			try {
				if (json.getInt("ecode") == 200) {
					service.retryCount = 0;

					service.state = ConnectionState.CONNECTED;

					// ttl arrives in seconds; for example, ttl 30 gives 30000 ms between
					// keep-alives.
					service.keepAliveInterval = json
							.getInt("ttl") * 1000;

					// 向AlarmManager注册，每隔一段时间向Service的onStart方法发送一个KEEP_ALIVE的Action，发送心跳包
					Intent i = new Intent();
					i.setClass(service, PushService.class);
					i.setAction("KEEP_ALIVE");
					// The component, action and request code 0 match those in closeConnection, so
					// its cancel removes this alarm.
					PendingIntent pi = PendingIntent.getService(service, 0, i,
							0);
					AlarmManager alarmMgr = (AlarmManager) service
							.getSystemService(Context.ALARM_SERVICE);

					// The first alarm fires at once, and later ones follow every keepAliveInterval
					// ms.
					alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,
							System.currentTimeMillis(),
							service.keepAliveInterval, pi);

					// 向Http服务注册连接在推送服务上的信息
					final String feedUrl = AppUrls.host("http://feed.app-backend.example/fms/mobile");

					HashMap<String, String> params = new HashMap<String, String>();

					String aid = DeviceUtils.getDeviceUniqueId(service);
					params.put("aid", aid);
					params.put("time", String.valueOf(System.currentTimeMillis()));

					// 登陆用户
					params.put("uid", String.valueOf(service.register.getUid()));
					params.put("token", service.register.getToken());

					params.put("display_size", "");
					params.put("type", "fms/mobile");

					HttpRequests.postWithCommonParams(feedUrl,
							new RequestParams(params),
							new PushHttpCallback(service));

				} else {
					service.logger.error("login push server fail");
					service.retryConnect();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// KeepAlive应答
		else if ("BS_KA".equals(json
				.getString("cmd"))) {
			try {
				if (json.getInt("ecode") == 200) {
					// Resetting the count here keeps keepAlive from reaching its limit of two
					// unanswered packets.
					service.missedKeepAlives = 0;
				} else {
					service.logger.error("receive push server fail");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if ("PUSH_FAV".equals(json.getString("cmd"))) {
			// 未登录
			if (UserLoginHelper.getInstance(service).getUserinfo(BelneLioApplication.getInstance().openId) == null) {
				return; // just ignore
			}
			// Gson maps the whole message JSON onto UserInfo.
			UserInfo userInfo = service.gson.fromJson(json.toString(),
					UserInfo.class);

			service.showNotification(userInfo);
		} else if ("PUSH_FAQ".equals(json.getString("cmd"))) {
			if (json.has("content")) {
				CommonUtils.markAsRead(service.getApplicationContext(),
						String.valueOf(service.register.getUid()),
						service.register.getToken());

				service.showNotification(json.getString("content"));
			}

		}

	}

	@Override
	public final void messageSent(IoSession session, Object message) {
		service.logger.info("messageSent...");
	}

	@Override
	public final void sessionClosed(IoSession session) {
		service.logger.error("sessionClosed...");
		// After an explicit stop the state stays CLOSE, so a network change does not reconnect.
		if (service.state != ConnectionState.CLOSE) {
			service.state = ConnectionState.NOCONNECT;
			service.retryConnect();
		}
	}

	@Override
	public final void sessionCreated(IoSession session) {
		service.logger.info("sessionCreated...");
	}

	@Override
	public final void sessionIdle(IoSession session, IdleStatus status) {
		service.logger.error("sessionIdle...");
		// Closing the session also leads to sessionClosed, which schedules a retry unless the
		// state is CLOSE.
		service.disconnect();
		service.state = ConnectionState.NOCONNECT;

	}

	// 连接建立
	@Override
	public final void sessionOpened(IoSession session) {
		service.logger.info("sessionOpened...");
		// The session is stored before anything is sent, so that sendMessage has a session to
		// write to.
		service.session = session;

		// 握手包
		service.sendMessage(PushService.handshakeHeader.getBytes());

		// 认证包
		byte[] login = LoginPacket.buildLoginPacket(service.register);
		if (login != null) {
			service.sendMessage(login);
		}
	}
}
