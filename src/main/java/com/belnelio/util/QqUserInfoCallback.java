package com.belnelio.util;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户查看QQ回调的格式及参数类
 */
public class QqUserInfoCallback implements com.tencent.tauth.b {
	
	/**
	 * scope and done are only stored.
	 */
	@SuppressWarnings("unused")
	private String scope = "all";
	
	@SuppressWarnings("unused")
	private Boolean done = false;

	public QqUserInfoCallback(String scope) {
		this.scope = scope;
		this.done = false;
	}

	/**
	 * Every handler is empty, and only this one is not final, so a subclass overrides it to
	 * receive the result; error callbacks are dropped.
	 */
	@Override
	public void a(JSONObject jsonObject, Object obj) {}

	@Override
	public final void a(com.tencent.open.e e) {}

	@Override
	public final void a(JSONException e) {}

	@Override
	public final void a(ConnectTimeoutException e) {}

	@Override
	public final void a(SocketTimeoutException e) {}

	@Override
	public final void a(Exception e) {}

	@Override
	public final void a(com.tencent.open.h ipc) {}

	@Override
	public final void a(MalformedURLException e) {
	}

	@Override
	public final void a(IOException e) {
	}
}
