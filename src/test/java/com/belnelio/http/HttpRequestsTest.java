package com.belnelio.http;

import static com.belnelio.TestSupport.post;
import static com.belnelio.TestSupport.send;
import static com.belnelio.TestSupport.waitFor;
import static org.junit.Assert.*;

import com.belnelio.bean.http.HttpBaseResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.InterruptedIOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpRequestInterceptor;
import org.apache.http.impl.client.DefaultHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The answer envelope {"result","msg","data"} through HttpRequests and JsonResponseHandler, and each request's own answer while another runs. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest {
	final String[] form = new String[1];
	HttpServer server;
	String base;

	/** A server whose path names the result code to answer with; "text" answers plain text. */
	@Before
	public void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			form[0] = new String(ex.getRequestBody().readAllBytes());
			String code = ex.getRequestURI().getPath().substring(1);
			byte[] body = (code.equals("text") ? "busy" : "{\"result\":" + code + ",\"msg\":\"m" + code + "\",\"data\":{}}").getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void eachResultCodeReachesOnResponseAndABodyThatIsNotJsonFails() throws Exception {
		for (int code : new int[] {1, -99, -2, 2}) {
			HttpBaseResponse response = (HttpBaseResponse) post(base + code, Map.of(), HttpBaseResponse.class);
			assertEquals(code, response.getResult());
			assertEquals("m" + code, response.getMsg());
		}
		assertTrue(form[0].contains("DeviceSystemName=android"));
		assertTrue(post(base + "text", Map.of(), HttpBaseResponse.class) instanceof Throwable);
	}

	@Test
	public void aRequestHeldWhileAnotherIsAnsweredGetsItsOwnAnswer() throws Exception {
		// the first request (code 1) waits among the client's request interceptors, its connection taken, until the second (code 2) is answered
		CountDownLatch held = new CountDownLatch(1), answered = new CountDownLatch(1);
		HttpRequestInterceptor hold = (request, context) -> {
			if (!request.getRequestLine().getUri().endsWith("/1")) return;
			held.countDown();
			try {
				answered.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new InterruptedIOException();
			}
		};
		DefaultHttpClient client = (DefaultHttpClient) HttpRequests.httpClient.getHttpClient();
		client.addRequestInterceptor(hold, 0);
		try {
			Object[] first = new Object[1];
			send(base + "1", Map.of(), HttpBaseResponse.class, first);
			assertTrue(held.await(10, TimeUnit.SECONDS));
			assertEquals("m2", ((HttpBaseResponse) post(base + "2", Map.of(), HttpBaseResponse.class)).getMsg());
			answered.countDown();
			waitFor(() -> first[0] != null);
			assertTrue(String.valueOf(first[0]), first[0] instanceof HttpBaseResponse);
			assertEquals("m1", ((HttpBaseResponse) first[0]).getMsg());
		} finally {
			client.removeRequestInterceptorByClass(hold.getClass());
		}
	}
}
