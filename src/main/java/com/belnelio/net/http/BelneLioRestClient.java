/*
 * Wraps one shared asynchronous HTTP client in static helpers. The two methods that take request
 * parameters log the URL and add the platform name and the app's version code before sending,
 * while the plain get sends the URL unchanged. Responses go to the caller's handler.
 */
package com.belnelio.net.http;

import com.belnelio.BelneLioApplication;
import com.belnelio.util.Logger;
import com.belnelio.util.DeviceUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class BelneLioRestClient {
	/**
	 * Shared by every caller, so any setting changed on it applies to all requests.
	 */
	public static AsyncHttpClient client = new AsyncHttpClient();
	
	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
        client.get(url, responseHandler);
    }
 
    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
    	Logger.getInstance().debug("request url: " + url);
    	params.put("DeviceSystemName", "android");
    	// Appending an empty string turns the version code into text.
    	params.put("version", DeviceUtils.getAppVersionCode(BelneLioApplication.getInstance())+"");
        client.post(url, params, responseHandler);
    }
 
    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
    	Logger.getInstance().debug("request url: " + url);
    	params.put("DeviceSystemName", "android");
    	params.put("version", DeviceUtils.getAppVersionCode(BelneLioApplication.getInstance())+"");
        client.get(url, params, responseHandler);
    }
}
