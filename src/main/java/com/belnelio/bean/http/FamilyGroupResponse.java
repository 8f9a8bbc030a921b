package com.belnelio.bean.http;

import java.util.ArrayList;

/**
 * 家族成员排行
 * 
 *
 */
public class FamilyGroupResponse extends HttpBaseResponse {
	
	private FamilyGroup data;

	/**
	 * @return the data
	 */
	public FamilyGroup getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(FamilyGroup data) {
		this.data = data;
	}
	
	/**
	 * Holds one page of cost_list entries. page, count and ismore describe the paging, but nothing
	 * here checks them against the list size.
	 */
	public class FamilyGroup{
		private  int count;
		private  int page;
		private  int ismore;
		/**
		 * cost_list stays null until set, and its size is not tied to count.
		 */
		private ArrayList<Cost> cost_list;
		/**
		 * @return the count
		 */
		public int getCount() {
			return count;
		}
		/**
		 * @param count the count to set
		 */
		public void setCount(int count) {
			this.count = count;
		}
		/**
		 * @return the page
		 */
		public int getPage() {
			return page;
		}
		/**
		 * @param page the page to set
		 */
		public void setPage(int page) {
			this.page = page;
		}
		/**
		 * @return the ismore
		 */
		public int getIsmore() {
			return ismore;
		}
		/**
		 * @param ismore the ismore to set
		 */
		public void setIsmore(int ismore) {
			this.ismore = ismore;
		}
		/**
		 * @return the cost_list
		 */
		public ArrayList<Cost> getCost_list() {
			return cost_list;
		}
		/**
		 * @param cost_list the cost_list to set
		 */
		public void setCost_list(ArrayList<Cost> cost_list) {
			this.cost_list = cost_list;
		}

		
	}

}
