/*
 * Rebuilds the card bag views from a bag reply. On result 1 it resets living's bagList, bagItems
 * and bagPages and fills them from the reply. It then splits bagItems into pages of twelve for the
 * pager, writes the count and total into the title, and creates or refreshes the list adapter.
 * Other results toast the reply message, and a network failure toasts a fixed error.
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
import java.util.List;

final class CardBagCallback2 extends JsonResponseHandler {
    final LivingOld living;

    CardBagCallback2(LivingOld livingOld, Class<CardBagResponse> cls) {
        super(cls);
        this.living = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        CardBagResponse cardBagResponse = (CardBagResponse) httpBaseResponse;
        if (cardBagResponse.getResult() == 1) {
            List arrayList;
            new CardBagResponse.BagInfo.UserBagInfo();
            List arrayList2 = new ArrayList();
            // bagPages and bagItems get new lists, while bagList is only cleared and refilled. A
            // bagAdapter created on an earlier reply still holds bagList, so notifyDataSetChanged
            // below is enough for it.
            living.bagPages = new ArrayList();
            living.bagItems = new ArrayList();
            living.bagList.clear();
            living.bagItems.clear();
            living.bagPages.clear();
            if (cardBagResponse.getData().getUserbag_data() != null) {
                living.bagItems.addAll(cardBagResponse.getData().getUserbag_data());
                living.bagList.addAll(cardBagResponse.getData().getUserbag_data());
            }
            if (cardBagResponse.getData().getUserbag_normal() != null) {
                // Normal items are inserted at index 0 of bagItems, so pages show them before the
                // userbag_data items. bagList, by contrast, gets them appended after.
                living.bagItems.addAll(0, cardBagResponse.getData().getUserbag_normal());
                living.bagList.addAll(cardBagResponse.getData().getUserbag_normal());
            }
            if (living.bagItems != null) {
                // 12 items per page
                int size;
                // The page count is the ceiling of size divided by 12. For example, 25 items give
                // 25 / 12 = 2 plus 1, which is 3 pages, while 24 items give exactly 2.
                if (living.bagItems.size() % 12 == 0) {
                    size = living.bagItems.size() / 12;
                } else {
                    size = (living.bagItems.size() / 12) + 1;
                }
                String string = living.getString(R.string.card_bag);
                String str = String.valueOf(string) + ": ";
                if (cardBagResponse.getData() != null) {
                    str = String.valueOf(str) + cardBagResponse.getData().getNum();
                    str = String.valueOf(str) + "/";
                    str = String.valueOf(str) + cardBagResponse.getData().getTotal();
                }
                living.bagTitle.setText(str);
                int i = 0;
                // Items are copied into the current page. A page is closed when it holds 12 items
                // or the last item is reached, and a new empty list starts the next page. For
                // example, 25 items give pages of 12, 12 and 1.
                for (int i2 = 0; i2 < living.bagItems.size(); i2++) {
                    i++;
                    arrayList2.add(living.bagItems.get(i2));
                    if (i == 12 || i2 == living.bagItems.size() - 1) {
                        living.bagPages.add(arrayList2);
                        new CardBagResponse.BagInfo.UserBagInfo();
                        arrayList = new ArrayList();
                        i = 0;
                    } else {
                        arrayList = arrayList2;
                    }
                    arrayList2 = arrayList;
                }
                living.bagIndicator.setPageCount(size);
                living.bagPager.setAdapter(new CardPagerAdapter(living, living.bagPages, living.bagPageListener));
                // Keeps the previously viewed page if it still exists, otherwise selects the last
                // page. For example, bagPageIndex 3 with only 2 pages selects item 1.
                if (size < living.bagPageIndex + 1) {
                    living.bagPager.setCurrentItem(size - 1);
                } else {
                    living.bagPager.setCurrentItem(living.bagPageIndex);
                }
                // The list adapter is built once and reused on every later reply.
                if (living.bagAdapter == null) {
                    living.bagAdapter = new CardBagAdapter(living, living.bagList, living.bagItemListener, false);
                    living.bagListView.setAdapter(living.bagAdapter);
                } else {
                    living.bagAdapter.notifyDataSetChanged();
                }
            }
        } else {
            CommonUtils.showToast(living, new StringBuilder(String.valueOf(cardBagResponse.getMsg())).toString());
        }
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }
}
