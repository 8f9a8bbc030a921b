/*
 * A live-room activity keeps an online audience list in step with incremental server updates,
 * filters it for display, ranks today's contributors and queues gift and firework animations.
 * refreshUserList applies per-user operations to mUserOnlineList and caps it at the loaded pages
 * of 30 users each. It then rebuilds mUserListNoInvisibleMan, the list the adapter shows. Gift
 * images load asynchronously and land in showGiftArray, while each firework view removes itself
 * from mFireWorkLayout when its animation ends. recommendHandler, options, showGiftArray and the
 * views are not initialized here, so they must be set before these methods run.
 */
package com.belnelio.ui.live;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.R;
import com.belnelio.adapter.UserListAdapter;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.TodayFans;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.bean.tcp.receive.UpdateUserListResponse;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.ui.live.fireworks.ExplosionView;
import com.belnelio.util.Util;
import com.belnelio.view.KXRelativeLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import java.util.ArrayList;

public class LivingOld extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener, KXRelativeLayout.Callback,
		BelneLioService.NotifyPlayStateListener, RecognizerDialogListener,
		TcpClient.ConnectListener {

	/**
	 * Receives message 101, which is posted 30 seconds after the host goes offline.
	 */
	Handler recommendHandler;

	/**
	 * One gift ready for display: the sender name as plain text, the count text, the loaded image
	 * and the gift id.
	 */
	class GiftInfo {
		private String name;
		private String gift_num;
		private Bitmap bitmap;
		private int gift_id;
	}

	/** 用户列表适配器 */
	private UserListAdapter mUserListAdapter = null;

	/**
	 * 主播信息
	 */
	Poster poster;

	/** 主播下线: 显示下线提示并停止播放 */
	private void setPoseroffMsg() {
		// Message 101 is delayed by 30000 ms, so it is handled 30 seconds after the offline
		// notice.
		recommendHandler.sendEmptyMessageDelayed(101, 30000);
		setCoverImage(View.VISIBLE, R.string.poster_offline_msg);
		mLoadImageView.setVisibility(View.GONE);

		findViewById(R.id.emcee_rest).setVisibility(View.GONE);
		stop();
	}

	/** 用户列表 */
	private ArrayList<UserInfoBean> mUserOnlineList = new ArrayList<UserInfoBean>();

	/**
	 * 用户列表显示的用户(不含隐身用户和巡管)
	 */
	private ArrayList<UserInfoBean> mUserListNoInvisibleMan = new ArrayList<UserInfoBean>();

	/** 今日贡献 */
	private ArrayList<TodayFans> mTodayFansList = new ArrayList<TodayFans>();
	/** 今日贡献现在的数量 */
	private int currRoomFansListSize = 0;

	/**
	 * Returns the first-pay level of the first online user with this uid, or 0 when no user
	 * matches or that user has no first-pay record.
	 */
	private int findFirstPayLevelByUid(int uid) {
		int firstPayLevel = 0; // 默认取值是0
		for (UserInfoBean userInfoBean : mUserOnlineList) {
			if (uid == userInfoBean.getUid()) {
				UserInfoBean.FirstPay fp = userInfoBean.getFirst_pay();
				if (fp != null) {
					firstPayLevel = fp.getLevel();
				}
				break;
			}
		}
		return firstPayLevel;
	}

	/**
	 * Returns the first online user whose uid equals id, or null; the int uid is widened to long
	 * for the comparison.
	 */
	private UserInfoBean findUserInfoByUid(long id) {
		UserInfoBean result = null;
		for (UserInfoBean userInfoBean : mUserOnlineList) {
			if (id == userInfoBean.getUid()) {
				result = userInfoBean;
				break;
			}
		}
		return result;
	}

	/**
	 * 刷新今日贡献
	 * 
	 * @param todayFansInfos
	 */
	private void refreshFansRank(ArrayList<TodayFans> todayFansInfos) {
		// Either null leaves the previous rank and its size unchanged.
		if (todayFansInfos == null || poster == null) {
			return;
		}
		mTodayFansList.clear();
		String roomId = poster.getRoomid();
		int count = 0;
		// Keeps at most 10 fans and skips any fan whose uid text equals the room id; for example,
		// 12 fans with one matching the room yields the first 10 of the other 11.
		for (int i = 0; i < todayFansInfos.size() && count < 10; i++) {
			if (!roomId.equals(String.valueOf(todayFansInfos.get(i).getUid()))) {
				mTodayFansList.add(todayFansInfos.get(i));
				count++;
			}
		}
		currRoomFansListSize = mTodayFansList.size();
		setFansRank();
	}

	/**
	 * Number of audience pages loaded; the online list is capped at this times 30.
	 */
	private int userOnlinePageIndex = 1;

	/**
	 * Adapter refreshes are issued only while this is true.
	 */
	private boolean bAtAudienceListPart = false;

	/**
	 * 1: 新加入房间,用户信息显示到相应的位置(index 开始); 2: 取代某个位置以前的用户; 3: 取消该用户
	 * 
	 * @param updateUserList
	 */
	private void refreshUserList(
			ArrayList<UpdateUserListResponse.UpdateUserInfo> updateUserList) {
		for (UpdateUserListResponse.UpdateUserInfo updateUserInfo : updateUserList) {
			if (updateUserInfo.getOp() == 3) { // 动作要求：取消原来的用户
				int index = findUserByUid(updateUserInfo.getUid());
				logger.d("remove user index :" + index);
				if (index != -1) {
					mUserOnlineList.remove(index);
				}
			} else if (updateUserInfo.getOp() == 2) { // 动作要求：指定取代原来位置用户
				int indexx = findUserByUid(updateUserInfo.getUid());
				logger.d("update user index :" + indexx);
				if (indexx != -1) {
					mUserOnlineList.remove(indexx);
				}
				int upindex = updateUserInfo.getIndex();
				// An index past the end appends instead of throwing; an index equal to the size
				// also appends, through add(index, user).
				if (upindex > mUserOnlineList.size()) {
					mUserOnlineList.add(updateUserInfo.getUser());
				} else {
					mUserOnlineList.add(updateUserInfo.getIndex(),
							updateUserInfo.getUser());
				}
				int mUserOnlineListSize = mUserOnlineList.size();
				// Removing an old entry and then inserting can leave the list one over the cap;
				// for example, with one page a 31st user is dropped from index 30.
				if (mUserOnlineListSize > userOnlinePageIndex * 30) {
					try {
						mUserOnlineList.remove(mUserOnlineListSize - 1);
					} catch (IndexOutOfBoundsException e) {
						logger.e(e);
					}
				}
			} else if (updateUserInfo.getOp() == 1) { // 只刷新已加载的页
				// Insertions beyond the loaded pages are ignored; for example, index 30 with one
				// page loaded changes nothing.
				if (updateUserInfo.getIndex() < userOnlinePageIndex * 30) {
					int indey = findUserByUid(updateUserInfo.getUid());
					if (indey != -1) {
						mUserOnlineList.remove(indey);
					}
					logger.d("add user index :" + indey);
					int addUserIndex = updateUserInfo.getIndex();
					if (addUserIndex > mUserOnlineList.size()) {
						mUserOnlineList.add(updateUserInfo.getUser());
					} else {
						mUserOnlineList.add(updateUserInfo.getIndex(),
								updateUserInfo.getUser());
					}
					int mUserOnlineListSize = mUserOnlineList.size();
					if (mUserOnlineListSize > userOnlinePageIndex * 30) {
						try {
							mUserOnlineList.remove(mUserOnlineListSize - 1);
						} catch (IndexOutOfBoundsException e) {
							logger.e(e);
						}
					}
				}

			}
		}
		// Empties the caller's list after the operations are applied.
		updateUserList.clear();

		// Rebuilds the displayed list from scratch and leaves out users flagged invisible or
		// patrol manager (value 1).
		mUserListNoInvisibleMan.clear();
		for (int i = 0; i < mUserOnlineList.size(); i++) {
			UserInfoBean invisiblemen = mUserOnlineList.get(i);
			if (invisiblemen.getIs_invisible() != 1) {
				if (invisiblemen.getIs_patrol_manage() != 1) {
					mUserListNoInvisibleMan.add(mUserOnlineList.get(i));

				}
			}
		}
		// The first call creates and attaches the adapter; later calls only notify it, and only
		// while the audience list is showing.
		if (mUserListAdapter != null) {
			if (bAtAudienceListPart) {
					mUserListAdapter.notifyDataSetChanged();
			}
		} else {
			mUserListAdapter = new UserListAdapter(mUserListNoInvisibleMan,
					this, allPosterList);
			mUserListView.setAdapter(mUserListAdapter);
		}
		logger.d("user list size is: " + mUserOnlineList.size());
	}

	/**
	 * 按uid查找在线用户
	 * 
	 * @param uid
	 * @return 若没有返回-1, 有返回index
	 */
	private int findUserByUid(int uid) {
		// Returns the position of the first user with this uid, or -1 when none matches.
		int index = -1;
		for (UserInfoBean userInfoBean : mUserOnlineList) {
			if (userInfoBean.getUid() == uid) {
				logger.d("exist this user");
				index = mUserOnlineList.indexOf(userInfoBean);
				break;
			}
		}
		return index;
	}

	private void addGiftAnim(final int giftId, final String from_name,
			final String gift_num) {
		String url = Util.getGiftUrl(giftId, this);
		ImageLoader.getInstance().loadImage(url, options,
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// Runs only when the image finishes loading, so a failed load queues
						// nothing.
						GiftInfo info = new GiftInfo();
						// Html.fromHtml strips markup from the sender name before it is stored.
						info.name = Html.fromHtml(from_name).toString();
						info.gift_num = gift_num;
						info.gift_id = giftId;
						info.bitmap = loadedImage;
						showGiftArray.add(info);
					}
				});
	}

	DisplayImageOptions options;

	private void addFireWork() {
		ExplosionView mExplosionView = new ExplosionView(this);
		mExplosionView
				.setOnAnimationEndListener(new ExplosionView.AnimationEndListener() {

					@Override
					public void onAnimationEnd(ExplosionView explosionView) {
						// The view is removed only if it is still a child of the layout.
						if (mFireWorkLayout.indexOfChild(explosionView) != -1) {
							mFireWorkLayout.removeView(explosionView);
						}
					}
				});
		mFireWorkLayout.addView(mExplosionView);
	}

	/**
	 * Filled by the image-loader callbacks in addGiftAnim as each gift image arrives.
	 */
	private ArrayList<GiftInfo> showGiftArray;

	private RelativeLayout mFireWorkLayout;
	private ImageView mLoadImageView;
	private ArrayList<String> allPosterList;
	private ListView mUserListView;

}
