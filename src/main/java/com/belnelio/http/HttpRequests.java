package com.belnelio.http;

import android.content.Context;

import com.belnelio.BelneLioApplication;
import com.belnelio.util.DeviceUtils;
import com.belnelio.util.Logger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.util.concurrent.ThreadPoolExecutor;

public final class HttpRequests
{

	/**
	 * One shared client serves every request made through this class. Its requests run on several
	 * threads at once, and the HTTP client keeps a request's connection in the request's context, so
	 * each request gets a context of its own over the client's. With the one shared context, a
	 * request could read another's connection after that one was released, and failed ("Connection
	 * has been shut down").
	 */
	public static AsyncHttpClient httpClient = new AsyncHttpClient() {
		@Override
		protected void sendRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest request, String contentType, AsyncHttpResponseHandler handler, Context context) {
			super.sendRequest(client, new BasicHttpContext(httpContext), request, contentType, handler, context);
		}
	};

	/**
	 * Adds DeviceSystemName and version to the caller's requestParams before sending, so the
	 * passed object is changed.
	 */
	public static void postWithCommonParams(String url, RequestParams requestParams, AsyncHttpResponseHandler handler)
	{
		Logger.getInstance().debug((new StringBuilder()).append("request url: ").append(url).toString());
		requestParams.put("DeviceSystemName", "android");
		// Example: version code 42 is sent as "42".
		requestParams.put("version", (new StringBuilder()).append("").append(DeviceUtils.getAppVersionCode(BelneLioApplication.getInstance())).toString());
		httpClient.post(url, requestParams, handler);
	}

	public static void getWithCommonParams(String url, RequestParams requestParams, AsyncHttpResponseHandler handler)
	{
		Logger.getInstance().debug((new StringBuilder()).append("request url: ").append(url).toString());
		requestParams.put("DeviceSystemName", "android");
		requestParams.put("version", (new StringBuilder()).append("").append(DeviceUtils.getAppVersionCode(BelneLioApplication.getInstance())).toString());
		httpClient.get(url, requestParams, handler);
	}

	public static void setExecutor(ThreadPoolExecutor executor)
	{
		httpClient.setThreadPool(executor);
	}
}
