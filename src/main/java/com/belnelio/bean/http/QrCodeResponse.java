package com.belnelio.bean.http;

public class QrCodeResponse extends HttpBaseResponse {
	private String qrcode;

	public String getQrcode() {
		return qrcode;
	}
}
