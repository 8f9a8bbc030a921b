/*
 * Applies the room-info response to the shared Living activity. Result -2 opens the exit dialog
 * with the server message. Result 1 stores the poster and rebuilds room state, covering the target
 * lists, favourite icon, diamond label, counts, offline cover, today-fans and luxury gift ids, and
 * ends with Living.applyPoster. Result 2 only sets the player's loading background. Every failure
 * callback shows the load-failed toast.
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

final class RoomInfoCallback extends JsonResponseHandler {

    final Living living;
    private final UserInfo userInfo;

    RoomInfoCallback(Living living, Class responseClass, UserInfo userInfo) {
        super(responseClass);
        this.living = living;
        this.userInfo = userInfo;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        this.living.logger.info("onSuccess");
        RoomResponse roomResponse = (RoomResponse) response;
        // A -2 result stops here, and none of the room fields below are touched.
        if (roomResponse.getResult() == -2) {
            this.living.showExitDialog(1, roomResponse.getMsg());
            return;
        }
        if (roomResponse.getResult() == 1) {
            this.living.poster = roomResponse.getData();
            this.living.sendToWhomCardText.setText(this.living.getString(R.string.anchor));
            this.living.currentRoomId2 = this.living.poster.getRoomid();
            // spannableMessages is cleared before initFarm and showEmceeWelcome run for the new
            // room.
            this.living.spannableMessages.clear();
            Living.initFarm(this.living);
            // The welcome line is added only while rankLoaded is false.
            if (!this.living.rankLoaded)
                Living.showEmceeWelcome(this.living);
            this.living.currentRoomId = this.living.poster.getRoomid();
            this.living.currentRoomName = this.living.poster.getRoomid();
            this.living.roomReady = true;
            // The contains checks stop repeated responses for the same room from adding the anchor
            // twice, and names and ids are appended in pairs, which keeps each name list
            // index-aligned with its id list.
            if (!this.living.displayRoomIds.contains(this.living.currentRoomId)) {
                this.living.allNames.add(this.living.getString(R.string.anchor));
                this.living.displayRoomIds.add(this.living.currentRoomId);
            }
            // The public and private lists are filled together, but only publicIds is checked, so
            // the private pair is added whenever the public pair is.
            if (!this.living.publicIds.contains(this.living.currentRoomId)) {
                this.living.publicNames.add(this.living.getString(R.string.anchor));
                this.living.publicIds.add(this.living.currentRoomId);
                this.living.privateNames.add(this.living.getString(R.string.anchor));
                this.living.privateIds.add(this.living.currentRoomId);
            }
            // The id "0" is paired with the all_people label and "more" with more_people, and both
            // are added once under the single "0" check.
            if (!this.living.publicIds.contains(String.valueOf(0))) {
                this.living.publicNames.add(this.living.getString(R.string.all_people));
                this.living.publicIds.add(String.valueOf(0));
                this.living.publicNames.add(this.living.getString(R.string.more_people));
                this.living.publicIds.add("more");
            }
            // The face URL here and the rnumid below come from the UserInfo given at construction,
            // not from the response.
            this.living.poster.setFace_url(this.userInfo.getFace_url());
            this.living.defaultValue = this.living.poster.getIs_fav();
            // is_fav "0" shows the plain collect icon; any other value shows the pressed icon.
            if (this.living.defaultValue.equals("0")) {
                living.favoriteImage.setImageResource(R.drawable.living_collect);
            } else {
                living.favoriteImage.setImageResource(R.drawable.living_collect_press);
            }
            this.living.chatTargetIndex = this.living.poster.getDiamond_num();
            // The value -1 hides the diamond label; any other number, 0 included, is shown as its
            // text.
            if (this.living.chatTargetIndex == -1) {
                living.chatLabel.setVisibility(View.GONE);
            } else {
                living.chatLabel.setVisibility(View.VISIBLE);
                living.chatLabel
                        .setBackgroundResource(R.drawable.diamond_number);
                living.chatLabel.setText(String
                        .valueOf(living.chatTargetIndex));
            }
            // userCount takes robot_num and tabIndex takes online; UserEnterObserver later adds 1
            // to tabIndex for each entering user.
            this.living.userCount = this.living.poster.getRobot_num();
            this.living.tabIndex = this.living.poster.getOnline();
            this.living.poster.setRnumId(this.userInfo.getRnumid());
            // When getMaster_online is -1, the offline tip is shown, the loading icon is hidden,
            // and message 101 is posted to mainHandler after 30000 ms (30 s). A value of 0 shows
            // emcee_rest instead. Other values change neither.
            if (this.living.poster.getMaster_online() == -1) {
                this.living.showOfflineCover(View.VISIBLE, R.string.start_poster_offline_msg);
                living.loadingIcon.setVisibility(View.GONE);
                this.living.mainHandler.sendEmptyMessageDelayed(101, 30000L);
            } else if (this.living.poster.getMaster_online() == 0) {
                (this.living.findViewById(R.id.emcee_rest)).setVisibility(View.VISIBLE);
            }
            this.living.nameList = this.living.poster.getMore_master_list();
            // The fan list is rebuilt only when todayFans already exists, and getToday_fans must
            // then be non-null.
            if (this.living.todayFans != null) {
                this.living.todayFans.clear();
                ArrayList<TodayFans> fans = this.living.poster.getToday_fans();
                int cur_in = 0;
                String uid = this.living.poster.getRoomid();
                // Keep at most 10 fans, skipping the anchor's own entry
                for (int i = 0; (i < fans.size()) && (cur_in < 10); i++) {
                    // Uids are compared as strings: with roomid "123", a fan with uid 123 is
                    // skipped and the next fan takes its place, so 11 fans that include the anchor
                    // still yield 10.
                    if (!uid.equals(String.valueOf(fans.get(i).getUid()))) {
                        this.living.todayFans.add(fans.get(i));
                        cur_in++;
                    }
                }
                this.living.todayFansCount = this.living.todayFans.size();
                this.living.resetFansTab();
            }
            this.living.giftIds = this.living.poster.getLuxury_gift();
            // The room is applied on every result-1 response, even when todayFans is null.
            Living.applyPoster(this.living);
        } else if (response.getResult() == 2) {
            // Result 2 skips all room setup and only sets the player's background to the loading
            // image.
            Player.getInstance().setBackgroundBitmap(
                    ImageCache.getLoadingBackground());
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // Unlike the two overloads below, this one skips the base handler; it only prints the
        // trace and shows the toast.
        throwable.printStackTrace();
        CommonUtils.showToast(living.getApplicationContext(),
                living.getString(R.string.load_anchor_failed));
    }

    @Override
    public final void onFailure(Throwable throwable, String message) {
        super.onFailure(throwable, message);
        this.living.logger.error(throwable);
        this.living.logger.error(message);
        CommonUtils.showToast(living.getApplicationContext(),
                living.getString(R.string.load_anchor_failed));
    }

    @Override
    public final void onFailure(Throwable throwable, JSONObject json) {
        super.onFailure(throwable, json);
        this.living.logger.error(throwable);
        CommonUtils.showToast(living.getApplicationContext(),
                living.getString(R.string.load_anchor_failed));
    }
}
