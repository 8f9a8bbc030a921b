package com.belnelio.ui.hall;

import android.content.Intent;
import android.view.View;

import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.view.CommonDialog;

final class BuyVideoNumberRechargeListener implements View.OnClickListener {
	final BuyVideoNumberCallback owner;
	private final CommonDialog dialog;
	BuyVideoNumberRechargeListener(BuyVideoNumberCallback owner, CommonDialog dialog)
	{
	   this.owner = owner;
	   this.dialog = dialog;
	}

	 @Override
	 public final void onClick(View view) {
		 // Starts recharge with foundresult set, from the fragment with request code 1002, so the
		 // result returns to the fragment.
		 Intent intent = new Intent(owner.fragment.activity, RechargeActivity.class);
		 intent.putExtra("foundresult", true);
		 owner.fragment.startActivityForResult(intent, 1002);
		 this.dialog.dismiss();
	 }
}
