/*
 * Response whose payload sits under post rather than data: one BuyCar with six String fields and
 * plain accessors. BuyCar is a non-static inner class, so creating one needs an enclosing
 * BuyCarResult instance.
 */
package com.belnelio.bean.http;

public class BuyCarResult extends HttpBaseResponse {
	private BuyCar post;

	public BuyCar getPost() {
		return post;
	}

	public void setPost(BuyCar post) {
		this.post = post;
	}

	/**
	 * Every field here, check_month included, is a String; no parsing or validation happens in
	 * this class.
	 */
	public class BuyCar {
		private String car_id;
		private String check_month;
		private String deviceSystemName;
		private String token;
		private String uid;
		private String version;

		public String getCar_id() {
			return car_id;
		}

		public String getCheck_month() {
			return check_month;
		}

		public String getDeviceSystemName() {
			return deviceSystemName;
		}

		public String getToken() {
			return token;
		}

		public String getUid() {
			return uid;
		}

		public String getVersion() {
			return version;
		}

		public void setCar_id(String car_id) {
			this.car_id = car_id;
		}

		public void setCheck_month(String check_month) {
			this.check_month = check_month;
		}

		public void setDeviceSystemName(String deviceSystemName) {
			this.deviceSystemName = deviceSystemName;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public void setVersion(String version) {
			this.version = version;
		}

	}
}
