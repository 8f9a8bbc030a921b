/*
 * Opens a purchase confirmation for a tapped video number: it stores the number on the fragment
 * and shows a new buyDialog with confirm and cancel buttons.
 */
package com.belnelio.ui.hall;

import android.view.View;

import com.belnelio.R;
import com.belnelio.bean.http.VideoNumberBean;
import com.belnelio.view.CommonDialog;

final class VideoNumberClickListener implements View.OnClickListener {
	final LiangFragment owner;
	VideoNumberClickListener(LiangFragment fragment) {
		this.owner = fragment;
	}

	 @Override
	 public final void onClick(View view) {
		 // The view's tag must be a VieoNumber. BuyConfirmListener later reads this selection, so
		 // it has to be set before the dialog shows.
		 owner.selectedNumber = ((VideoNumberBean.VieoNumber)view.getTag());
		 owner.buyDialog = new CommonDialog(owner.activity);
		 owner.buyDialog.setTitle(R.string.card_send_tips);
		 owner.buyDialog.setMessage("确定购买视频号 " + owner.selectedNumber.getGoodid() + " ?");
		 owner.buyDialog.setPositiveButton(owner.getResources().getString(R.string.exit_app_confirm), new BuyConfirmListener(this));
		 owner.buyDialog.setNegativeButton(owner.getResources().getString(R.string.exit_app_cancel), new BuyCancelListener(this));
		 owner.buyDialog.show();
	 }
}
