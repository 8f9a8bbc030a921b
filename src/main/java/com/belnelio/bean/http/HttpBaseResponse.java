package com.belnelio.bean.http;

import java.io.Serializable;

/**
 * The envelope of every http answer: {"result":1,"msg":"","data":...}. result 1 means success;
 * each subclass holds its own data.
 */
public class HttpBaseResponse implements Serializable {
	private int result;
	private String msg;

	public int getResult() {
		return result;
	}

	public String getMsg() {
		return msg;
	}
}
