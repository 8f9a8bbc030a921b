package com.belnelio.bean.http;

public class UpdateResponse extends HttpBaseResponse {
	private Update data;

	public Update getData() {
		return data;
	}

	/**
	 * updateType "0" forces the update, "1" offers it; start_img is shown at start from
	 * start_time to end_time (yyyyMMdd).
	 */
	public static class Update {
		private String updateType;
		private String updateMessage;
		private String updateUrl;
		private String start_img;
		private int start_time;
		private int end_time;

		public String getUpdateType() {
			return updateType;
		}

		public String getUpdateMessage() {
			return updateMessage;
		}

		public String getUpdateUrl() {
			return updateUrl;
		}

		public String getStart_img() {
			return start_img;
		}

		public int getStart_time() {
			return start_time;
		}

		public int getEnd_time() {
			return end_time;
		}
	}
}
