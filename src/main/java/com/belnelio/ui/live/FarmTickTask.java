package com.belnelio.ui.live;

import com.belnelio.bean.http.CardFarmStatusBean;

import java.util.TimerTask;

/**
 * Each run counts every slot's remaining seconds down by one on the UI thread, where the list is
 * also cleared.
 */
final class FarmTickTask extends TimerTask {

  final Living living;

  /**
   * farm tick task
   */
  FarmTickTask(Living living) {
    this.living = living;
  }

  @Override
  public void run() {
    if (living.farmStatusList == null) {  // has not data yet
      return;
    }

    // 更新卡牌状态
    living.cardInfoGrid.post(new FarmRefreshTask(this));
  }

  void countDown() {
    if (living.farmStatusList == null) {
      return;
    }

    for (int i = 0; i < living.farmStatusList.size(); i++) {
      int seconds = living.farmStatusList.get(i).getLastTime();  // 剩余时间
      // A slot at 1 reaches 0 and becomes pickable (status 1). Slots already at 0 match neither
      // branch, so status is set only once.
      if (seconds > 1) {
        living.farmStatusList.get(i).setLastTime(seconds - 1);
      }
      if (seconds == 1) {
        CardFarmStatusBean bean = living.farmStatusList.get(i);
        bean.setLastTime(seconds - 1);
        living.farmStatusList.get(i).setStatus(1);  // 代表可以采摘状态
      }
    }
  }
}
