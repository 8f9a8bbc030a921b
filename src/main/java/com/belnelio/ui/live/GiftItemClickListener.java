/*
 * Handles a tap on a bag item in the gift grid. It finds the tapped item, works out the room id
 * and the cell's screen position, then acts by the item's type. Type "1" cards send at once unless
 * a bonus is listed, in which case they wait for cardSendDialog. Type "2" sends at once, type "3"
 * asks through useCardDialog and type "10" opens RechargeActivity; any other type does nothing.
 * Sends go through living.sendGift with a count of "1", followed by living.showLoading.
 */
package com.belnelio.ui.live;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.CardBagResponse;
import com.belnelio.ui.cost.RechargeActivity;
import com.belnelio.view.CommonDialog;

final class GiftItemClickListener implements AdapterView.OnItemClickListener
{
    final Living living;

    GiftItemClickListener(Living living)
    {
        this.living = living;
    }

    @Override
    public final void onItemClick(AdapterView <?> parent, View view, int position, long id)
    {
        // The cell's centre is passed on to sendGift. centerY is heightPixels minus the grid
        // height, plus the view's top, minus half the cell height. For a 1920 px screen, a 600 px
        // grid, top 200 and height 100, that is 1920 − 600 + 200 − 50 = 1470.
        int width = view.getWidth();
        int height = view.getHeight();
        int centerX = view.getLeft() + width / 2;
        int centerY = living.displayMetrics.heightPixels - parent.getHeight() + view.getTop() - height / 2;
        String url = "";
        CardBagResponse.BagInfo.UserBagInfo bagItem;
        // With bagGrouped set, the item comes from the group at bagGroupIndex, otherwise from the
        // flat bagGifts list. A group index past the end of bagGroups ends the tap.
        if (living.bagGrouped)
        {
            if (living.bagGroupIndex >= living.bagGroups.size())
            {
                return;
            }
            int index = position;
            // A position past the end is clamped to the last item: with 5 items, position 7 picks
            // index 4.
            if (position >= living.bagGroups.get(living.bagGroupIndex).size())
            {
                index = -1 + living.bagGroups.get(living.bagGroupIndex).size();
            }
            bagItem = living.bagGroups.get(living.bagGroupIndex).get(index);
        } else
        {
            int index = position;
            if (index >= living.bagGifts.size())
            {
                index = -1 + living.bagGifts.size();
            }
            bagItem = living.bagGifts.get(index);
        }

        String giftid = bagItem.getGiftid();
        String type = bagItem.getType();
        // A non-empty type other than "1" takes the item's own url. Otherwise the tipsdata url is used when
        // present, and a null url becomes "".
        if (type != null && !type.equals("") && !type.equals("1"))
        {
            url = bagItem.getUrl();
        } else
        if (bagItem.getTipsdata() != null)
        {
            url = bagItem.getTipsdata().getUrl();
        }
        if (url == null)
        {
            url = "";
        }
        // Nothing happens without a poster. The poster's room id fills currentRoomId2 only while
        // that is still null; a value already set is kept.
        if (living.poster == null)
            return;

        if (living.currentRoomId2 == null)
        {
            living.currentRoomId2 = living.poster.getRoomid();
        }
        String roomId = living.currentRoomId2;
        if ("1".equals(type))
        {
            String message = living.getString(R.string.card_send_msg);
            // star_level is halved before the test, so "3" gives 1.5 and is listed. level and
            // rcn_count are read as integers.
            float stars = Float.parseFloat(bagItem.getTipsdata().getStar_level()) / 2.0F;
            int level = Integer.parseInt(bagItem.getTipsdata().getLevel());
            int rcnCount = Integer.parseInt(bagItem.getTipsdata().getRcn_count());
            // Any bracketed bonus (star ≥ 1.5, level > 0, rcn_count > 0) sets needsConfirm. That
            // makes the send wait for the confirm dialog.
            boolean needsConfirm;
            if (stars >= 1.5D)
            {
                needsConfirm = true;
                // Each listed bonus appends a bracket, such as "[1.5" plus card_send_msg_1 plus
                // "]". The card_send_msg_card text then closes the message.
                message = (new StringBuilder(String.valueOf(message))).append("[").append(stars).append(living.getString(R.string.card_send_msg_1)).append("]").toString();
            } else
            {
                needsConfirm = false;
            }
            if (level > 0)
            {
                needsConfirm = true;
                message = (new StringBuilder(String.valueOf(message))).append("[").append(level).append(living.getString(R.string.card_send_msg_2)).append("]").toString();
            }
            if (rcnCount > 0)
            {
                needsConfirm = true;
                message = (new StringBuilder(String.valueOf(message))).append("[").append(rcnCount).append(living.getString(R.string.card_send_msg_3)).append("]").toString();
            }
            String fullMessage = (new StringBuilder(String.valueOf(message))).append(living.getString(R.string.card_send_msg_card)).toString();
            if (needsConfirm)
            {
                // Each confirmation stores a new dialog in cardSendDialog. Its confirm button
                // carries this tap's item id, type, room id, url and cell position.
                living.cardSendDialog = new CommonDialog(living);
                living.cardSendDialog.setTitleRes(R.string.card_send_tips);
                living.cardSendDialog.setMessage(fullMessage);
                living.cardSendDialog.setCanceledOnTouchOutside(true);
                living.cardSendDialog.setPositiveButtonRes(R.string.exit_app_confirm, new GiftConfirmClickListener(this, giftid, type, roomId, url, centerX, centerY, width, height));
                living.cardSendDialog.setNegativeButtonRes(R.string.exit_app_cancel, new GiftNoticeDismissClickListener(this));
                living.cardSendDialog.show();
            } else
            {
                living.sendGift(giftid, type, "1", roomId, url, centerX, centerY, width, height);
                living.showLoading();
            }
        } else
        if ("2".equals(type))
        {
            living.sendGift(giftid, type, "1", roomId, url, centerX, centerY, width, height);
            living.showLoading();
        } else
        if ("3".equals(type))
        {
            // Type "3" always asks first. ConfirmActionClickListener receives the same arguments a
            // direct send would use.
            living.useCardDialog = new CommonDialog(living);
            living.useCardDialog.setTitleRes(R.string.card_send_tips);
            living.useCardDialog.setMessage(living.getString(R.string.confirm_to_use));
            living.useCardDialog.setCanceledOnTouchOutside(true);
            living.useCardDialog.setPositiveButtonRes(R.string.exit_app_confirm, new ConfirmActionClickListener(this, giftid, type, roomId, url, centerX, centerY, width, height));
            living.useCardDialog.setNegativeButtonRes(R.string.exit_app_cancel, new ConfirmDismissClickListener(this));
            living.useCardDialog.show();
        } else
        if ("10".equals(type))
        {
            // The gift id is kept on the application object before RechargeActivity starts. Its
            // result comes back to living with request code 100.
            BelneLioApplication.getInstance().giftId = bagItem.getGiftid();
            living.refreshRoomList();
            Intent intent = new Intent(living, RechargeActivity.class);
            intent.putExtra("fromRoom", true);
            intent.putExtra("rebate", true);
            living.startActivityForResult(intent, 100);
        }
    }
}
