/*
 * Handles the card bag HTTP response. On result 1 it rebuilds Living's bag lists from the normal
 * and other item lists, splits cardBagList into pages of twelve for the card pager, and updates
 * the capacity label and the grid adapter. The pager gets a new CardPagerAdapter on each
 * successful response. The grid's CardBagAdapter is created once and afterwards only notified. Any
 * other result shows the server message, and a network failure shows the generic network toast.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.adapter.CardBagAdapter;
import com.belnelio.adapter.CardPagerAdapter;
import com.belnelio.bean.http.CardBagResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

///
/// 获取卡包
/// 
final class CardBagCallback extends JsonResponseHandler {
  final Living living;

  CardBagCallback(Living living, Class responseClass) {
    super(responseClass);
    this.living = living;
  }

  @Override
  public final void onFailure(Throwable error, String content) {
    CommonUtils
        .showToast(this.living.getApplicationContext(), living.getString(R.string.failde_to_network));
  }

  @Override
  public final void onResponse(HttpBaseResponse baseResponse) {
    CardBagResponse response = (CardBagResponse) baseResponse;
    if (response.getResult() == 1) {
      CardBagResponse.BagInfo.UserBagInfo uf = new CardBagResponse.BagInfo.UserBagInfo();
      // Collects the items of the page being filled; it goes into bagGroups once full and is then
      // replaced by a new list.
      ArrayList pageList = new ArrayList();

      // bagGroups and cardBagList get new lists, but bagGifts is cleared in place. The existing
      // cardBagAdapter is later only notified, not rebuilt.
      living.bagGroups = new ArrayList();
      living.cardBagList = new ArrayList();
      living.bagGifts.clear();
      living.cardBagList.clear();
      living.bagGroups.clear();

      if (response.getData().getUserbag_data() != null) {
        living.cardBagList.addAll(response.getData().getUserbag_data());
        living.bagGifts.addAll(response.getData().getUserbag_data());
      }
      if (response.getData().getUserbag_normal() != null) {
        // Normal items are placed before the others in cardBagList (inserted at 0), but after them
        // in bagGifts.
        living.cardBagList.addAll(0, response.getData().getUserbag_normal());
        living.bagGifts.addAll(response.getData().getUserbag_normal());
      }

      if (living.cardBagList == null) {
        return;
      }

      int gridSize = 12;
      // Page count is the item count divided by 12, rounded up: 25 items give 25 / 12 + 1 = 3
      // pages, 24 give 2, and an empty bag gives 0.
      int pageSize = living.cardBagList.size() % gridSize == 0 ? living.cardBagList.size()
          / gridSize : living.cardBagList.size() / gridSize + 1;

      String capacity = living.getString(R.string.card_bag);
      // The label reads as the card bag string, then num/total from the server, such as 7/40.
      String capacityText = capacity + ": ";
      if (response.getData() != null) {
        capacityText += response.getData().getNum();
        capacityText += "/";
        capacityText += response.getData().getTotal();
      }
      living.storeCapacityText.setText(capacityText);

      int counter = 0;
      for (int i = 0; i < living.cardBagList.size(); i++) {
        counter++;
        pageList.add(living.cardBagList.get(i));
        // A page closes after 12 items or at the last item, so 25 items yield pages of 12, 12 and
        // 1.
        if (counter == gridSize || i == living.cardBagList.size() - 1) {
          living.bagGroups.add(pageList);
          new CardBagResponse.BagInfo.UserBagInfo();
          pageList = new ArrayList();
          counter = 0;
        }
      }

      living.cardPoint.setPointCount(pageSize);
      living.cardPager.setAdapter(new CardPagerAdapter(living, living.bagGroups, living.giftItemClickListener));
      // Keeps the previous page when it still exists. If bagGroupIndex is past the end, for
      // example index 3 with 2 pages, the pager moves to the last page, index 1.
      if (pageSize < living.bagGroupIndex + 1) {
        living.cardPager.setCurrentItem(pageSize - 1);
      } else {
        living.cardPager.setCurrentItem(living.bagGroupIndex);
      }

      if (living.cardBagAdapter == null) {
        living.cardBagAdapter = new CardBagAdapter(living, living.bagGifts, living.cardBagHeadBitmap, false);
        living.storeGrid.setAdapter(living.cardBagAdapter);
      } else {
        living.cardBagAdapter.notifyDataSetChanged();
      }

    } else {
      CommonUtils.showToast(this.living, new StringBuilder(String.valueOf(response.getMsg()))
          .toString());
    }
  }

}
