// Stand-in for the Tencent QQ open SDK's com.tencent.tauth.Tencent: login answers at once as a
// signed-in test user, the session is kept in the instance, shares answer at once as done.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.open.HttpStatusException;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	private static final String TEST_OPENID = "5A1B2C3D4E5F60718293A4B5C6D7E8F9";
	private static final String TEST_TOKEN = "0F1E2D3C4B5A69788796A5B4C3D2E1F0";
	private static final long TEST_EXPIRES_IN = 7776000L;
	private static final String TEST_NICKNAME = "测试用户";

	private static Tencent instance;

	private final String appId;
	private String openId;
	private String accessToken;
	private long expireTime;

	private Tencent(String appId) {
		this.appId = appId;
	}

	/** Like the SDK, one instance per app id; another app id ends the old session. */
	public static synchronized Tencent createInstance(String appId, Context context) {
		if (instance == null || !instance.appId.equals(appId)) {
			if (instance != null) {
				instance.logout(context);
			}
			instance = new Tencent(appId);
		}
		return instance;
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		final JSONObject reply = new JSONObject();
		try {
			reply.put("ret", 0);
			reply.put("openid", TEST_OPENID);
			reply.put("access_token", TEST_TOKEN);
			reply.put("pay_token", "A1B2C3D4E5F60718293A4B5C6D7E8F90");
			reply.put("expires_in", TEST_EXPIRES_IN);
			reply.put("pf", "desktop_m_qq-10000144-android-2002-");
			reply.put("pfkey", "1a2b3c4d5e6f708192a3b4c5d6e7f809");
			reply.put("msg", "");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		setOpenId(TEST_OPENID);
		setAccessToken(TEST_TOKEN, String.valueOf(TEST_EXPIRES_IN));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(reply);
			}
		});
		return 0;
	}

	public void logout(Context context) {
		openId = null;
		accessToken = null;
		expireTime = 0;
	}

	public boolean isSessionValid() {
		return accessToken != null && System.currentTimeMillis() < expireTime;
	}

	public String getOpenId() {
		return openId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	/** expiresIn is in seconds; an unreadable value leaves the session expired. */
	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
		try {
			expireTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
		} catch (NumberFormatException e) {
			expireTime = 0;
		}
	}

	/** Only the simple user info of the signed-in test user is served. */
	public void requestAsync(String graphPath, Bundle params, String httpMethod,
			final IRequestListener listener, final Object state) {
		final JSONObject reply = new JSONObject();
		if ("user/get_simple_userinfo".equals(graphPath) && TEST_OPENID.equals(openId)) {
			try {
				reply.put("ret", 0);
				reply.put("msg", "");
				reply.put("nickname", TEST_NICKNAME);
				reply.put("gender", "男");
				reply.put("figureurl_qq_1", "");
				reply.put("figureurl_qq_2", "");
				reply.put("vip", "0");
				reply.put("level", "0");
				reply.put("is_yellow_vip", "0");
				reply.put("yellow_vip_level", "0");
				reply.put("is_yellow_year_vip", "0");
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (reply.length() > 0) {
					listener.onComplete(reply, state);
				} else {
					listener.onHttpStatusException(new HttpStatusException("http status code error:404"), state);
				}
			}
		});
	}

	public int invite(Activity activity, Bundle params, IUiListener listener) {
		return 0;
	}

	public int story(Activity activity, Bundle params, IUiListener listener) {
		shareToQQ(activity, params, listener);
		return 0;
	}

	public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
		final JSONObject reply = new JSONObject();
		try {
			reply.put("ret", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(reply);
			}
		});
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}
}
