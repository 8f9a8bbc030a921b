package com.belnelio.http;

import static org.junit.Assert.*;

import com.belnelio.bean.http.HttpBaseResponse;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The answer envelope {"result","msg","data"} through HttpRequests and JsonResponseHandler. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest {

	@Test
	public void eachResultCodeReachesOnResponseAndABodyThatIsNotJsonFails() throws Exception {
		final String[] form = new String[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// the path names the result code to answer with; "text" answers plain text
		server.createContext("/", ex -> {
			form[0] = new String(ex.getRequestBody().readAllBytes());
			String code = ex.getRequestURI().getPath().substring(1);
			byte[] body = (code.equals("text") ? "busy" : "{\"result\":" + code + ",\"msg\":\"m" + code + "\",\"data\":{}}").getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		try {
			for (int code : new int[] {1, -99, -2, 2}) {
				HttpBaseResponse response = (HttpBaseResponse) post(base + code);
				assertEquals(code, response.getResult());
				assertEquals("m" + code, response.getMsg());
			}
			assertTrue(form[0].contains("DeviceSystemName=android"));
			assertTrue(post(base + "text") instanceof Throwable);
		} finally {
			server.stop(0);
		}
	}

	/** What the handler was given: the bean, or the failure. */
	private static Object post(String url) throws InterruptedException {
		final Object[] got = new Object[1];
		HttpRequests.postWithCommonParams(url, new RequestParams(), new JsonResponseHandler(HttpBaseResponse.class) {
			@Override
			public void onResponse(HttpBaseResponse response) {
				got[0] = response;
			}

			@Override
			public void onFailure(Throwable error, JSONObject response) {
				got[0] = error;
			}
		});
		for (int i = 0; i < 100 && got[0] == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return got[0];
	}
}
