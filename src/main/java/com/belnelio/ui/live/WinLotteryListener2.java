/*
 * Turns a lottery win into a chat row and, when the local user is the winner, a win popup.
 * Responses with gift type 104 are ignored entirely. The winner's name becomes the secret-person
 * string when the room's user list marks them invisible, and a count of 0 is shown as 1. The chat
 * row is a ClientState with coins 4 whose LiveRoomInfo holds the congratulation text, the name and
 * the assembled notice.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.tcp.receive.WinLotteryResponse;
import com.belnelio.observer.ChangeListener;

import java.util.Random;

final class WinLotteryListener2 implements ChangeListener {

    final LivingOld livingOld;

    WinLotteryListener2(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void notifyChanged(Object data) {
        WinLotteryResponse response = (WinLotteryResponse) data;
        String linkName;
        if (response.getGift_type() != 104) {
            linkName = response.getNickname();
            // A user not found in the room (a null result) keeps the nickname from the response.
            if (LivingOld.getUserInfoByUid(livingOld, response.getUid()) != null) {
                if (LivingOld.getUserInfoByUid(livingOld, response.getUid()).getIs_invisible() > 0) {
                    linkName = livingOld.getString(R.string.secret_person);
                }
            }
            int number = response.getNum();
            // A num of 0 is shown as 1; any other value, negative ones included, is shown as it
            // is.
            if (number == 0) {
                number = 1;
            }
            // Only the local user's own wins show the popup, with the money amount plus the price
            // unit as its count text. winAnimation is attached to winView after showLotteryWin.
            if (response.getUid() == BelneLioApplication.getInstance()
                    .getRegister().getUid()) {
                String message = new StringBuilder(
                        livingOld.getString(R.string.congra_1))
                        .append(linkName)
                        .append(livingOld.getString(R.string.congra_3))
                        .append(response.getGift_name())
                        .append(livingOld.getString(R.string.congra_2))
                        .toString();
                String count = new StringBuilder(
                        String.valueOf(response.getMoney()))
                        .append(livingOld.getString(R.string.price)).toString();
                livingOld.showLotteryWin(message, count);
                livingOld.winView
                        .setAnimation(livingOld.winAnimation);
            }
            // 聊天框
            String notice = livingOld.getString(R.string.congratulations);
            String notice2 = "";
            // Wins of 80000 or more get a random lead text. randomTexts needs at least one
            // entry, because nextInt throws on a bound of 0.
            if (response.getMoney() >= 80000) {
                Random random = new Random();
                // The chosen index is also kept on the screen in randomIndex. For example, money
                // 80000 picks a random lead text, while 79999 leaves notice2 empty so the notice
                // starts with send_out.
                livingOld.randomIndex = random
                        .nextInt(livingOld.randomTexts.length);
                notice2 = livingOld.randomTexts[livingOld.randomIndex];
            }
            // Notice order: lead text, send_out, count, count unit, gift name, gain, lottery
            // value, gain_big_award, money, price unit.
            String notic = new StringBuilder()
                    .append(notice2)
                    .append(livingOld.getString(R.string.send_out))
                    .append(String.valueOf(number))
                    .append(livingOld.getString(R.string.count))
                    .append(response.getGift_name())
                    .append(livingOld.getString(R.string.gain))
                    .append(response.getLottery())
                    .append(livingOld.getString(R.string.gain_big_award))
                    .append(response.getMoney())
                    .append(livingOld.getString(R.string.price)).toString();
            ClientState clientState = new ClientState();
            LiveRoomInfo info = new LiveRoomInfo();
            clientState.setCoins(4);
            // The congratulation text goes in the start time, the name in the avatar URL and the
            // finished notice in the end time.
            info.setStartTime(notice);
            info.setAvatarUrl(linkName);
            info.setEndTime(notic);
            clientState.setPlayerInfo(info);
            livingOld.chatAdapter.addItem(clientState);
            livingOld.chatAdapter.notifyDataSetChanged();
        }
    }
}
