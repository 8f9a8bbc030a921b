/*
 * Holds a VIP configuration reply: a coin amount plus a list of VIP options, each with type,
 * price, month count, coin and pay type. Accessors store and return values as given.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class VipConfigResponse extends HttpBaseResponse {

	/**
	 * These String constants are compile-time constants, so their values are copied into calling
	 * code when it compiles, and callers must be rebuilt if a value changes.
	 */
	public static final String COMMON_MONTH_PAY = "1_0";
	public static final String HIGH_MONTH_PAY = "2_0";
	public static final String COMMON_YEAR_PAY = "1_3";
	public static final String HIGH_YEAR_PAY = "2_3";

	private VipInfo data;

	public VipInfo getData() {
		return data;
	}

	public void setData(VipInfo data) {
		this.data = data;
	}

	/**
	 * Declared without static, so each VipInfo needs an enclosing VipConfigResponse, as in
	 * response.new VipInfo().
	 */
	public class VipInfo {

		private int coin;
		private ArrayList<VipConfig> vip_config;

		public int getCoin() {
			return coin;
		}

		public void setCoin(int coin) {
			this.coin = coin;
		}

		public ArrayList<VipConfig> getVip_config() {
			return vip_config;
		}

		public void setVip_config(ArrayList<VipConfig> vip_config) {
			this.vip_config = vip_config;
		}
	}

	/**
	 * Also an inner class, so creating one outside an instance method needs an existing
	 * VipConfigResponse.
	 */
	public class VipConfig {
		private int vip_type;
		private int vip_price;
		private int month;
		private int coin;
		private String name;
		private String pay_type;

		public int getVip_type() {
			return vip_type;
		}

		public void setVip_type(int vip_type) {
			this.vip_type = vip_type;
		}

		public int getVip_price() {
			return vip_price;
		}

		public void setVip_price(int vip_price) {
			this.vip_price = vip_price;
		}

		public int getMonth() {
			return month;
		}

		public void setMonth(int month) {
			this.month = month;
		}

		public int getCoin() {
			return coin;
		}

		public void setCoin(int coin) {
			this.coin = coin;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPay_type() {
			return pay_type;
		}

		public void setPay_type(String pay_type) {
			this.pay_type = pay_type;
		}

	}
}
