/*
 * Buys the offered video number when the confirmation is accepted, using type 2 so the purchase
 * result dialog closes loadingDialog rather than buyDialog; the confirmation stays open until
 * then.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.bean.http.LiangResult;

final class LiangSendConfirmListener implements View.OnClickListener {
	final LiangResultCallback owner;
	private final LiangResult result;
	LiangSendConfirmListener(LiangResultCallback callback, LiangResult result)
	{
		this.owner = callback;
		this.result = result;
	}

	@Override
	public final void onClick(View view)
	{
		owner.fragment.buyGood(this.result.getData().getGoodid(),this.result.getData().getCoin(), 2);
	}
}
