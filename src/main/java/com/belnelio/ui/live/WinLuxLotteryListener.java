/*
 * Reports a luxury lottery win: a popup for the local winner and a chat row that summarizes each
 * winning line. Every response is handled, with no gift-type filter. The summary walks the
 * response's lottery map. For each key it appends the key's first value, the key itself and its
 * second value, and it closes with the total winnings. The row is a ClientState with coins 4 whose
 * LiveRoomInfo carries the whole notice in its user id field.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.tcp.receive.WinLottLuxResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.util.CommonUtils;

import java.util.ArrayList;
import java.util.Map;

final class WinLuxLotteryListener implements ChangeListener {

    final LivingOld livingOld;

    WinLuxLotteryListener(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void notifyChanged(Object data) {
        WinLottLuxResponse response = (WinLottLuxResponse) data;
        String linkName = (response.getNickname());
        if (LivingOld.getUserInfoByUid(livingOld, response.getUid()) != null) {
            if (LivingOld.getUserInfoByUid(livingOld, response.getUid())
                    .getIs_invisible() > 0) {
                linkName = livingOld.getString(R.string.secret_person);
            }
        }
        int number = response.getNum();
        if (number == 0) {
            number = 1;
        }
        if (response.getUid() == BelneLioApplication.getInstance()
                .getRegister().getUid()) {
            // The popup uses the stripped response nickname rather than linkName, so the local
            // winner sees their own name even when invisible.
            String message = new StringBuilder(
                    livingOld.getString(R.string.congra_1))
                    .append(CommonUtils.removeWhitespace(response
                            .getNickname()))
                    .append(livingOld.getString(R.string.congra_3))
                    .append(response.getGift_name())
                    .append(livingOld.getString(R.string.congra_2))
                    .toString();
            // The popup count is total_win_coin followed by the price unit.
            String count = new StringBuilder(
                    String.valueOf(response.getTotal_win_coin())).append(
                    livingOld.getString(R.string.price)).toString();
            livingOld.showLotteryWin(message, count);
            livingOld.winView
                    .setAnimation(livingOld.winAnimation);
        }
        // 聊天框
        Map<String, ArrayList<Integer>> statics_win = response.getLottery();
        String str1 = new StringBuilder(
                livingOld.getString(R.string.congratulations)).append(linkName)
                .append(livingOld.getString(R.string.send_out))
                .append(number).append(livingOld.getString(R.string.count))
                .append(response.getGift_name()).append(",")
                .append(livingOld.getString(R.string.obained)).toString();
        // Each map value is read at index 0 and index 1, so every list needs at least two entries
        // or get throws IndexOutOfBoundsException. For example, key "3" with [2, 500] appends 2,
        // sequence, 3, few_times_awards, 500, many_coin. Segments follow the map's own iteration
        // order with no separators between them.
        for (Object obj : statics_win.keySet()) {
            String line_index = obj.toString();
            String line_index2 = new StringBuilder(String.valueOf(str1))
                    .append(statics_win.get(line_index).get(0))
                    .append(livingOld.getString(R.string.sequence)).toString();
            String str2 = new StringBuilder(String.valueOf(line_index2))
                    .append(line_index)
                    .append(livingOld.getString(R.string.few_times_awards))
                    .toString();
            str1 = new StringBuilder(String.valueOf(str2))
                    .append(statics_win.get(line_index).get(1))
                    .append(livingOld.getString(R.string.many_coin)).toString();
        }
        // obained appears twice in the text: once after the gift name and comma, and again here
        // before the total.
        String notice = new StringBuilder(String.valueOf(str1))
                .append(livingOld.getString(R.string.obained))
                .append(response.getTotal_win_coin())
                .append(livingOld.getString(R.string.coin_award)).toString();

        ClientState clientState = new ClientState();
        LiveRoomInfo info = new LiveRoomInfo();
        clientState.setCoins(4);
        // The finished notice is stored as the row's user id, and no other LiveRoomInfo field is
        // set.
        info.setUserId(notice);
        clientState.setPlayerInfo(info);
        livingOld.chatAdapter.addItem(clientState);
        livingOld.chatAdapter.notifyDataSetChanged();
    }
}
