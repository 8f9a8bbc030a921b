/*
 * Holds one pending gift send from GiftItemClickListener's card dialog and runs it when the
 * positive button is tapped. All send arguments are fixed when the listener is built at tap time.
 */
package com.belnelio.ui.live;

import android.view.View;

final class GiftConfirmClickListener
    implements android.view.View.OnClickListener
{

    /**
     * posX and posY are the tapped cell's centre as computed by GiftItemClickListener; width and
     * height are that cell's size.
     */
    private final int posX;
    private final int posY;
    private final int width;
    private final int height;
    final GiftItemClickListener giftItem;
    private final String giftId;
    private final String type;
    private final String roomId;
    private final String url;

    GiftConfirmClickListener(GiftItemClickListener listener, String giftId, String type, String roomId, String url, int posX,
            int posY, int width, int height)
    {
        giftItem = listener;
        this.giftId = giftId;
        this.type = type;
        this.roomId = roomId;
        this.url = url;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onClick(View view)
    {
        // Dismisses whatever dialog cardSendDialog holds now, which is the one created by the latest
        // type "1" tap.
        giftItem.living.cardSendDialog.dismiss();
        // The count argument is always "1".
        giftItem.living.sendGift(giftId, type, "1", roomId, url, posX, posY, width, height);
        giftItem.living.showLoading();
    }
}
