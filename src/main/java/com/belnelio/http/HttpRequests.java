package com.belnelio.http;

import com.belnelio.BelneLioApplication;
import com.belnelio.util.DeviceUtils;
import com.belnelio.util.Logger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.ThreadPoolExecutor;

public final class HttpRequests
{

	/**
	 * One shared client serves every request made through this class.
	 */
	public static AsyncHttpClient httpClient = new AsyncHttpClient();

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
