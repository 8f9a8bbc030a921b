/*
 * Holds a list of Heloinfo items in data on top of the HttpBaseResponse fields, and adds nothing
 * else.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class FeteResponse extends HttpBaseResponse{
	private ArrayList<Heloinfo> data;

	public ArrayList<Heloinfo> getData() {
		return data;
	}

	public void setData(ArrayList<Heloinfo> data) {
		this.data = data;
	}
	
	
}
