package com.belnelio.ui.live;

/**
 * 更新卡牌图片状态
 */
final class FarmRefreshTask implements Runnable {

  final FarmTickTask tickTask;

  FarmRefreshTask(FarmTickTask farmTick) {
    this.tickTask = farmTick;
  }

  @Override
  public void run() {
    tickTask.countDown();
    // Refreshes only while cardRefreshed; the tab listeners set it to false.
    if (tickTask.living.cardRefreshed) {
      tickTask.living.cardHeroAdapter.notifyDataSetChanged();
    }
  }
}
