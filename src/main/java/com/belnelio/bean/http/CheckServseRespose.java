package com.belnelio.bean.http;

public class CheckServseRespose extends HttpBaseResponse {
	private CheckInfo data;

	public CheckInfo getData() {
		return data;
	}

	/**
	 * The zone (idx) the account belongs to; type "login" means it is registered there.
	 */
	public static class CheckInfo {
		private int idx;
		private String type;

		public int getIdx() {
			return idx;
		}

		public String getType() {
			return type;
		}
	}
}
