/*
 * Reports a multi-award lottery win. The winner, when they are the current user, gets a styled
 * dialog, and every notice adds a chat line that lists each award. Hidden winners appear under the
 * secret-person label in the chat line.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.tcp.receive.WinLottLuxResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * 处理礼品抽彩结果的notify监听器
 * */
final class WinLottLuxListener implements ChangeListener {
    final Living living;

    WinLottLuxListener(Living living) {
        this.living = living;
    }

    @Override
    public final void notifyChanged(Object obj) {
        WinLottLuxResponse response = (WinLottLuxResponse) obj;
        String nickname = response.getNickname();
        // findUserById runs twice, and a user that is not found keeps the response nickname.
        if (living.findUserById(response.getUid()) != null && living.findUserById(response.getUid()).getIs_invisible() > 0) {
            nickname = living.getString(R.string.secret_person);
        }
        int num = response.getNum();
        // A count of 0 is shown as 1.
        if (num == 0) {
            num = 1;
        }
        if (response.getUid() == BelneLioApplication.getInstance().getRegister().getUid()) {
            // The dialog uses the response nickname with whitespace removed, not the secret label
            // picked above.
            String displayText = living.getString(R.string.congra_1) + CommonUtils.removeWhitespace(response.getNickname()) + living.getString(R.string.congra_3) + response.getGift_name() + living.getString(R.string.congra_2);
            String mileCount = response.getTotal_win_coin() + living.getString(R.string.price);
            living.showStyledText(displayText.toString(), mileCount.toString());
            living.lotteryLayout.setAnimation(living.tipAnimation);
        }
        Map<String, ArrayList<Integer>> lottery = response.getLottery();
        String lotteryDescription = living.getString(R.string.send_out) + num + living.getString(R.string.count) + response.getGift_name() + "," + living.getString(R.string.obained);
        StringBuilder lotteryBuilder = new StringBuilder(lotteryDescription);
        // Each map key is an award name whose list holds a count at index 0 and coins at index 1,
        // and a list shorter than two throws. For key "A" with [3, 500] the text gains 3, the
        // sequence word, A, the awards word, 500 and the coin word. The order follows the map's
        // iteration.
        Iterator<?> it = lottery.keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            String lotteryName = key.toString();
            lotteryBuilder.append(lottery.get(lotteryName).get(0)).append(living.getString(R.string.sequence));
            lotteryBuilder.append(lotteryName).append(living.getString(R.string.few_times_awards));
            lotteryBuilder.append(lottery.get(lotteryName).get(1)).append(living.getString(R.string.many_coin));
        }
        // The total coins won close the line after all the awards.
        lotteryBuilder.append(living.getString(R.string.obained)).append(response.getTotal_win_coin()).append(living.getString(R.string.coin_award));
        lotteryDescription = lotteryBuilder.toString();
        ClientState newContact = new ClientState();
        LiveRoomInfo playerInfo = new LiveRoomInfo();
        newContact.setCoins(4);
        // A lottery line (coins 4), drawn as the chat list draws one: start, name, then the rest.
        playerInfo.setStartTime(living.getString(R.string.congratulations));
        playerInfo.setAvatarUrl(nickname);
        playerInfo.setEndTime(lotteryDescription);
        newContact.setPlayerInfo(playerInfo);
        living.lineAdapter.addMessage(newContact);
        living.lineAdapter.notifyDataSetChanged();
    }
}
