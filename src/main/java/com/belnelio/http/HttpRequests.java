package com.belnelio.http;

import com.a.a.a.f;
import com.a.a.a.j;
import com.belnelio.BelneLioApplication;
import com.belnelio.util.DeviceUtils;
import com.belnelio.util.Logger;

public final class HttpRequests
{

	/**
	 * One shared client serves every request made through this class.
	 */
	public static com.a.a.a.a httpClient = new com.a.a.a.a();

	/**
	 * Adds DeviceSystemName and version to the caller's requestParams before sending, so the
	 * passed object is changed.
	 */
	public static void postWithCommonParams(String url, j requestParams, f handler)
	{
		Logger.getInstance().debug((new StringBuilder()).append("request url: ").append(url).toString());
		requestParams.a("DeviceSystemName", "android");
		// Example: version code 42 is sent as "42".
		requestParams.a("version", (new StringBuilder()).append("").append(DeviceUtils.getAppVersionCode(BelneLioApplication.getInstance())).toString());
		httpClient.b(url, requestParams, handler);
	}

	public static void getWithCommonParams(String url, j requestParams, f handler)
	{
		Logger.getInstance().debug((new StringBuilder()).append("request url: ").append(url).toString());
		requestParams.a("DeviceSystemName", "android");
		requestParams.a("version", (new StringBuilder()).append("").append(DeviceUtils.getAppVersionCode(BelneLioApplication.getInstance())).toString());
		httpClient.a(url, requestParams, handler);
	}
}
