package com.belnelio.http;

import static com.belnelio.TestSupport.post;
import static org.junit.Assert.*;

import com.belnelio.bean.http.HttpBaseResponse;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
				HttpBaseResponse response = (HttpBaseResponse) post(base + code, Map.of(), HttpBaseResponse.class);
				assertEquals(code, response.getResult());
				assertEquals("m" + code, response.getMsg());
			}
			assertTrue(form[0].contains("DeviceSystemName=android"));
			assertTrue(post(base + "text", Map.of(), HttpBaseResponse.class) instanceof Throwable);
		} finally {
			server.stop(0);
		}
	}
}
