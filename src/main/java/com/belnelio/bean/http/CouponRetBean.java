package com.belnelio.bean.http;

import java.io.Serializable;

/**
 * A recharge coupon; isSelect is the client's choice.
 */
public class CouponRetBean implements Serializable {
	public boolean isSelect;
	private String giftid;
	private String coupon_save;
	private String expire;

	public String getGiftid() {
		return giftid;
	}

	public String getCoupon_save() {
		return coupon_save;
	}

	public String getExpire() {
		return expire;
	}
}
