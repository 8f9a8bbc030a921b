/*
 * Lazily creates the Tencent API object and sends a request for simple user info. When no valid
 * session exists, nothing is sent.
 */
package com.belnelio.util;

import android.content.Context;

/**
 * QQ登陆获取用户信息
 */
public final class QqLogin {
	private static com.tencent.tauth.Tencent tencentApi;
	private static Context appContext;
	
	public static void requestUserInfo(Context context, QqUserInfoCallback callback) {
		if (tencentApi == null) {
			// Saved credentials are loaded only on this first call; later changes to LoginStore do
			// not reach the API object.
			tencentApi = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", context);
			//获取QQ登录参数
			LoginStore pref = LoginStore.getInstance();
			pref.init(context);
			String mOpenid = pref.getOpenId();
			String mAccessToken = pref.getAccessToken();
			String mExpires = pref.getExpiresIn();
			tencentApi.setOpenId(mOpenid);
			tencentApi.setAccessToken(mAccessToken, mExpires);
		}
		
		// Without a valid session the request is skipped and the callback is never invoked.
		boolean session = tencentApi != null && tencentApi.isSessionValid() && tencentApi.getOpenId() != null;
		if (session) {
			appContext = context;
			tencentApi.requestAsync("user/get_simple_userinfo", null, "GET", callback, null);
		}
	}
}
