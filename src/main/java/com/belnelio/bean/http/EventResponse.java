/*
 * Wraps one page of EventBean entries along with a page number and an ismore int.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class EventResponse extends HttpBaseResponse{
	private EventData data;
	
	public EventData getData() {
		return data;
	}

	public void setData(EventData data) {
		this.data = data;
	}

	public class EventData{
		private ArrayList<EventBean> event_ret;
		private int page;
		/**
		 * As a plain int, an unset value reads as 0, the same as a value explicitly set to 0.
		 */
		private int ismore;

		public ArrayList<EventBean> getEvent_ret() {
			return event_ret;
		}

		public void setEvent_ret(ArrayList<EventBean> event_ret) {
			this.event_ret = event_ret;
		}

		public int getPage() {
			return page;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public int getIsmore() {
			return ismore;
		}

		public void setIsmore(int ismore) {
			this.ismore = ismore;
		}
	}
}
