/*
 * Remote pay callback registered with the service through AlipayServiceManager. It only logs the
 * signed content, signature and order id it receives.
 */
package com.belnelio.ui.cost.alipay;

import com.belnelio.aidl.IPayCallbackStub;

final class PayCallbackAdapter extends IPayCallbackStub {

	final InstallHelperFragment fragment;
	
	PayCallbackAdapter(InstallHelperFragment installHelperFragment) {
		fragment = installHelperFragment;
	}

	@Override
	public final void onPayResult(String signContent, String sign, String orderId) {
		fragment.logger.debug("callback signContent :" + signContent);
		fragment.logger.debug("callback sign :" + sign);
		fragment.logger.debug("callback orderId :" + orderId);
	}
}
