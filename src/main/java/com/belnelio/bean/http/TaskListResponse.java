/*
 * Carries a list of TaskInfo as data. The field has package access, so classes in this package can
 * reach it without the accessors.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class TaskListResponse extends HttpBaseResponse{
	ArrayList<TaskInfo> data;

	public ArrayList<TaskInfo> getData() {
		return data;
	}

	public void setData(ArrayList<TaskInfo> data) {
		this.data = data;
	}
	
}
