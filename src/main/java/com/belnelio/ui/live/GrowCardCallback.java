/*
 * Handles the grow card response for one farm slot. On both failure and response it first calls
 * Living.setPickReady and hides the slot's loading image. On result 1 it reports the train event
 * and, if the slot still exists, replaces that slot's bean with the server's gift and refreshes
 * the grid. On any other result it clears the farm list and reloads the farm through
 * Living.initFarm.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.ImageView;

import com.belnelio.R;
import com.belnelio.bean.http.GrowCardResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

///
/// 培养卡牌
/// 
final class GrowCardCallback extends JsonResponseHandler {
  final Living living;
  private final ImageView cardImage;
  /**
   * Index of the slot in farmStatusList.
   */
  private final int position;

  GrowCardCallback(Living living, Class responseClass,
      ImageView cardImage, int position) {
    super(responseClass);
    this.living = living;
    this.cardImage = cardImage;
    this.position = position;
  }

  @Override
  public final void onFailure(Throwable error, String content) {
    Living.setPickReady(living);
    this.cardImage.setVisibility(View.GONE);
    CommonUtils
        .showToast(this.living.getApplicationContext(), living.getString(R.string.failde_to_network));
  }

  @Override
  public final void onResponse(HttpBaseResponse response) {
    Living.setPickReady(living);
    this.cardImage.setVisibility(View.GONE);
    GrowCardResponse growCardResponse = (GrowCardResponse) response;
    if (growCardResponse.getResult() == 1) {
      EventTracker.reportTrainMenu(living.getApplicationContext());
      GrowCardResponse.GrowCardData growCardData = growCardResponse.getData();
      // Skips the update when the list has fewer slots: position 5 with 4 slots changes nothing.
      if ((living.farmStatusList != null) && (living.farmStatusList.size() > this.position)
          && (growCardData != null)) {
        living.farmStatusList.set(this.position, growCardData.getGift());
        living.cardHeroAdapter.notifyDataSetChanged();
      }
    } else {
      if (living.farmStatusList != null) {
        living.farmStatusList.clear();
      }
      Living.initFarm(living);
      CommonUtils.showToast(this.living, growCardResponse.getMsg());
    }
  }

}
