package com.belnelio.bean.http;

public class CardFetchSunResponse extends HttpBaseResponse {
	private FetchSun data;

	public FetchSun getData() {
		return data;
	}

	/**
	 * A sun to pick: its hash and how many suns it is worth.
	 */
	public static class FetchSun {
		private String hash;
		private int nums;

		public String getHash() {
			return hash;
		}

		public int getNums() {
			return nums;
		}
	}
}
