/*
 * Holds a list of Group objects, each wrapping its own Gift list, so a single gift is reached as
 * data.get(i).getGroup().get(j).
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

/**
 * 礼物列表接口返回的数据
 */
public class GiftListResponse extends HttpBaseResponse{
	private ArrayList<Group> data;

	public ArrayList<Group> getData() {
		return data;
	}

	public void setData(ArrayList<Group> data) {
		this.data = data;
	}

	/**
	 * Adds mytitle to the id, coin and name fields; this is a separate type from
	 * GiftInfoResponse.Gift.
	 */
	public class Gift {
		private int giftid;
		private int coin;
		private String gift_name;
		private String mytitle;
		
		public String getMytitle() {
			return mytitle;
		}
		public void setMytitle(String mytitle) {
			this.mytitle = mytitle;
		}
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
		 * The field shares its lowercase name with the class, so a Group's gifts are read through
		 * getGroup().
		 */
		private ArrayList<Gift> group;


		public ArrayList<Gift> getGroup() {
			return group;
		}

		public void setGroup(ArrayList<Gift> group) {
			this.group = group;
		}
	}
}
