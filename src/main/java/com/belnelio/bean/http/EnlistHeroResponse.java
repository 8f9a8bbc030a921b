/*
 * Wraps a single EnlistHeroInfo in data on top of the HttpBaseResponse fields.
 */
package com.belnelio.bean.http;

public class EnlistHeroResponse extends HttpBaseResponse{
	private EnlistHeroInfo data;

	public EnlistHeroInfo getData() {
		return data;
	}

	public void setData(EnlistHeroInfo data) {
		this.data = data;
	}
	
}
