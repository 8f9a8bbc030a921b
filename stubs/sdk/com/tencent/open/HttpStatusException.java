// Stand-in for the Tencent QQ open SDK's com.tencent.open.HttpStatusException (a graph request got a bad HTTP status).
package com.tencent.open;

public class HttpStatusException extends Exception {
	public HttpStatusException(String message) {
		super(message);
	}
}
