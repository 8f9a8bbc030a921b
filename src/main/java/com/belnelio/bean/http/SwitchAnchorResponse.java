package com.belnelio.bean.http;

import java.util.ArrayList;

public class SwitchAnchorResponse extends HttpBaseResponse {
	private ArrayList<SwitchAnchor> data;

	public ArrayList<SwitchAnchor> getData() {
		return data;
	}

	/**
	 * A recommended anchor: the room card and its box picture.
	 */
	public static class SwitchAnchor extends UserInfo {
		private String mbox_img;

		public String getMbox_img() {
			return mbox_img;
		}
	}
}
