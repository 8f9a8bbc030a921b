/*
 * Runs a live-room screen: it tracks the chat-server connection and reconnects after failures,
 * builds a three-tab gift panel (gifts, VIP purchase, cards) and decides who gifts or cards go to,
 * loads the room's fan ranking over HTTP into a list, and sets up four top tabs with a sliding
 * underline. The room in poster is the shared anchor. Its room id is sent with the fan request,
 * used for VIP config, and used as the fallback recipient. The listener fields must be assigned
 * before initGiftLayout runs, because it attaches whatever values they hold at that moment.
 */
package com.belnelio.ui.live;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.RoomFansAdapter;
import com.belnelio.bean.http.BuyVipResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.RoomFansResponse;
import com.belnelio.net.http.JSONHttpResponseHandler;
import com.belnelio.net.http.BelneLioRestClient;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.UserLoginHelper;
import com.belnelio.util.Util;
import com.belnelio.view.CustomProgressDialog;
import com.belnelio.view.KXRelativeLayout;
import com.loopj.android.http.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;

public class LivingOld extends BaseActivity implements View.OnClickListener,
        ViewTreeObserver.OnPreDrawListener, KXRelativeLayout.Callback, BelneLioService.NotifyPlayStateListener,
        RecognizerDialogListener, TcpClient.ConnectListener {

    /**
     * Horizontal shift in pixels that centres the underline image inside the first of four equal
     * tab slots; computed in initTabTitles.
     */
    private int offset = 0;// 动画图片偏移量

    /**
     * Width in pixels of the underline drawable, decoded once in initTabTitles and used only to
     * derive offset.
     */
    private int bmpW;// 动画图片宽度

    public enum ConnectState {
        UNCONNECTED, CONNECTED, CONNECTING
    }

    private ImageView imageView;// 动画图片

    private TextView publicChatTextView, privateChatTextView, userListTextView,
            moreTabTextView, mSendGiftToWhom_tv;

    // 观众view;
    private View mAudience;

    private ListView mFansListView;// 粉丝列表

    // 房间粉丝Adapter
    private RoomFansAdapter mRoomFansAdapter = null;
    // 粉丝列表数组
    private ArrayList<RoomFansResponse.RoomFans> roomFansList = new ArrayList<RoomFansResponse.RoomFans>();

    /**
     * Number of fans currently shown after filtering; reset to 0 when the request fails or returns
     * no data.
     */
    private int currRoomFansListSize = 0;

    // 连接状态
    private ConnectState mConnectState = ConnectState.CONNECTING;

    /**
     * Reconnect attempts since the last successful connection; set back to 0 on success, and no
     * further attempt is made once it reaches 3.
     */
    private int retry = 0;

    // 日排行 周排行 月排行 明星榜
    private TextView mFansMiddleTv;

    /**
     * Passed to setOnlineText at the end of initTabTitles.
     */
    private int user_online;// 在线人数

    private CustomProgressDialog loadingDialog;

    /**
     * Current room; every use in this class is guarded against null, and nothing room-specific
     * happens while it is null.
     */
    Poster poster;

    @Override
    public void connected(boolean isSuccess) {
        // On success the retry budget is restored, so a later failure again gets up to three
        // reconnect attempts.
        if (isSuccess) {
            logger.e("connect chat server success");
            mConnectState = ConnectState.CONNECTED;
            retry = 0;
        } else {
            logger.e("connect chat server fail");
            mConnectState = ConnectState.UNCONNECTED;
            // A reconnect is attempted only when the network is available and fewer than three
            // retries have been made, so retry values 0, 1 and 2 each trigger one more attempt and
            // 3 stops.
            if (!isNetworkAvailable()
                    || retry >= 3
                    || mConnectState == ConnectState.CONNECTING)
                mConnectState = ConnectState.UNCONNECTED;
            else {
                logger.e("retry connect chat server");
                try {
                    // Delays each attempt by one second on the thread that delivered this
                    // callback; if that sleep is interrupted, connect is not called and retry is
                    // not incremented.
                    Thread.sleep(1000);
                    mConnectState = ConnectState.CONNECTING;
                    BelneLioApplication.getInstance().connect();
                    retry++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Read when initGiftLayout attaches them, so they take effect only if assigned before that
     * call.
     */
    private View.OnClickListener enterChargeLister;
    private View.OnClickListener enterNobleLister;
    private View.OnClickListener giftTabOnListener;
    private TextView mHotGiftTextView, mBuyVIPTextView, mCardTextView, mTotalCoin;
    private TextView mVipDetailTxView, mBecomeNobleTextView, mVipTipsTextView;
    private RelativeLayout mContentGiftLayout, mCardLayout;
    private LinearLayout mBuyVIPLayout;
    private View mSendTo_who_view;
    /**
     * Recipient uids for gifts and for cards respectively, both chosen in
     * setSendToLayoutVisibility.
     */
    private String send_to_who_uid, send_card_to_who_uid;
    /**
     * Name and uid lists are read in pairs at the same index; setSendToLayoutVisibility takes
     * index 0 of each as the default recipient.
     */
    private ArrayList<String> toWhoNameSendCard, toWho_name_arr, toWhoUIDSendCard;
    private ArrayList<String> allPosterList, toWho_uid_arr;

    /**
     * Finds the gift-panel views, attaches the tab, VIP and charge listeners, and fills in the VIP
     * tip text.
     */
    private void initGiftLayout() {
        mHotGiftTextView = (TextView) this.findViewById(R.id.hot_gift_textview);
        mHotGiftTextView.setOnClickListener(giftTabOnListener);
        mBuyVIPTextView = (TextView) this.findViewById(R.id.buy_vip_textview);
        mBuyVIPTextView.setOnClickListener(giftTabOnListener);
        mCardTextView = (TextView) this.findViewById(R.id.card_textview);
        mCardTextView.setOnClickListener(giftTabOnListener);

        mContentGiftLayout = (RelativeLayout) this
                .findViewById(R.id.content_gift_layout);
        mBuyVIPLayout = (LinearLayout) this
                .findViewById(R.id.buy_vip_layout);
        mCardLayout = (RelativeLayout) this.findViewById(R.id.card_layout);

        mSendTo_who_view = this.findViewById(R.id.send_to_who_red);
        // 购买VIP面板
        this.findViewById(R.id.buy_common_textview).setOnClickListener(buyVIPListener);
        this.findViewById(R.id.buy_high_textview).setOnClickListener(buyVIPListener);
        mVipDetailTxView = (TextView) this.findViewById(R.id.vipdetail);
        mBecomeNobleTextView = (TextView) this.findViewById(R.id.becomenoble);
        mVipDetailTxView.setOnClickListener(enterChargeLister);
        mBecomeNobleTextView.setOnClickListener(enterNobleLister);
        mVipTipsTextView = (TextView) this.findViewById(R.id.vip_tips_textview);

        // Util.judgeVipType combines the three VIP flags; a result of 0 shows the ordinary-user
        // text, and any other value shows the expiry from Util.getVipEndtime. Without a cached
        // Register the tip keeps its layout text.
        Register r = BelneLioApplication.getInstance().getRegister();
        if (r != null && !r.equals("")) {
            int vipType = Util.judgeVipType(r.getVip1(), r.getVip2(),
                    r.getVip3());
            if (vipType == 0)
                mVipTipsTextView.setText(R.string.normalvipusers);
            else
                mVipTipsTextView.setText(Util.getVipEndtime(r, this));
        }

        // Runs last because setSelectTab and setSendToLayoutVisibility dereference the views found
        // above.
        setSelectTab(0);

    }

    private View.OnClickListener buyVIPListener;

    private void setVipTipsTextViewText(String text) {
        mVipTipsTextView.setText(text);
    }

    /**
     * Shows the new coin balance and expiry text, then records the purchased level in the cached
     * Register and saves it through UserLoginHelper with the application's openid.
     */
    @Override
    protected void buyVIPreply(String paytype, int result, BuyVipResponse.BuyVip buyvip) {
        mTotalCoin.setText(String.valueOf(buyvip.getCoin()));
        setVipTipsTextViewText(Util.dealTimeMethod(paytype,
                buyvip.getVip_time(), this));
        // 成功购买vip后更新用户信息
        Register register = BelneLioApplication.getInstance().getRegister();
        // "1_3", and any paytype that "1_0" ends with (such as "1_0" or "_0"), set VIP level 1;
        // every other paytype sets level 2.
        if ("1_0".endsWith(paytype) || "1_3".equals(paytype)) {
            register.setVip1(1);
            register.setVip1_time(buyvip.getVip_time());
        } else {
            register.setVip2(1);
            register.setVip2_time(buyvip.getVip_time());
        }
        UserLoginHelper
                .getInstance(LivingOld.this)
                .updateUserInfo(register,
                        BelneLioApplication.getInstance().openid);
    }

    private void buyVIPDialog(int vipCode) {
        // Does nothing until a room is known, since the config is looked up by its room id.
        if (poster != null)
            loadVipConfig(poster.getRoomid(), vipCode);
    }

    /**
     * Tab 0 is gifts, 1 is VIP purchase and 2 is cards. The chosen tab gets red text on the tab
     * background, the others get white text with no background, and only the matching content
     * layout is shown. Any other value changes nothing.
     */
    private void setSelectTab(int select) {
        if (select == 0) {
            mHotGiftTextView.setTextColor(getColor_2(R.color.red_bg));
            mHotGiftTextView.setBackgroundColor(getColor_2(R.color.tab_bg_color));
            mBuyVIPTextView.setTextColor(getColor_2(R.color.white));
            mBuyVIPTextView.setBackgroundDrawable(null);
            mCardTextView.setTextColor(getColor_2(R.color.white));
            mCardTextView.setBackgroundDrawable(null);

            mContentGiftLayout.setVisibility(View.VISIBLE);
            mBuyVIPLayout.setVisibility(View.GONE);
            mCardLayout.setVisibility(View.GONE);
            // The gift tab rebuilds the recipient bar in gift mode, the VIP tab hides the bar, and
            // the card tab switches it to card mode.
            setSendToLayoutVisibility(true);
        } else if (select == 1) {
            mHotGiftTextView.setTextColor(getColor_2(R.color.white));
            mHotGiftTextView.setBackgroundDrawable(null);
            mBuyVIPTextView.setTextColor(getColor_2(R.color.red_bg));
            mBuyVIPTextView.setBackgroundColor(getColor_2(R.color.tab_bg_color));
            mCardTextView.setTextColor(getColor_2(R.color.white));
            mCardTextView.setBackgroundDrawable(null);

            mContentGiftLayout.setVisibility(View.GONE);
            mBuyVIPLayout.setVisibility(View.VISIBLE);
            mCardLayout.setVisibility(View.GONE);
            mSendTo_who_view.setVisibility(View.GONE);
        } else if (select == 2) {
            mHotGiftTextView.setTextColor(getColor_2(R.color.white));
            mHotGiftTextView.setBackgroundDrawable(null);
            mCardTextView.setTextColor(getColor_2(R.color.red_bg));
            mCardTextView.setBackgroundColor(getColor_2(R.color.tab_bg_color));
            mBuyVIPTextView.setTextColor(getColor_2(R.color.white));
            mBuyVIPTextView.setBackgroundDrawable(null);

            mContentGiftLayout.setVisibility(View.GONE);
            mBuyVIPLayout.setVisibility(View.GONE);
            mCardLayout.setVisibility(View.VISIBLE);
            setSendToLayoutVisibility(false);
        }
    }

    // 获取vip详细信息
    @Override
    public void showVipPreply(int vip, String time) {
        // The vip argument is not used; the time is always formatted with the fixed paytype "2_3".
        setVipTipsTextViewText(Util.dealTimeMethod("2_3", time, this));
    }

    /**
     * Gift mode rebuilds the recipient list by removing the posters, resolving names from uids and
     * adding the online posters, in that order. Card mode only resolves names. Both modes pick the
     * first entry as the recipient and fall back to the room owner.
     */
    private void setSendToLayoutVisibility(boolean isGift) {
        if (isGift) {
            removeAllPoster();
            findPosterNameByUids();
            addAllOnlinePoster();

            // With two names listed, the first name is displayed and the uid at index 0 becomes
            // the gift recipient; when the list is empty, the room's own id is used and the anchor
            // label is shown.
            if (toWho_name_arr.size() > 0) {
                // 给第一个主播赋名字
                mSendGiftToWhom_tv.setText(toWho_name_arr.get(0));
                // 给第一个主播发
                send_to_who_uid = toWho_uid_arr.get(0);
            } else {
                if (poster != null) {
                    // 给主播发
                    send_to_who_uid = poster.getRoomid();
                    // 显示主播
                    mSendGiftToWhom_tv.setText(R.string.anchor);
                }
            }
            // Tags of true mark gift mode for these two views; the card branch sets false, and
            // only gift mode shows the count controls.
            findViewById(R.id.send_to_whom_sp).setTag(true);
            findViewById(R.id.select_name_checkbox).setTag(true);
            mSendTo_who_view.setVisibility(View.VISIBLE);
            findViewById(R.id.count_ge).setVisibility(View.VISIBLE);
            findViewById(R.id.select_count_checkbox).setVisibility(View.VISIBLE);
            findViewById(R.id.et_gift_num).setVisibility(View.VISIBLE);
        } else {
            // Card recipients come from the card lists only when allPosterList has entries. If
            // those lists are still empty after resolving, the recipient text and uid are left as
            // they were. Otherwise the card goes to the room owner.
            if (allPosterList != null && allPosterList.size() > 0) {
                findPosterNameByUids();
                if (toWhoNameSendCard.size() > 0) {
                    mSendGiftToWhom_tv.setText(toWhoNameSendCard.get(0));
                    send_card_to_who_uid = toWhoUIDSendCard.get(0);
                }
            } else {
                if (poster != null) {
                    send_card_to_who_uid = poster.getRoomid();
                    mSendGiftToWhom_tv.setText(R.string.anchor);
                }
            }
            findViewById(R.id.send_to_whom_sp).setTag(false);
            findViewById(R.id.select_name_checkbox).setTag(false);
            mSendTo_who_view.setVisibility(View.VISIBLE);
            findViewById(R.id.count_ge).setVisibility(View.GONE);
            findViewById(R.id.select_count_checkbox).setVisibility(View.GONE);
            findViewById(R.id.et_gift_num).setVisibility(View.GONE);
        }
    }

    /**
     * Ranking index from 0 to 4; setMiddleTv maps it to request type 1 to 5.
     */
    private int currFansRandIndex;

    private void setMiddleTv() {
        // For example, index 2 shows the week label and requests type 3; an index outside 0 to 4
        // changes nothing and sends no request.
        if (currFansRandIndex == 0) {
            mFansMiddleTv.setText(getString(R.string.todayRank));
            getRoomFans(1);
        } else if (currFansRandIndex == 1) {
            mFansMiddleTv.setText(getString(R.string.yestodayRank));
            getRoomFans(2);
        } else if (currFansRandIndex == 2) {
            mFansMiddleTv.setText(getString(R.string.weekRank));
            getRoomFans(3);
        } else if (currFansRandIndex == 3) {
            mFansMiddleTv.setText(getString(R.string.monthRank));
            getRoomFans(4);
        } else if (currFansRandIndex == 4) {
            mFansMiddleTv.setText(getString(R.string.superRank));
            getRoomFans(5);
        }
    }

    /**
     * Shows a loading dialog, then posts the room id and ranking type to get_room_fans. Both
     * callbacks dismiss the dialog and clear the field, so the next call creates a new dialog.
     */
    private void getRoomFans(int timeType) {
        if (poster == null)
            return;
        if (loadingDialog == null)
            loadingDialog = CustomProgressDialog.createDialog(this);
        loadingDialog.setMessage("数据加载中...");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        // If showing the dialog throws, the exception is only printed and the request is still
        // sent.
        try {
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (poster != null) {
            HashMap<String, String> map = getPublicParams();
            map.put("roomid", poster.getRoomid());
            map.put("type", String.valueOf(timeType));
            BelneLioRestClient.post(Util.getDominUrl(this,
                    "/wap/belnelio_room/get_room_fans"),
                    new RequestParams(map),
                    new JSONHttpResponseHandler(RoomFansResponse.class) {

                        @Override
                        public void onFailure(Throwable error, String response) {
                            if (loadingDialog != null) {
                                try {
                                    loadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                loadingDialog = null;
                            }
                            // On failure the list is hidden, the empty-fans background is shown,
                            // and a network tip appears.
                            currRoomFansListSize = 0;
                            mFansListView.setVisibility(View.GONE);
                            mAudience.findViewById(R.id.noFansBk).setVisibility(
                                    View.VISIBLE);
                            Util.ShowTips(getApplicationContext(),
                                    getString(R.string.failde_to_network));
                        }

                        @Override
                        public void onSuccess(HttpBaseResponse response) {
                            if (loadingDialog != null) {
                                try {
                                    loadingDialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                loadingDialog = null;
                            }
                            RoomFansResponse rr = (RoomFansResponse) response;
                            // Only a result of 1 updates the list; any other result shows the
                            // server's message and leaves the current list unchanged.
                            if (rr.getResult() == 1) {
                                if (rr.getData() != null
                                        && rr.getData().size() > 0) {
                                    // 有粉丝 显示替换数据
                                    mAudience.findViewById(R.id.noFansBk)
                                            .setVisibility(View.GONE);
                                    mFansListView.setVisibility(View.VISIBLE);

                                    // roomFansList is created with the field and never reassigned
                                    // here, so it is cleared and refilled in place.
                                    if (roomFansList != null) {
                                        roomFansList.clear();
                                        ArrayList<RoomFansResponse.RoomFans> tempFansList = rr
                                                .getData();
                                        // 如果主播在10个里面 则去掉
                                        String roomId = poster.getRoomid();
                                        // Copies at most ten fans whose uid differs from the room
                                        // id; with twelve entries where the third is the owner,
                                        // entries 1, 2 and 4 to 11 are kept.
                                        int fansCount = 0;
                                        for (int i = 0; i < tempFansList.size()
                                                && fansCount < 10; i++) {
                                            if (!roomId
                                                    .equals(String
                                                            .valueOf(tempFansList
                                                                    .get(i)
                                                                    .getUid()))) {
                                                roomFansList
                                                        .add(tempFansList
                                                                .get(i));
                                                fansCount++;
                                            }
                                        }

                                        currRoomFansListSize = roomFansList
                                                .size();
                                        // The adapter is created once around roomFansList; later
                                        // loads mutate that same list and call
                                        // notifyDataSetChanged. Both branches first scroll the
                                        // list back to the top.
                                        if (mRoomFansAdapter != null) {
                                            // 需要ListView滚动到头部
                                            mFansListView.setSelection(0);
                                            mFansListView
                                                    .setSelectionAfterHeaderView();
                                            mFansListView
                                                    .smoothScrollToPosition(0);
                                            mRoomFansAdapter
                                                    .notifyDataSetChanged();
                                        } else {
                                            // 需要ListView滚动到头部
                                            mFansListView.setSelection(0);
                                            mFansListView
                                                    .setSelectionAfterHeaderView();
                                            mFansListView
                                                    .smoothScrollToPosition(0);
                                            mRoomFansAdapter = new RoomFansAdapter(
                                                    roomFansList,
                                                    LivingOld.this);
                                            mFansListView
                                                    .setAdapter(mRoomFansAdapter);
                                        }
                                    }
                                } else {
                                    currRoomFansListSize = 0;
                                    mFansListView.setVisibility(View.GONE);
                                    mAudience.findViewById(R.id.noFansBk)
                                            .setVisibility(View.VISIBLE);
                                }
                            } else
                                Util.ShowTips(getApplicationContext(),
                                        response.getMsg());

                        }

                    });
        }

    }

    /**
     * Each instance switches the pager to a fixed page index when clicked.
     */
    private class TabListener implements View.OnClickListener {
        private int index = 0;

        public TabListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
            // On the private-chat page the list keeps scrolling to new messages and jumps to the
            // last one; with five messages the selection becomes 4.
            if (index == 1) {
                mPrivateChatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                if (mPrivateChatListAdapter.mChatInfos.size() > 0)
                    mPrivateChatList.setSelection(mPrivateChatListAdapter.mChatInfos
                            .size() - 1);
            }
        }
    }

    private void initTabTitles() {
        publicChatTextView = (TextView) this.findViewById(R.id.public_chat_textview);
        publicChatTextView.setOnClickListener(new TabListener(0));

        // The private tab listens on its surrounding layout rather than on the text view.
        this.findViewById(R.id.private_chat_layout).setOnClickListener(
                new TabListener(1));

        privateChatTextView = (TextView) this.findViewById(R.id.private_chat_textview);

        userListTextView = (TextView) this.findViewById(R.id.user_list_textview);
        userListTextView.setOnClickListener(new TabListener(2));

        moreTabTextView = (TextView) this.findViewById(R.id.more_tab_textview);
        moreTabTextView.setOnClickListener(new TabListener(3));

        imageView = (ImageView) this.findViewById(R.id.underline_imageview);
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.underline)
                .getWidth();
        // 获取分辨率宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Centres the underline in a quarter of the screen using integer division: a
        // 1080-pixel-wide screen with a 120-pixel underline gives (270 - 120) / 2 = 75. The result
        // is negative when the underline is wider than a quarter of the screen.
        offset = (screenW / 4 - bmpW) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        imageView.setImageMatrix(matrix);
        setOnlineText(user_online);
    }

}
