/*
 * Handles the HTTP response that loads the anchor's own room. On result 1 it copies the room data
 * into the shared fields of LivingOld, then refreshes the anchor, fan-rank and luxury-gift views.
 * On result -2 it shows a warning, and on result 2 it sets the player's loading background. The
 * UserInfo passed in supplies the face URL and rnum id that overwrite the room data. Every error
 * or failure path ends in the same "load anchor failed" toast.
 */
package com.belnelio.ui.live;

import android.view.View;

import com.belrato.ffmpeg.Player;
import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.RoomResponse;
import com.belnelio.bean.http.TodayFans;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.ImageCache;

import java.util.ArrayList;

import org.json.JSONObject;

final class AnchorRoomCallback extends JsonResponseHandler {
    final LivingOld livingOld;
    private final UserInfo userInfo;

    /**
     * The userInfo is kept for onResponse, where its face URL and rnum id replace the values sent
     * with the room.
     */
    AnchorRoomCallback(LivingOld livingOld, Class<RoomResponse> bean, UserInfo userInfo) {
        super(bean);
        this.livingOld = livingOld;
        this.userInfo = userInfo;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        this.livingOld.logger.debug("onSuccess");
        RoomResponse roomResponse = (RoomResponse) response;
        if(roomResponse.getResult() == -2) {
            this.livingOld.showWarnDialog(1, roomResponse.getMsg());
        } else if(roomResponse.getResult() == 1) {
            // poster must be set before anything below, since every later step reads from it. The
            // room state is reset before the one-time view setup, so a reload starts from clean
            // lists.
            this.livingOld.poster = roomResponse.getData();
            livingOld.roleText.setText(livingOld.getString(R.string.anchor));
            livingOld.roomId =livingOld.poster.getRoomid();
            livingOld.luxuryTab.clear();
            this.livingOld.resetRoomState();
            if(!this.livingOld.initialized) {
                this.livingOld.initRoomViews();
            }
            // Both the anchor id and the anchor room id are taken from the room id.
            livingOld.anchorId = livingOld.poster.getRoomid();
            livingOld.anchorRoomId = livingOld.poster.getRoomid();
            livingOld.updateAnchorViews();
            // targetNames/targetIds and targetLabels/targetValues are parallel lists that must
            // stay the same length. The contains checks stop a repeated response from adding the
            // anchor twice.
            if(!livingOld.targetIds.contains(livingOld.anchorId)) {
                livingOld.targetNames.add(livingOld.getString(R.string.anchor));
                livingOld.targetIds.add(livingOld.anchorId);
            }
            //发送弹幕展示（包括主播，所有人，更多人）
            if(!livingOld.targetValues.contains(livingOld.anchorId)) {
                livingOld.targetLabels.add(livingOld.getString(R.string.anchor));
                livingOld.targetValues.add(livingOld.anchorId);
            }

            // "All people" ("0") and "more people" ("more") are added together, keyed only on "0",
            // so both appear once, after the anchor entry.
            if(!livingOld.targetValues.contains(String.valueOf(0))) {
                livingOld.targetLabels.add(livingOld.getString(R.string.all_people));
                livingOld.targetValues.add(String.valueOf(0));
                livingOld.targetLabels.add(livingOld.getString(R.string.more_people));
                livingOld.targetValues.add("more");
            }

            livingOld.poster.setFace_url(this.userInfo.getFace_url());
            livingOld.isFav = livingOld.poster.getIs_fav();
            // is_fav "0" shows the un-favourited icon, and any other value shows the pressed one.
            if(livingOld.isFav.equals("0")) {
                livingOld.collectIcon.setImageResource(R.drawable.living_collect);
            } else {
                livingOld.collectIcon.setImageResource(R.drawable.living_collect_press);
            }
            //主播钻石数量
            livingOld.diamondNum = livingOld.poster.getDiamond_num();
            // A diamond count of -1 hides the counter; any other value, including 0, is shown.
            if(livingOld.diamondNum == -1) {
                livingOld.diamondText.setVisibility(View.GONE);
            } else {
                livingOld.diamondText.setVisibility(View.VISIBLE);
                livingOld.diamondText.setBackgroundResource(R.drawable.diamond_number);
                livingOld.diamondText.setText(String.valueOf(livingOld.diamondNum));
            }

            livingOld.robotNum = livingOld.poster.getRobot_num();
            livingOld.onlineCount = livingOld.poster.getOnline();
            livingOld.poster.setRnumId(this.userInfo.getRnumid());
            // master_online -1 shows the offline tip and queues message 101 on delayHandler after
            // 30 seconds. A value of 0 shows the rest overlay, and other values change nothing
            // here.
            if(livingOld.poster.getMaster_online() == -1) {
                this.livingOld.setOfflineTip(View.VISIBLE,R.string.start_poster_offline_msg);
                livingOld.masterOfflineView.setVisibility(View.GONE);
                livingOld.delayHandler.sendEmptyMessageDelayed(101, 30000L);
            } else if(livingOld.poster.getMaster_online() == 0) {
                livingOld.findViewById(R.id.emcee_rest).setVisibility(View.VISIBLE);
            }

            livingOld.moreMasterList = livingOld.poster.getMore_master_list();
            // The list is only refilled when todayFans already exists.
            if(livingOld.todayFans != null) {
                livingOld.todayFans.clear();
                ArrayList<TodayFans> todayFans = livingOld.poster.getToday_fans();
                //自己主播不显示
                String roomId = livingOld.poster.getRoomid();
                int i = 0;
                int j = 0;
                // Keeps at most 10 fans and skips the anchor's own uid. For example, with 12
                // entries where the third is the anchor, entries 1–2 and 4–11 are kept and the
                // loop stops because j reaches 10.
                for(; i < todayFans.size() && j < 10; i++) {
                    if(!roomId.equals(String.valueOf((todayFans.get(i)).getUid()))) {
                        livingOld.todayFans.add(todayFans.get(i));
                        j++;
                    }
                }

                livingOld.fansCount = livingOld.todayFans.size();
                livingOld.refreshFansRank();
            }

            livingOld.luxuryGifts = livingOld.poster.getLuxury_gift();
            livingOld.showLuxuryGifts();
        } else if(response.getResult() == 2) {
            Player.getInstance().setBackgroundBitmap(ImageCache.getLoadingBackground());
        }

    }

    /**
     * Covers errors thrown while handling the response; the stack trace is printed and the same
     * failure toast is shown.
     */
    @Override
    public final void onError(Throwable error) {
        error.printStackTrace();
        CommonUtils.showToast(livingOld.getApplicationContext(), livingOld.getString(R.string.load_anchor_failed));
    }

    @Override
    public final void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        livingOld.logger.error(error);
        livingOld.logger.error(content);
        CommonUtils.showToast(livingOld.getApplicationContext(), livingOld.getString(R.string.load_anchor_failed));
    }

    @Override
    public final void onFailureWithJson(Throwable error, JSONObject json) {
        super.onFailureWithJson(error, json);
        livingOld.logger.error(error);
        CommonUtils.showToast(livingOld.getApplicationContext(), livingOld.getString(R.string.load_anchor_failed));
    }
}
