package com.belnelio.ui.hall;

import android.content.Intent;
import android.view.View;

import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.view.CommonDialog;

final class RechargeClickListener2 implements View.OnClickListener {
	final BuyVideoNumberCallback owner;
	private final CommonDialog dialog;
	RechargeClickListener2(BuyVideoNumberCallback paramBuyVideoNumberCallback, CommonDialog paramCommonDialog)
	{
	   this.owner = paramBuyVideoNumberCallback;
	   this.dialog = paramCommonDialog;
	}

	 @Override
	 public final void onClick(View paramView) {
		 // Starts recharge with foundresult set, from the fragment with request code 1002, so the
		 // result returns to the fragment.
		 Intent localIntent = new Intent(owner.fragment.activity, RechargeActivity.class);
		 localIntent.putExtra("foundresult", true);
		 owner.fragment.startActivityForResult(localIntent, 1002);
		 this.dialog.dismiss();
	 }
}
