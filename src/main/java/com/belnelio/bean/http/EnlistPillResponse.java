/*
 * Wraps an EnlistPill whose only content is a list of Integer values under recruit.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class EnlistPillResponse extends HttpBaseResponse{
	private EnlistPill data;

	public EnlistPill getData() {
		return data;
	}

	public void setData(EnlistPill data) {
		this.data = data;
	}
	
	/**
	 * This is a non-static inner class, so creating one directly needs an enclosing
	 * EnlistPillResponse instance.
	 */
	public class EnlistPill {
		ArrayList<Integer> recruit;

		public ArrayList<Integer> getRecruit() {
			return recruit;
		}

		public void setRecruit(ArrayList<Integer> recruit) {
			this.recruit = recruit;
		}
	}
}
