/*
 * Reports a single lottery win unless its gift type is 104. The current user, when they are the
 * winner, gets a styled dialog. A chat line of type 4 shows the gift, the lottery value and the
 * money won, with a random modifier in front for large wins. Hidden users show under the
 * secret-person label in both.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.tcp.receive.WinLotteryResponse;
import com.belnelio.observer.ChangeListener;

import java.util.Random;

/**
 * 处理大奖事件的notify监听器
 * */
final class WinLotteryListener implements ChangeListener {
    final Living living;

    WinLotteryListener(Living living) {
        this.living = living;
    }

    @Override
    public final void notifyChanged(Object obj) {
        WinLotteryResponse response = (WinLotteryResponse) obj;
        if (response.getGift_type() != 104) {
            String nickname = response.getNickname();
            // A user that is not found by id keeps the response nickname.
            if (living.findUserById(response.getUid()) != null && living.findUserById(response.getUid()).getIs_invisible() > 0) {
                nickname = living.getString(R.string.secret_person);
            }
            int num = response.getNum();
            // A count of 0 is shown as 1, so the line never reads a zero count.
            if (num == 0) {
                num = 1;
            }
            if (response.getUid() == BelneLioApplication.getInstance().getRegister().getUid()) {
                String displayText = living.getString(R.string.congra_1) + nickname + living.getString(R.string.congra_3) + response.getGift_name() + living.getString(R.string.congra_2);
                String mileCount = response.getMoney() + living.getString(R.string.price);
                living.showStyledText(displayText.toString(), mileCount.toString());
                living.lotteryLayout.setAnimation(living.tipAnimation);
            }
            String startTime = living.getString(R.string.congratulations);
            String remark = "";
            // Wins of 80000 or more get a random prefix. With 5 modifiers the index is 0 to 4, and
            // with no modifiers nextInt throws.
            if (response.getMoney() >= 80000) {
                Random ran = new Random();
                // noticeIndex keeps the chosen modifier's index on living.
                living.noticeIndex = ran.nextInt(living.lotteryModifiers.length);
                remark = living.lotteryModifiers[living.noticeIndex];
            }
            // Below 80000 the remark is empty, so the line starts directly with the send-out text.
            // For example, num 2 with money 500 gives the send text, 2, the count word, the gift
            // name, the gain words, and 500 with the price word.
            String description = remark + living.getString(R.string.send_out) + String.valueOf(num) + living.getString(R.string.count) + response.getGift_name() + living.getString(R.string.gain) + response.getLottery() + living.getString(R.string.gain_big_award) + response.getMoney() + living.getString(R.string.price);
            ClientState newContact = new ClientState();
            LiveRoomInfo playerInfo = new LiveRoomInfo();
            newContact.setCoins(4);
            playerInfo.setStartTime(startTime);
            playerInfo.setAvatarUrl(nickname);
            playerInfo.setEndTime(description);
            newContact.setPlayerInfo(playerInfo);
            living.lineAdapter.addMessage(newContact);
            living.lineAdapter.notifyDataSetChanged();
        }
    }
}
