package com.belnelio.bean.http;

import java.util.ArrayList;

public class MyVideoNumber extends HttpBaseResponse {
	private ArrayList<MyVideo> data;

	public ArrayList<MyVideo> getData() {
		return data;
	}

	/**
	 * A video number the user owns.
	 */
	public static class MyVideo {
		private String goodid;

		public String getGoodid() {
			return goodid;
		}
	}
}
