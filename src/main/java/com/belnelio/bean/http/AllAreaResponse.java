package com.belnelio.bean.http;

import java.util.ArrayList;

public class AllAreaResponse extends HttpBaseResponse {
	private ArrayList<AreaInfo> data;

	public ArrayList<AreaInfo> getData() {
		return data;
	}

	/**
	 * One zone: its name and the user's account in it.
	 */
	public static class AreaInfo {
		private String servername;
		private InfoResponse.UserInfo userinfo;

		public String getServername() {
			return servername;
		}

		public InfoResponse.UserInfo getUserinfo() {
			return userinfo;
		}
	}
}
