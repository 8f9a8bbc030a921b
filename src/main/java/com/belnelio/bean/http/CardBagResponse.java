package com.belnelio.bean.http;

import java.util.ArrayList;

public class CardBagResponse extends HttpBaseResponse {
	private BagInfo data;

	public BagInfo getData() {
		return data;
	}

	/**
	 * The bag: num of total places used, the cards (userbag_data) and the normal items
	 * (userbag_normal).
	 */
	public static class BagInfo {
		private int num;
		private int total;
		private ArrayList<UserBagInfo> userbag_data;
		private ArrayList<UserBagInfo> userbag_normal;

		public int getNum() {
			return num;
		}

		public int getTotal() {
			return total;
		}

		public ArrayList<UserBagInfo> getUserbag_data() {
			return userbag_data;
		}

		public ArrayList<UserBagInfo> getUserbag_normal() {
			return userbag_normal;
		}

		/**
		 * One bag item. Types above 1 show url; cards show tipsdata.
		 */
		public static class UserBagInfo {
			private String giftid;
			private int gift_count;
			private int isready;
			private String type;
			private String url;
			private TipsData tipsdata;

			public String getGiftid() {
				return giftid;
			}

			public int getGift_count() {
				return gift_count;
			}

			public int getIsready() {
				return isready;
			}

			public String getType() {
				return type;
			}

			public String getUrl() {
				return url;
			}

			public TipsData getTipsdata() {
				return tipsdata;
			}

			public static class TipsData {
				private String level;
				private String rcn_count;
				private String star_level;
				private String url;

				public String getLevel() {
					return level;
				}

				public String getRcn_count() {
					return rcn_count;
				}

				public String getStar_level() {
					return star_level;
				}

				public String getUrl() {
					return url;
				}
			}
		}
	}
}
