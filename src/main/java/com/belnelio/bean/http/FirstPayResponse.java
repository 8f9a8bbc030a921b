/*
 * Wraps a Firstpay record that holds a vip_time string and a first_pay int.
 */
package com.belnelio.bean.http;

public class FirstPayResponse extends HttpBaseResponse{
	private Firstpay data;

	public Firstpay getData() {
		return data;
	}

	public void setData(Firstpay data) {
		this.data = data;
	}
	
	public class Firstpay {
		private String vip_time;
		/**
		 * An unset first_pay reads as 0, just like an explicit 0.
		 */
		private int first_pay;
		public String getVip_time() {
			return vip_time;
		}
		public void setVip_time(String vip_time) {
			this.vip_time = vip_time;
		}
		public int getFirst_pay() {
			return first_pay;
		}
		public void setFirst_pay(int first_pay) {
			this.first_pay = first_pay;
		}
	}
}
