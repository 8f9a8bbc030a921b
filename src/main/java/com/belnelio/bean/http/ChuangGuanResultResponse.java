/*
 * Response that wraps a single ChuangGuanResult as data, null until setData runs.
 */
package com.belnelio.bean.http;

public class ChuangGuanResultResponse extends HttpBaseResponse{

	private ChuangGuanResult data;

	public ChuangGuanResult getData() {
		return data;
	}

	public void setData(ChuangGuanResult data) {
		this.data = data;
	}
	
}
