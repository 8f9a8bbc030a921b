/*
 * Handles the open-and-init response for the card game. On result 1 it converts the sun timeout to
 * milliseconds, triggers bag and coin loads, and stores the field price. It also puts the farm
 * slot list into a new CardHeroAdapter, starts the card timer once, and schedules a sun refresh
 * while not all sun has dropped. Result -99 shows the server message; other results do nothing.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.CardHeroAdapter;
import com.belnelio.bean.http.CardInitResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

///
/// 开通卡牌游戏 并进行初始化
/// 
final class CardInitCallback extends JsonResponseHandler {
  final Living living;

  CardInitCallback(Living living, Class responseClass) {
    super(responseClass);
    this.living = living;
  }

  @Override
  public final void onFailure(Throwable error, String content) {
    CommonUtils
        .showToast(this.living.getApplicationContext(), living.getString(R.string.failde_to_network));
  }

  @Override
  public final void onResponse(HttpBaseResponse response) {
    CardInitResponse initData = (CardInitResponse) response;
    if (initData.getResult() == 1) {
      // timeout_fixed is in seconds, so 30 becomes 30000 ms.
      living.sunRefreshDelay = initData.getData().getTimeout_fixed() * 1000;
      living.loadUserBag();
      living.loadUserCoins();

      // Kept as text for the open-field dialog message; FieldOpenConfirmListener parses it back to
      // an int to compare with coinBalance.
      living.lastFieldName = String.valueOf(initData.getData().getFields_price());
      living.farmStatusList = initData.getData().getFarm_data().getFarmField();
      living.cardHeroAdapter = new CardHeroAdapter(this.living, living.farmStatusList);
      living.cardInfoGrid.setAdapter(living.cardHeroAdapter);

      // farmLevel makes the card timer start only on the first successful init, even if more
      // responses arrive.
      if (living.farmLevel == 0) {
        living.startCardTimer();
        living.farmLevel += 1;
      }

      living.farmSlot = initData.getData().getFarm_data().getSunOpen();
      BelneLioApplication.getInstance().sunOpenFlag = living.farmSlot;

      living.totalNum = initData.getData().getFarm_data().getTipsData().getTotalNum();
      living.farmPage = initData.getData().getFarm_data().getTipsData().getDropSunNum();
      // Example: 2 sun dropped of 5 schedules a refresh; 5 of 5 does not.
      if (living.farmPage < living.totalNum) {
        living.scheduleSunRefresh();
      }

    } else if (initData.getResult() == -99) {
      CommonUtils.showToast(living, initData.getMsg());
    }
  }

}
