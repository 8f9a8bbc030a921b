/*
 * Handles the response to picking the card in one farm slot. Either outcome first calls
 * Living.setPlantReady and hides the loading image. On result 1 it adds one to cardNum, rebuilds
 * the sun and card text, reports the gain event and resets the tapped cell to its empty look. It
 * then marks the slot -1, reloads the bag and may show a guide. Otherwise it clears the farm list,
 * reloads the farm and toasts the server message.
 */
package com.belnelio.ui.live;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.PickCardResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

///
/// 采摘卡牌
/// 
final class PickCardCallback extends JsonResponseHandler {

  final Living living;

  private final ImageView cardImage;

  /**
   * The tapped grid cell; its children are changed directly rather than through the adapter.
   */
  private final View cardView;

  private final int position;

  PickCardCallback(Living living, Class responseClass, ImageView cardImage,
      View cardView, int position) {
    super(responseClass);
    this.living = living;
    this.cardImage = cardImage;
    this.cardView = cardView;
    this.position = position;
  }

  @Override
  public final void onFailure(Throwable error, String content) {
    Living.setPlantReady(living);
    this.cardImage.setVisibility(View.GONE);
    CommonUtils
        .showToast(this.living.getApplicationContext(), living.getString(R.string.failde_to_network));
  }

  @Override
  public final void onResponse(HttpBaseResponse response) {
    Living.setPlantReady(living);
    this.cardImage.setVisibility(View.GONE);
    PickCardResponse pickCardResponse = (PickCardResponse) response;
    if (pickCardResponse.getResult() == 1) {
      // Counted locally: with cardNum 4, the text is rebuilt from sunNum and 5.
      living.cardNum += 1;
      SpannableString cardInfoNum = Living.buildSunCardText(living, living.sunNum, living.cardNum);
      living.cardInfoText.setText(cardInfoNum);
      EventTracker.reportGainMenu(living.getApplicationContext());

      this.cardView.findViewById(R.id.card_cardinfo_parent).setBackgroundResource(
          R.drawable.card_cardinfo_ungrow);
      this.cardView.findViewById(R.id.card_img).setVisibility(View.GONE);
      this.cardView.findViewById(R.id.card_cardinfo_bottom_bg).setVisibility(View.GONE);
      this.cardView.findViewById(R.id.card_cardinfo_bottom_star).setVisibility(View.GONE);
      this.cardView.findViewById(R.id.card_cardinfo_bottom_attr).setVisibility(View.GONE);

      if (living.farmStatusList != null) {
        if (living.farmStatusList.size() > this.position) {
          // -1 is the empty-slot status, so the next tap on this slot takes the planting branch of
          // FarmItemClickListener.
          living.farmStatusList.get(this.position).setStatus(-1);
        }
        living.loadUserBag();
        boolean showGuide = false;
        String guidestring = null;
        // Only guidance 3 or 4 shows a guide, each with its own string; any other value shows
        // none.
        if (pickCardResponse.getData().getGuidance() == 3) {
          guidestring = living.getString(R.string.card_guide_3);
          showGuide = true;
        }
        if (pickCardResponse.getData().getGuidance() == 4) {
          guidestring = living.getString(R.string.card_guide_4);
          showGuide = true;
        }
        if (showGuide) {
          living.showRoomGuide(guidestring);
        }
      }

    } else {
      if (living.farmStatusList != null) {
        living.farmStatusList.clear();
      }
      Living.initFarm(living);
      CommonUtils.showToast(this.living, new StringBuilder(String.valueOf(pickCardResponse.getMsg()))
          .toString());
    }
  }

}
