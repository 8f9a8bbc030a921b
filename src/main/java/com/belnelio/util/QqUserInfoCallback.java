/*
 * Base Tencent request listener whose handlers do nothing, meant to be extended by callers of
 * QqLogin.requestUserInfo. It keeps the scope it is built with and a done flag, and neither is
 * read by the handlers shown.
 */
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
public class QqUserInfoCallback implements com.tencent.tauth.IRequestListener {
	
	@SuppressWarnings("unused")
	private String scope = "all";
	
	@SuppressWarnings("unused")
	private Boolean done = false;

	/**
	 * Any scope string is accepted, and done always starts false.
	 */
	public QqUserInfoCallback(String scope) {
		this.scope = scope;
		this.done = false;
	}

	/**
	 * Every handler is empty, so a subclass overrides this one to receive the result and
	 * the error handlers to be told when the request fails.
	 */
	@Override
	public void onComplete(JSONObject jsonObject, Object obj) {}

	/**
	 * Each failure handler receives the same state object that was given when the request was
	 * made.
	 */
	@Override
	public void onHttpStatusException(com.tencent.open.HttpStatusException e, Object state) {}

	@Override
	public void onJSONException(JSONException e, Object state) {}

	@Override
	public void onConnectTimeoutException(ConnectTimeoutException e, Object state) {}

	@Override
	public void onSocketTimeoutException(SocketTimeoutException e, Object state) {}

	@Override
	public void onUnknowException(Exception e, Object state) {}

	@Override
	public void onNetworkUnavailableException(com.tencent.open.NetworkUnavailableException ipc, Object state) {}

	@Override
	public void onMalformedURLException(MalformedURLException e, Object state) {
	}

	@Override
	public void onIOException(IOException e, Object state) {
	}
}
