/*
 * Holds a list of Garage entries. Each entry has string ids, a timeline string and a nested
 * carinfo record. Garage and carinfo are both non-static inner classes, so a standalone instance
 * of either needs an enclosing GarageResponse. Both only store and return values.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class GarageResponse extends HttpBaseResponse{
	private ArrayList<Garage> data;

	public ArrayList<Garage> getData() {
		return data;
	}

	public void setData(ArrayList<Garage> data) {
		this.data = data;
	}
		
	public class Garage {
		private String cid;
		private String uid;
		private String carid;
		private String timeline;
		/**
		 * Here the field and its type share the name carinfo. In expressions the name resolves to
		 * the field, and in type positions it resolves to the inner class. This is legal Java but
		 * easy to misread.
		 */
		private carinfo carinfo;

		public String getCarid() {
			return carid;
		}

		public carinfo getCarinfo() {
			return carinfo;
		}

		public String getCid() {
			return cid;
		}

		public String getTimeline() {
			return timeline;
		}

		public String getUid() {
			return uid;
		}

		public void setCarid(String carid) {
			this.carid = carid;
		}

		public void setCarinfo(carinfo carinfo) {
			this.carinfo = carinfo;
		}

		public void setCid(String cid) {
			this.cid = cid;
		}

		public void setTimeline(String timeline) {
			this.timeline = timeline;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}
	}

	/**
	 * Renaming this lower-case class means also changing the field type and the accessor
	 * signatures in Garage.
	 */
	public class carinfo {
		private String car_id;
		private String name;
		/**
		 * coin is the only int in this class; the other fields, including vip, are strings.
		 */
		private int coin;
		private String vip3_name;
		private String vip;
		private String show;
		private String logo_id;
		private String swf;
		private String use;


		public String getCar_id() {
			return car_id;
		}


		public int getCoin() {
			return coin;
		}


		public String getLogo_id() {
			return logo_id;
		}


		public String getName() {
			return name;
		}


		public String getShow() {
			return show;
		}


		public String getSwf() {
			return swf;
		}


		public String getUse() {
			return use;
		}


		public String getVip() {
			return vip;
		}


		public String getVip3_name() {
			return vip3_name;
		}


		public void setCar_id(String car_id) {
			this.car_id = car_id;
		}


		public void setCoin(int coin) {
			this.coin = coin;
		}


		public void setLogo_id(String logo_id) {
			this.logo_id = logo_id;
		}


		public void setName(String name) {
			this.name = name;
		}


		public void setShow(String show) {
			this.show = show;
		}


		public void setSwf(String swf) {
			this.swf = swf;
		}


		public void setUse(String use) {
			this.use = use;
		}


		public void setVip(String vip) {
			this.vip = vip;
		}


		public void setVip3_name(String vip3_name) {
			this.vip3_name = vip3_name;
		}
	}
}
