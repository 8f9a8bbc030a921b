package com.belnelio.bean.http;

/**
 * data is the signed order string handed to the Alipay helper.
 */
public class AliPayOrderInfoResponse extends HttpBaseResponse {
	private String data;

	public String getData() {
		return data;
	}
}
