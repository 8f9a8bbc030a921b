package com.belnelio.bean.http;

import java.util.ArrayList;

public class GetSuggResponse extends HttpBaseResponse {
	private ArrayList<SuggestInfo> data;
	private boolean next_page;

	public ArrayList<SuggestInfo> getData() {
		return data;
	}

	public boolean isNext_page() {
		return next_page;
	}

	/**
	 * One message of the feedback talk; fuid is the sender.
	 */
	public static class SuggestInfo {
		private String id;
		private String content;
		private String fuid;
		private String timeline;

		public String getId() {
			return id;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getFuid() {
			return fuid;
		}

		public void setFuid(String fuid) {
			this.fuid = fuid;
		}

		public String getTimeline() {
			return timeline;
		}

		public void setTimeline(String timeline) {
			this.timeline = timeline;
		}
	}
}
