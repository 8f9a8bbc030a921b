/*
 * Fills the three gift pagers from the gift list response. The prop, luxury and classic lists each
 * get a new GiftPagerAdapter on their own pager, and the matching page indicator gets that list's
 * page count. A list is handled only when it is non-null, so a missing list leaves its pager and
 * indicator as they were. A null response does nothing, and a network failure only shows a toast.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.adapter.GiftPagerAdapter;
import com.belnelio.bean.http.GiftInfoResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;

final class GiftListCallback extends JsonResponseHandler {

    final Living living;

    GiftListCallback(Living living, Class responseClass) {
        super(responseClass);
        this.living = living;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        if (response == null)
            return;
        // The cast relies on the handler being built with GiftInfoResponse as its response class,
        // and getData must not return null, since group is used without a check.
        GiftInfoResponse.Group group = (
                (GiftInfoResponse) response)
                .getData();
        ArrayList<GiftInfoResponse.Gift> classicGifts = group.getClassic();
        ArrayList<GiftInfoResponse.Gift> propGifts = group.getProp();
        ArrayList<GiftInfoResponse.Gift> luxuryGiftlist = group.getLuxury();
        if (propGifts != null) {
            GiftPagerAdapter adapter = new GiftPagerAdapter(
                    this.living, propGifts, this.living.itemClickListener, this.living.userItemLongClickListener);
            this.living.giftPager0.setAdapter(adapter);
            // The page count is size / pageSize rounded up in integer arithmetic: with a pageSize
            // of 8, 17 gifts give (17 + 8 - 1) / 8 = 3 pages, and an empty list gives 0.
            this.living.pointLeft.setPointCount((propGifts.size() + GiftPagerAdapter.pageSize - 1)
                    / GiftPagerAdapter.pageSize);
        }
        if (luxuryGiftlist != null) {
            GiftPagerAdapter adapter = new GiftPagerAdapter(
                    this.living, luxuryGiftlist, this.living.itemClickListener, this.living.userItemLongClickListener);
            this.living.giftPager1.setAdapter(adapter);
            this.living.luxuryGiftPoint.setPointCount((luxuryGiftlist.size() + GiftPagerAdapter.pageSize - 1)
                    / GiftPagerAdapter.pageSize);
        }
        if (classicGifts != null) {
            GiftPagerAdapter adapter = new GiftPagerAdapter(
                    this.living, classicGifts, this.living.itemClickListener, this.living.userItemLongClickListener);
            this.living.classicGiftPager.setAdapter(adapter);
            this.living.classicGiftPoint.setPointCount((classicGifts.size() + GiftPagerAdapter.pageSize - 1)
                    / GiftPagerAdapter.pageSize);
        }
    }

    @Override
    public final void onFailure(Throwable throwable, String message) {
        CommonUtils.showToast(living.getApplicationContext(),
                living.getString(R.string.failde_to_network));
    }
}
