package com.belnelio.ui.live;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c.a.b.d_2;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.adapter.UserListAdapter;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.TodayFans;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.bean.tcp.receive.UpdateUserListResponse;
import com.belnelio.net.callback.RoomCallback;
import com.belnelio.observer.ChangeListener;
import com.belnelio.service.ServiceCallback;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.live.fireworks.ExplosionView;
import com.belnelio.util.Logger;
import com.belnelio.util.UrlUtil;
import com.belnelio.view.ViewCallback;

import java.util.ArrayList;

public class Living extends BaseActivity implements View.OnClickListener,
        ViewTreeObserver.OnPreDrawListener, RecognizerDialogListener, RoomCallback, ServiceCallback, ViewCallback {

    UserListAdapter userAdapter = null;
    // 主播信息
    ImageView loadingIcon;
    private ImageView headerIcon;
 	private TextView commonFaceText;
    // 用户信息

    ArrayList<UserInfoBean> allUsers = new ArrayList<UserInfoBean>();

    ArrayList<UserInfoBean> userList = new ArrayList<UserInfoBean>();

    ArrayList<TodayFans> todayFans = new ArrayList<TodayFans>();

    ArrayList<String> userTags;

    d_2 defaultBitmap;

    RelativeLayout explosionContainer;

    ListView audienceList;
    int todayFansCount = 0;
    int pageCount = 1;
    boolean userListShown = false;
    public static int MAX_FANS_DISPLAY = 10;
 
    Handler handler2;
    private ChangeListener coinObserver;
    private ChangeListener applyAlertObserver;
    Poster poster;

    private void onPosterOffline() {
        // Message 101 is posted 30000 ms, that is 30 seconds, later.
        handler2.sendEmptyMessageDelayed(101, 30000L);
        addChatMessage(0, com.belnelio.R.string.poster_offline_msg);
        loadingIcon.setVisibility(View.GONE);
        findViewById(com.belnelio.R.id.emcee_rest).setVisibility(View.GONE);
        stopPlayback();
    }

    private int getFirstPayLevel(int uid) {
        for (UserInfoBean user : allUsers) {
            if (uid == user.getUid()) {
                UserInfoBean.FirstPay firstPay = user.getFirst_pay();
                // Both an unknown uid and a user without first_pay give level 0.
                return firstPay != null ? firstPay.getLevel() : 0;
            }
        }
        return 0;
    }
 
    private UserInfoBean findUserById(long uid) {
        for (UserInfoBean user : allUsers) {
            if (uid == user.getUid()) {
                return user;
            }
        }
        // Returns null when no user in allUsers has this uid.
        return null;
    }

    // Keeps at most 10 of today's fans, leaving out the room owner
    private void updateTodayFans(ArrayList list) {
        // With a null list or no poster, the previous fans and count stay unchanged.
        if (list != null && poster != null) {
            todayFans.clear();
            String roomid = poster.getRoomid();
            int added = 0;
            for (int i = 0; i < list.size() && added < 10; i++) {
                // A fan whose uid as text equals the room id is skipped; the cap here is the
                // literal 10, not MAX_FANS_DISPLAY.
                if (!roomid.equals(String.valueOf(((TodayFans) list.get(i)).getUid()))) {
                    todayFans.add((TodayFans) list.get(i));
                    added++;
                }
            }
            todayFansCount = todayFans.size();
            showTodayFans();
        }
    }

    // op 3 removes a user, op 2 updates one, op 1 adds one; the list holds at most pageCount * 30 users
    private void updateUserList(ArrayList list) {
        for (UpdateUserListResponse.UpdateUserInfo info : (ArrayList<UpdateUserListResponse.UpdateUserInfo>) list) {
            if (info.getOp() == 3) {
                int index = findUserIndex(info.getUid());
                logger.debug("remove user index :" + index);
                if (index != -1) {
                    allUsers.remove(index);
                }
                continue;
            }
            if (info.getOp() == 2) {
                int index = findUserIndex(info.getUid());
                logger.debug("update user index :" + index);
                if (index != -1) {
                    allUsers.remove(index);
                }
                // A position beyond the current size appends rather than throwing; a position
                // equal to the size also lands at the end.
                if (info.getIndex() > allUsers.size()) {
                    allUsers.add(info.getUser());
                } else {
                    allUsers.add(info.getIndex(), info.getUser());
                }
                int size = allUsers.size();
                // Each op adds at most one user, so removing only the last one keeps the list at
                // the cap: with pageCount 2 the cap is 60, and a 61st entry drops the tail.
                if (size > pageCount * 30) {
                    try {
                        allUsers.remove(size - 1);
                    } catch (IndexOutOfBoundsException e) {
                        Logger.logException(e);
                    }
                }
                continue;
            }
            // Unlike op 2, an add is ignored when its position is at or past the cap, for example
            // index 30 when pageCount is 1.
            if (info.getOp() == 1 && info.getIndex() < pageCount * 30) {
                // An earlier entry for the same uid is removed first, so a repeated add moves the
                // user instead of listing it twice.
                int index = findUserIndex(info.getUid());
                if (index != -1) {
                    allUsers.remove(index);
                }
                logger.debug("add user index :" + index);
                if (info.getIndex() > allUsers.size()) {
                    allUsers.add(info.getUser());
                } else {
                    allUsers.add(info.getIndex(), info.getUser());
                }
                int size = allUsers.size();
                if (size > pageCount * 30) {
                    try {
                        allUsers.remove(size - 1);
                    } catch (IndexOutOfBoundsException e) {
                        Logger.logException(e);
                    }
                }
            }
        }
        // This empties the caller's list once its entries are applied.
        list.clear();
        // Refilled in place rather than replaced, so the list object handed to the adapter below
        // is the one that changes.
        userList.clear();
        for (int i = 0; i < allUsers.size(); i++) {
            UserInfoBean user = allUsers.get(i);
            // Invisible users and patrol managers stay in allUsers but are never shown.
            if (user.getIs_invisible() != 1 && user.getIs_patrol_manage() != 1) {
                userList.add(allUsers.get(i));
            }
        }
        if (userAdapter != null) {
            // Until the list is shown, updates change the data without notifying the adapter.
            if (userListShown) {
                userAdapter.notifyDataSetChanged();
            }
        } else {
            userAdapter = new UserListAdapter(userList, this, userTags);
            audienceList.setAdapter(userAdapter);
        }
        logger.debug("user list size is: " + allUsers.size());
    }

    // 查找用户在列表中的位置
    private int findUserIndex(int uid) {
        for (UserInfoBean infoBean : allUsers) {
            if (infoBean.getUid() == uid) {
                logger.debug("exist this user");
                return allUsers.indexOf(infoBean);
            }
        }
        return -1;

    }

    private void loadImage(int id, String first, String second) {
        String url = UrlUtil.getImageUrl(id, this);
        com.c.a.b.f.a().a(url, defaultBitmap, new ImageLoadedListener(this, first, second, id));
    }

    private void showFireworks() {
        ExplosionView view = new ExplosionView(this);
        view.setOnAnimationEndListener(new ExplosionEndListener(this));
        // Every call adds another view to the container.
        explosionContainer.addView(view);
    }
}
