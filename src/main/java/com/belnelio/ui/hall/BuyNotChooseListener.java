package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.view.CommonDialog;

final class BuyNotChooseListener implements View.OnClickListener
{
	final BuyVideoNumberCallback owner;
	private final CommonDialog dialog;
	private final int type;

	BuyNotChooseListener(BuyVideoNumberCallback paramBuyVideoNumberCallback, CommonDialog paramCommonDialog,int paramInt)
	{
	   this.owner = paramBuyVideoNumberCallback;
	   this.dialog = paramCommonDialog;
	   this.type = paramInt;
	}

	 @Override
	 public final void onClick(View paramView){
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
