package com.belnelio.bean.http;

/**
 * 返回收卡结果
 * 
 * 
 * 
 */
public class GrowCardResponse extends HttpBaseResponse {

	/**
	 * location lives on the response itself, outside data, so it can be read even while data is
	 * null.
	 */
	private int location;

	/**
	 * @return the location
	 */
	public int getLocation() {
		return location;
	}

	/**
	 * @param location
	 *            the location to set
	 */
	public void setLocation(int location) {
		this.location = location;
	}

	private GrowCardData data;

	/**
	 * @return the data
	 */
	public GrowCardData getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(GrowCardData data) {
		this.data = data;
	}

	/**
	 * GrowCardData is a non-static inner class, so it needs an enclosing GrowCardResponse to be
	 * created.
	 */
	public class GrowCardData {
		private CardFarmStatusBean gift;

		/**
		 * @return the gift
		 */
		public CardFarmStatusBean getGift() {
			return gift;
		}

		/**
		 * @param gift
		 *            the gift to set
		 */
		public void setGift(CardFarmStatusBean gift) {
			this.gift = gift;
		}
	}
}
