/*
 * Response whose data nests three levels deep: CardAllInfo holds fields_price, three int values
 * and a DropAndPickSun pair of counts, plus a FarmData with user level, sun tree state, unread
 * count, its own TipsData and a list of CardFarmStatusBean. Every nested class is a non-static
 * inner class, so a TipsData can only be made from a FarmData, which needs a CardAllInfo, which
 * needs a CardInitResponse. The classes only store values; nothing derives one count from another.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class CardInitResponse extends HttpBaseResponse {



	private CardAllInfo data;

	public CardAllInfo getData() {
		return data;
	}

	public void setData(CardAllInfo data) {
		this.data = data;
	}



	public class CardAllInfo {
		private int fields_price;
		/**
		 * Separate from FarmData.tipsData: the two objects carry different counters and nothing
		 * here keeps them in step.
		 */
		private DropAndPickSun tips_data;
		/**
		 * is_first, is_expanded and timeout_fixed are kept as raw ints; this class gives no
		 * meaning to 0 or any other value.
		 */
		private int is_first;
		private FarmData farm_data;
		private int is_expanded;
		private int timeout_fixed;

		public int getFields_price() {
			return fields_price;
		}

		public void setFields_price(int fields_price) {
			this.fields_price = fields_price;
		}

		public DropAndPickSun getTips_data() {
			return tips_data;
		}

		public void setTips_data(DropAndPickSun tips_data) {
			this.tips_data = tips_data;
		}

		public int getIs_first() {
			return is_first;
		}

		public void setIs_first(int is_first) {
			this.is_first = is_first;
		}

		public FarmData getFarm_data() {
			return farm_data;
		}

		public void setFarm_data(FarmData farm_data) {
			this.farm_data = farm_data;
		}

		public int getIs_expanded() {
			return is_expanded;
		}

		public void setIs_expanded(int is_expanded) {
			this.is_expanded = is_expanded;
		}

		public int getTimeout_fixed() {
			return timeout_fixed;
		}

		public void setTimeout_fixed(int timeout_fixed) {
			this.timeout_fixed = timeout_fixed;
		}

		public class DropAndPickSun {
			private int drop_times;
			private int pick_times;

			public int getDrop_times() {
				return drop_times;
			}

			public void setDrop_times(int drop_times) {
				this.drop_times = drop_times;
			}

			public int getPick_times() {
				return pick_times;
			}

			public void setPick_times(int pick_times) {
				this.pick_times = pick_times;
			}
		}

		public class FarmData {
			
			private int userLevel;
		    
		    /**
		     * 阳光树上的阳光数量
		     */
		    private String sunNum;
		    
		    /**
		     * 阳光树是否开启摇晃动画
		     */
		    private int sunOpen;
		    
		    /**
		     * 未读消息数量
		     */
		    private int unread;

		    /**
		     * 战车是否已经显示出来
		     */
		    private int isDisplayWar;

		    /**
		     * Holds dropSunNum, pickSunNum and totalNum; totalNum is stored as received, not
		     * computed from the other two.
		     */
		    private TipsData tipsData;

		    /**
		     * Null until setFarmField runs; the getter returns this same list, not a copy.
		     */
		    private ArrayList<CardFarmStatusBean> farmField;

			public int getUserLevel() {
				return userLevel;
			}

			public void setUserLevel(int userLevel) {
				this.userLevel = userLevel;
			}

			/**
			 * The sun count comes back as a String, unlike the int counters around it, so callers
			 * parse it themselves.
			 */
			public String getSunNum() {
				return sunNum;
			}

			public void setSunNum(String sunNum) {
				this.sunNum = sunNum;
			}

			public int getSunOpen() {
				return sunOpen;
			}

			public void setSunOpen(int sunOpen) {
				this.sunOpen = sunOpen;
			}

			public int getUnread() {
				return unread;
			}

			public void setUnread(int unread) {
				this.unread = unread;
			}

			public int getIsDisplayWar() {
				return isDisplayWar;
			}

			public void setIsDisplayWar(int isDisplayWar) {
				this.isDisplayWar = isDisplayWar;
			}

			public TipsData getTipsData() {
				return tipsData;
			}

			public void setTipsData(TipsData tipsData) {
				this.tipsData = tipsData;
			}

			public ArrayList<CardFarmStatusBean> getFarmField() {
				return farmField;
			}

			public void setFarmField(ArrayList<CardFarmStatusBean> farmField) {
				this.farmField = farmField;
			}

			public class TipsData {
				private int dropSunNum;
				private int pickSunNum;
				private int totalNum;

				public int getDropSunNum() {
					return dropSunNum;
				}

				public void setDropSunNum(int dropSunNum) {
					this.dropSunNum = dropSunNum;
				}

				public int getPickSunNum() {
					return pickSunNum;
				}

				public void setPickSunNum(int pickSunNum) {
					this.pickSunNum = pickSunNum;
				}

				public int getTotalNum() {
					return totalNum;
				}

				public void setTotalNum(int totalNum) {
					this.totalNum = totalNum;
				}
			}
		}
	}
}
