/*
 * Handles a tap on a farm slot according to its status in owner.farmStatusList. Status 1 picks the
 * card, 0 reports that it is not ready, -1 plants if there is enough sun, and any other value asks
 * to open the field. Pick and plant show the slot's loading image while their request runs.
 * Opening a field goes through a confirm dialog whose listeners reach back through owner.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;

final class FarmItemClickListener implements AdapterView.OnItemClickListener {
  FarmItemClickListener(Living living) {
    this.owner = living;
  }

  @Override
  public final void onItemClick(AdapterView<?> arg0, final View v, final int pos, long arg3) {

    final ImageView loadingImageView = (ImageView) v.findViewById(R.id.card_img_loading);
    loadingImageView.setBackgroundResource(R.drawable.loading_card_probar);
    
    int status = owner.farmStatusList.get(pos).getStatus();
    if (status == 1) { // 可以采摘
      Living.pickCard(owner, pos, v, loadingImageView);
      loadingImageView.setVisibility(View.VISIBLE);
    } else if (status == 0) { // 还没到采摘时间
      CommonUtils.showToast(owner, owner.getString(R.string.card_unready));
    } else if (status == -1) { // 空地，可以培养
      // Planting needs at least 50 sun; with 49 or less the buy-sun tips show instead.
      if (owner.sunNum < 50) {
        owner.refreshRoomList();
        owner.getString(R.string.card_buy_sun);
        owner.showBuyTips();
      } else {
        Living.plantCard(owner, pos, loadingImageView);
        loadingImageView.setVisibility(View.VISIBLE);
      }
    } else { // 开垦农田
      // Stored on owner so FieldOpenConfirmListener and FieldOpenCancelListener can dismiss it.
      owner.giftDialog = new CommonDialog(owner);
      owner.giftDialog.setTitleRes(R.string.open_field_title);
      String message = owner.getString(R.string.open_field_1) + owner.lastFieldName + owner.getString(R.string.open_field_2);
      owner.giftDialog.setMessage(message);
      owner.giftDialog.setCanceledOnTouchOutside(true);
      owner.giftDialog.setPositiveButtonRes(R.string.exit_app_confirm, new FieldOpenConfirmListener(this));
      owner.giftDialog.setNegativeButtonRes(R.string.exit_app_cancel, new FieldOpenCancelListener(this));
      owner.giftDialog.show();
    }
  }

  final Living owner;
}
