/*
 * HTTP callback for a Living request that ignores the parsed response and, on failure, shows the
 * network error string as a toast using the application context.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class LivingRequestCallback extends JsonResponseHandler {
	final Living living;

	LivingRequestCallback(Living living, Class cls) {
		super(cls);
		this.living = living;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
	}

	@Override
	public final void onFailure(Throwable throwable, String msg) {
		CommonUtils.showToast(living.getApplicationContext(),
				living.getString(R.string.failde_to_network));
	}
}
