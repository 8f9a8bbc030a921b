/*
 * Wraps one Group that holds three Gift lists, classic, prop and luxury. Each Gift carries an id,
 * a coin amount and a name.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class GiftInfoResponse extends HttpBaseResponse{
	private Group data;

	public Group getData() {
		return data;
	}

	public void setData(Group data) {
		this.data = data;
	}
	
	/**
	 * This Gift has no mytitle field, unlike the Gift in GiftListResponse. The two are separate
	 * types even though they share a name.
	 */
	public class Gift {
		private int giftid;
		private int coin;
		private String gift_name;
		
		public int getGiftid() {
			return giftid;
		}
		public void setGiftid(int giftid) {
			this.giftid = giftid;
		}
		public int getCoin() {
			return coin;
		}
		public void setCoin(int coin) {
			this.coin = coin;
		}
		public String getGift_name() {
			return gift_name;
		}
		public void setGift_name(String gift_name) {
			this.gift_name = gift_name;
		}
	}

	public class Group {
		/**
		 * Each of the three lists is null until it is set, independently of the other two.
		 */
		private ArrayList<Gift> classic;
		private ArrayList<Gift> prop;
		private ArrayList<Gift> luxury;
		
		public ArrayList<Gift> getClassic() {
			return classic;
		}

		public void setClassic(ArrayList<Gift> classic) {
			this.classic = classic;
		}

		public ArrayList<Gift> getProp() {
			return prop;
		}

		public void setProp(ArrayList<Gift> prop) {
			this.prop = prop;
		}

		public ArrayList<Gift> getLuxury() {
			return luxury;
		}

		public void setLuxury(ArrayList<Gift> luxury) {
			this.luxury = luxury;
		}
	}
}
