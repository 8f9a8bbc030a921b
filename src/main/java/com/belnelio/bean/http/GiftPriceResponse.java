/*
 * Wraps a GiftPrice record that holds one int per listed gift id. Each value is read and written
 * by its own accessor pair rather than by a lookup. Supporting a new id means adding a field and
 * its accessors, since no map or loop covers them.
 */
package com.belnelio.bean.http;

public class GiftPriceResponse extends HttpBaseResponse {
	private GiftPrice data;

	public GiftPrice getData() {
		return data;
	}

	public void setData(GiftPrice data) {
		this.data = data;
	}
	
	public class GiftPrice {
		/**
		 * There are twelve int fields, not in numeric order. Each is 0 until set, so an id with no
		 * value reads as 0.
		 */
		private int giftid_7;
		private int giftid_64;
		private int giftid_11;
		private int giftid_12;
		private int giftid_63;
		private int giftid_65;
		private int giftid_89;
		private int giftid_92;
		private int giftid_94;
		private int giftid_91;
		private int giftid_90;
		private int giftid_93;
		
		/**
		 * The number in each accessor name matches its field, so getGiftid_7 returns giftid_7, and
		 * so on for the others.
		 */
		public int getGiftid_7() {
			return giftid_7;
		}
		public void setGiftid_7(int giftid_7) {
			this.giftid_7 = giftid_7;
		}
		public int getGiftid_64() {
			return giftid_64;
		}
		public void setGiftid_64(int giftid_64) {
			this.giftid_64 = giftid_64;
		}
		public int getGiftid_11() {
			return giftid_11;
		}
		public void setGiftid_11(int giftid_11) {
			this.giftid_11 = giftid_11;
		}
		public int getGiftid_12() {
			return giftid_12;
		}
		public void setGiftid_12(int giftid_12) {
			this.giftid_12 = giftid_12;
		}
		public int getGiftid_63() {
			return giftid_63;
		}
		public void setGiftid_63(int giftid_63) {
			this.giftid_63 = giftid_63;
		}
		public int getGiftid_65() {
			return giftid_65;
		}
		public void setGiftid_65(int giftid_65) {
			this.giftid_65 = giftid_65;
		}
		public int getGiftid_89() {
			return giftid_89;
		}
		public void setGiftid_89(int giftid_89) {
			this.giftid_89 = giftid_89;
		}
		public int getGiftid_92() {
			return giftid_92;
		}
		public void setGiftid_92(int giftid_92) {
			this.giftid_92 = giftid_92;
		}
		public int getGiftid_94() {
			return giftid_94;
		}
		public void setGiftid_94(int giftid_94) {
			this.giftid_94 = giftid_94;
		}
		public int getGiftid_91() {
			return giftid_91;
		}
		public void setGiftid_91(int giftid_91) {
			this.giftid_91 = giftid_91;
		}
		public int getGiftid_90() {
			return giftid_90;
		}
		public void setGiftid_90(int giftid_90) {
			this.giftid_90 = giftid_90;
		}
		public int getGiftid_93() {
			return giftid_93;
		}
		/**
		 * This is the last accessor pair; the accessors follow the same order as the field
		 * declarations above.
		 */
		public void setGiftid_93(int giftid_93) {
			this.giftid_93 = giftid_93;
		}
	}
}
