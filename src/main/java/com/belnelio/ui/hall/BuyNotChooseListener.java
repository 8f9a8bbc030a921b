/*
 * Closes the purchase-failure dialog, then the dialog the purchase came from: type 1 closes
 * buyDialog, type 2 closes loadingDialog, and any other type closes nothing more.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class BuyNotChooseListener implements View.OnClickListener
{
	final BuyVideoNumberCallback owner;
	private final CommonDialog dialog;
	private final int type;

	BuyNotChooseListener(BuyVideoNumberCallback owner, CommonDialog dialog,int type)
	{
	   this.owner = owner;
	   this.dialog = dialog;
	   this.type = type;
	}

	 @Override
	 public final void onClick(View view){
	   this.dialog.dismiss();
	   if (type == 1){
		 owner.fragment.buyDialog.dismiss();
		 return;
	   }
	  if (type == 2){
	    owner.fragment.loadingDialog.dismiss();
	  }
	}
}
