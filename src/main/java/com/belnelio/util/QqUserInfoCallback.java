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
	public void onComplete(JSONObject jsonObject, Object obj) {}

	@Override
	public final void onHttpStatusException(com.tencent.open.HttpStatusException e, Object state) {}

	@Override
	public final void onJSONException(JSONException e, Object state) {}

	@Override
	public final void onConnectTimeoutException(ConnectTimeoutException e, Object state) {}

	@Override
	public final void onSocketTimeoutException(SocketTimeoutException e, Object state) {}

	@Override
	public final void onUnknowException(Exception e, Object state) {}

	@Override
	public final void onNetworkUnavailableException(com.tencent.open.NetworkUnavailableException ipc, Object state) {}

	@Override
	public final void onMalformedURLException(MalformedURLException e, Object state) {
	}

	@Override
	public final void onIOException(IOException e, Object state) {
	}
}
