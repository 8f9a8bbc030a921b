/*
 * Handles taps on farm field cards by the status of the farmStatusList entry at the tapped
 * position, so the list must line up with the adapter's positions. Usable and harvestable fields
 * hand off to LivingOld helpers and show the item's loading image, unripe fields only toast, and
 * unopened fields raise a confirmation dialog whose listeners act on outer.confirmDialog.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;

final class CardItemClickListener implements AdapterView.OnItemClickListener {
	final LivingOld outer;

	CardItemClickListener(LivingOld outer) {
		this.outer = outer;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		ImageView view = (ImageView) v.findViewById(R.id.card_img_loading);

		// The loading background is set on every tap, but the image is only made visible in the
		// two branches that start work.
		view.setBackgroundResource(R.drawable.loading_card_probar);
		// 1 可用；0 未成熟；-1 已经成熟；其他 还未开启
		int flag = this.outer.farmStatusList.get(position).getStatus();
		if (flag == 1) {
			LivingOld.access$28300(outer, position, v, view);
			view.setVisibility(0);
		} else if (flag == 0) {
			CommonUtils.showToast(outer,
					this.outer.getString(R.string.card_unready));
		} else if (flag == -1) {// 表示已经成熟,可以收获了
			// Harvesting needs a sunValue of at least 50; for example, 40 leads to the shortage
			// prompt, while 50 proceeds.
			if (outer.sunValue < 50) {
				// 阳光不足,让用户购买阳光
				outer.buildChatTargetList();
				outer.getString(R.string.card_buy_sun);
				outer.showSunShortage();
			} else {
				LivingOld.access$28400(outer, position, view);
				view.setVisibility(0);
			}
		} else { // 表示还未开启
			// Kept on outer so that the confirm and cancel listeners can reach and dismiss this
			// same dialog.
			outer.confirmDialog = new CommonDialog(outer);
			outer.confirmDialog.setTitleRes(R.string.open_field_title);
			String dialogMsg = outer.getString(R.string.open_field_1)
					+ outer.openFieldCost
					+ outer.getString(R.string.open_field_2);
			outer.confirmDialog.setMessage(dialogMsg);
			outer.confirmDialog.setCanceledOnTouchOutside(true);
			outer.confirmDialog.setPositiveButtonRes(
					R.string.exit_app_confirm, new OpenFieldConfirmListener(
							this));
			outer.confirmDialog
					.setNegativeButtonRes(R.string.exit_app_cancel,
							new OpenFieldCancelListener(this));
			outer.confirmDialog.show();
		}
	}
}
