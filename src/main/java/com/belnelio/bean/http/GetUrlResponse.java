/*
 * Wraps a UrlInfo holding a single down_url string, which is read as getData().getDown_url(); data
 * is null until set.
 */
package com.belnelio.bean.http;

public class GetUrlResponse extends HttpBaseResponse{
	private UrlInfo data;

	public UrlInfo getData() {
		return data;
	}

	public void setData(UrlInfo data) {
		this.data = data;
	}
	
	public class UrlInfo {
		private String down_url;

		public String getDown_url() {
			return down_url;
		}

		public void setDown_url(String down_url) {
			this.down_url = down_url;
		}
	}
}
