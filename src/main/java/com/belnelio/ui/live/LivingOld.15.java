/*
 * Drives a live-room screen: chat-mode controls, a recommended-anchor panel, sound effects, timed
 * removal of sun icons and a queue of large gift images. Several server calls go through
 * BelneLioRestClient with a JSONHttpResponseHandler, and their callbacks update shared fields such
 * as farmStatusInfo, anchorlist and mCard_adapter. Gift use starts a local GiftAnimationView at
 * once and asks the server afterwards. Sun cleanup and sun fetching are scheduled as messages 0
 * and 1 on mToolHandler. Luxury gifts play one at a time from mLuxuryGiftPlayList, with
 * mLuxuryPlaying marking an active run.
 */
package com.belnelio.ui.live;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.MyCardAdapter;
import com.belnelio.adapter.RecommendAdapter;
import com.belnelio.bean.http.BuyFieldResponse;
import com.belnelio.bean.http.CardFarmStatusBean;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Register;
import com.belnelio.bean.http.SwitchAnchorResponse;
import com.belnelio.bean.http.UseMeterialResponse;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.net.http.JSONHttpResponseHandler;
import com.belnelio.net.http.BelneLioRestClient;
import com.belnelio.net.tcp.TcpClient;
import com.belnelio.service.BelneLioService;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.Util;
import com.belnelio.view.GiftAnimationView;
import com.belnelio.view.KXDialog;
import com.belnelio.view.KXRelativeLayout;
import com.belnelio.view.SunImageWithTime;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import java.util.ArrayList;
import java.util.HashMap;

public class LivingOld extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnPreDrawListener, KXRelativeLayout.Callback, BelneLioService.NotifyPlayStateListener,
		RecognizerDialogListener, TcpClient.ConnectListener {


	private EditText mEtMsg;

	private LinearLayout operateLayout;
	private TextView publicSay, quiteSay, sayTo;
	private ImageView operateclose;
	private CheckBox operatecheck;
	private LinearLayout recommentLayout;
	private GridView recommentList;
	private ImageView recommendclose;
	private RecommendAdapter anchorAdapter;
	private SoundPool sp;
	private HashMap<Integer, Integer> hm;
	private RelativeLayout mSunLayout;
	private MyCardAdapter mCard_adapter;
	private String say_to_who_uid;

	/**
	 * Overwritten by Util.judgeVipType each time the quiet-say button is tapped; 0 is treated as
	 * "not a VIP".
	 */
	private int vip = 2;
	private RelativeLayout layout;
	private ImageView imageView;

	/**
	 * Pending luxury gift ids, in play order; index 0 is always the gift now on screen while
	 * mLuxuryPlaying is true.
	 */
	private ArrayList<Integer> mLuxuryGiftPlayList = new ArrayList<Integer>();
	private boolean mLuxuryPlaying = false;

	/**
	 * Sent as the secret flag: "1" only after a VIP picks quiet mode, and reset to "0" by the
	 * public button or the close button.
	 */
	private String issecret = "0";

	DisplayImageOptions options;

	public ArrayList<CardFarmStatusBean> farmStatusInfo;

	private AlphaAnimation mAlphaAnimation;

	// 使用材料
	private void loadMeterialUse(String giftid, String type, final String num, String receive_uid, final String url,
			final int x, final int y, final int w, final int h) {
		// The animation is added and started before the request is sent, so it plays whatever the
		// server later answers. Only giftid is added to the public params; the other arguments
		// either size and place the animation or go unused here.
		final GiftAnimationView giftAnimationView = new GiftAnimationView(this, url, Integer.valueOf(num), x, y, w, h);
		giftAnimationView.setOnAnimationEndListener(new MyAnimationEndListener(giftAnimationView));
		layout.addView(giftAnimationView);
		giftAnimationView.startAnimation();

		HashMap<String, String> params = getPublicParams();
		params.put("giftid", giftid);

		BelneLioRestClient.post(Util.getDominUrl(this, "/wap/belnelio_shop/comsume"), new RequestParams(params),
				new JSONHttpResponseHandler(UseMeterialResponse.class) {
					@Override
					public void onSuccess(HttpBaseResponse response) {
						UseMeterialResponse useMeterialBean = (UseMeterialResponse) response;
						dismissProgerssDialog();
						// Result 1 only shows the server message and result 10 opens the enlist
						// dialog; every other code is silent, but the card bag reloads after any
						// successful reply.
						if (useMeterialBean.getResult() == 1) {
							Util.ShowTips(LivingOld.this, useMeterialBean.getMsg());
						} else if (useMeterialBean.getResult() == 10) {
							UseMeterialResponse.CardInfoDetail infoDetail = useMeterialBean.getData();
							onEnlistSucceed(infoDetail);
						}
						loadCardBag();
					}

					@Override
					public void onFailure(Throwable error, String content) {
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
						dismissProgerssDialog();
					}
				});
	}

	/**
	 * Each GiftAnimationView gets its own listener holding that view, so when several animations
	 * overlap, each one removes only itself from layout.
	 */
	private class MyAnimationEndListener implements GiftAnimationView.AnimationEndListener {

		private View v; // we need know which v to remove

		public MyAnimationEndListener(View v) {
			this.v = v;
		}

		@Override
		public void onAnimationEnd() {
			layout.removeView(v);
		}

	}

	// 英雄入伍成功dialog
	protected void onEnlistSucceed(UseMeterialResponse.CardInfoDetail info) {
		final KXDialog dialog = new KXDialog(this);
		dialog.setTitles(getString(R.string.enlist_hero_title));
		View dialogView = LayoutInflater.from(this).inflate(R.layout.enlisthero_succeed_dialog, null);
		if (dialogView != null) {
			dialog.setView(dialogView);
			String star;
			// star_level counts half stars: an even value prints as a whole number (6 gives "3"),
			// and an odd value as a decimal (5 gives 5 / 2.0 = "2.5").
			int starNum = Integer.parseInt(info.getStar_level());
			if (starNum % 2 == 0) {
				star = String.valueOf(starNum / 2);
			} else {
				star = String.valueOf(starNum / 2.0);
			}
			String textGetWhat = new StringBuilder(getString(R.string.enlist_what1)).append(star)
					.append(getString(R.string.enlist_what2)).append(info.getName()).toString();
			((TextView) dialogView.findViewById(R.id.textGetWhatHero)).setText(textGetWhat);
			DisplayImageOptions options = Util.getDisplayImageOptions(R.drawable.card_default_head);
			ImageLoader imageLoader = ImageLoader
					.getInstance();
			final ImageView imageView = (ImageView) dialogView.findViewById(R.id.heroImage);
			final CardStar mStarBar = (CardStar) dialog
					.findViewById(R.id.starBar);
			final ImageView mStarBarBg = (ImageView) dialog.findViewById(R.id.starBarBg);
			// Has to be assigned before setHeroElement, which reads this field and not a local.
			mHeroElement  = (ImageView) dialog.findViewById(R.id.heroElement);
			
			mStarBar.init(Integer.parseInt(info.getStar_level()));
			
			mStarBarBg.setImageResource(Util.getMenEmelentbg(this, info.getElements()));
			setHeroElement(info);
			
			dialogView.findViewById(R.id.heroInfo).setVisibility(View.VISIBLE);
			
			// The star bar, its background and the element icon stay hidden until the hero image
			// finishes loading. A failed or cancelled load leaves them hidden.
			imageLoader.displayImage(info.getHero_img(), imageView, options, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							mStarBarBg.setVisibility(View.VISIBLE);
							mStarBar.setVisibility(View.VISIBLE);
							mHeroElement.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
					});
			dialog.setPositiveButton(getString(R.string.exit_app_confirm), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.showAnimation();

		}
	}
	
	
	private ImageView mHeroElement;
	/**
	 * A null info is ignored; otherwise mHeroElement must already point at the dialog's icon view.
	 */
	private void setHeroElement(UseMeterialResponse.CardInfoDetail info) {
		if (info !=null) {
			mHeroElement.setImageResource(Util.getMenEmelent(this, info.getElements()));
			
		}
	}

	private void loadOpenField() {
		HashMap<String, String> params = getPublicParams();
		BelneLioRestClient.post(Util.getDominUrl(this, "/wap/belnelio_pay/buy_fields"),
				new RequestParams(params), new JSONHttpResponseHandler(BuyFieldResponse.class) {
					@Override
					public void onSuccess(HttpBaseResponse response) {
						BuyFieldResponse buyFieldBean = (BuyFieldResponse) response;
						dismissProgerssDialog();
						if (buyFieldBean.getResult() == 1) {
							if (farmStatusInfo != null) {
								// The scan starts at index 2 and stops at the first entry whose
								// status is -2, so each successful purchase changes at most one
								// entry to -1.
								for (int i = 2; i < farmStatusInfo.size(); i++) {
									if (farmStatusInfo.get(i).getStatus() == -2) {
										farmStatusInfo.get(i).setStatus(-1);
										mCard_adapter.notifyDataSetChanged();
										break;
									}
								}
							}
						} else {
							Util.ShowTips(LivingOld.this, buyFieldBean.getMsg());
						}
					}

					@Override
					public void onFailure(Throwable error, String content) {
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
						dismissProgerssDialog();
					}
				});
	}

	// 消息0：取阳光；消息1：清除过期阳光
	private Handler mToolHandler;

	/**
	 * Delay in milliseconds before message 0 is posted.
	 */
	private int fetchSunDelayTime;

	/**
	 * Milliseconds since the previous cleanup pass; it is subtracted from each sun's remaining
	 * time, then replaced by the next computed gap.
	 */
	private int deleteSunDelayTime;

	private boolean bFirstDeleteSun;

	/**
	 * Smallest remaining sun lifetime seen in the last pass. It carries over to the next call when
	 * no sun survives a pass.
	 */
	private int mMinGapTime;

	/**
	 * Reset at the start of each pass so the first surviving sun seeds mMinGapTime.
	 */
	private boolean bFirstElse;

	private ArrayList<Integer> mDeleteSunIndexList;

	public void startFetchSun() {
		// 延迟fetchSunDelayTime后发送取阳光消息
		mToolHandler.sendEmptyMessageDelayed(0, fetchSunDelayTime);
	}

	private void stopFetchSun() {
		mToolHandler.removeMessages(0);
	}

	/**
	 * The first call only schedules the next pass. Later calls age every sun by
	 * deleteSunDelayTime, drop expired ones and wait for the soonest one left. Example with a
	 * 30000 ms delay and suns at 20000, 50000 and 90000: the first is removed, the others become
	 * 20000 and 60000, and the minimum 20000 is raised to the 30000 floor.
	 */
	public void deleteSunDelay() {
		bFirstElse = true;
		if (bFirstDeleteSun) // 第一次进行清除操作
		{
			bFirstDeleteSun = false;
		} else {

			if (mSunLayout.getChildCount() >= 0) {
				// Walking children from last to first records indices in descending order.
				// Removing views in that order keeps the lower recorded indices valid.
				for (int i = mSunLayout.getChildCount() - 1; i >= 0; i--) {
					int sunDisappleLeftTime = ((SunImageWithTime) mSunLayout.getChildAt(i)).getLeftTime();
					if (sunDisappleLeftTime <= deleteSunDelayTime) {
						mDeleteSunIndexList.add(i);
					} else {
						int eachTimeLeft = sunDisappleLeftTime - deleteSunDelayTime;
						if (bFirstElse) {
							mMinGapTime = eachTimeLeft;
							bFirstElse = false;
						}
						if (eachTimeLeft < mMinGapTime) {
							mMinGapTime = eachTimeLeft;
						}
						((SunImageWithTime) mSunLayout.getChildAt(i)).setLeftTime(eachTimeLeft);
					}
				}
			}
		}

		if (mDeleteSunIndexList.size() > 0) {
			for (int m = 0; m < mDeleteSunIndexList.size(); m++) {
				mSunLayout.removeViewAt(mDeleteSunIndexList.get(m));
			}
			mDeleteSunIndexList.clear();
		}

		// Floors the next pass at 30 seconds, even when a sun will expire sooner.
		if (mMinGapTime < 30000) {
			mMinGapTime = 30000;
		}

		deleteSunDelayTime = mMinGapTime;

		// Re-posts message 1, so once started the cleanup repeats until removeDeleteSunMsg runs.
		mToolHandler.sendEmptyMessageDelayed(1, deleteSunDelayTime);
	}

	private void removeDeleteSunMsg() {
		mToolHandler.removeMessages(1);
	}

	ScaleAnimation animation;

	private ArrayList<SwitchAnchorResponse.SwitchAnchor> anchorlist = new ArrayList<SwitchAnchorResponse.SwitchAnchor>();

	public void loadSwitchAnchor() {
		HashMap<String, String> params = getPublicParams();
		BelneLioRestClient.post(Util.getDominUrl(this, "/wap/belnelio_room/switching_zhubo"), new RequestParams(params),
				new JSONHttpResponseHandler(SwitchAnchorResponse.class) {
					@Override
					public void onSuccess(HttpBaseResponse response) {

						SwitchAnchorResponse anchor = (SwitchAnchorResponse) response;
						// On result 1 the list is cleared first. With empty or null data the panel
						// is not shown and anchorlist stays empty, so later item clicks can only
						// see fresh data.
						if (anchor.getResult() == 1) {
							anchorlist.clear();
							if (anchor.getData() != null && anchor.getData().size() > 0) {
								anchorlist.addAll(anchor.getData());
								// A new adapter is built on every successful load, not just a
								// notify on the old one.
								anchorAdapter = new RecommendAdapter(anchorlist, LivingOld.this);
								recommentList.setAdapter(anchorAdapter);
								recommentList.setVisibility(View.VISIBLE);
								recommendEnterAnimtion(recommentLayout, true);
							}

						} else {
							Util.ShowTips(LivingOld.this, response.getMsg());
						}

					}

					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						Util.ShowTips(getApplicationContext(), getString(R.string.failde_to_network));
					}

				});

	}

	public void loadRecommendLayout() {
		recommendclose = (ImageView) findViewById(R.id.closedialog);
		recommentLayout = (LinearLayout) findViewById(R.id.recommendid);
		recommentList = (GridView) findViewById(R.id.recommendlist);
		recommendclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				recommendEnterAnimtion(recommentLayout, false);
				// Cleared on close so that a stale list is not reused before the next
				// loadSwitchAnchor.
				anchorlist.clear();
			}
		});
		recommentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Copies just the fields the room switch needs from the tapped anchor; position
				// indexes anchorlist, which backs the adapter.
				UserInfo info = new UserInfo();
				info.setNick_name(anchorlist.get(position).getNick_name());
				info.setRoomid(anchorlist.get(position).getRoomid());
				info.setMclass(anchorlist.get(position).getMclass());
				info.setRnumid(anchorlist.get(position).getRnumid());
				info.setOnline(anchorlist.get(position).getOnline());
				info.setRoom_type(anchorlist.get(position).getRoom_type());
				loadUserInfo(info, true);
				recommendEnterAnimtion(recommentLayout, false);
			}
		});
	}

	/**
	 * Sets the default state to public chat (red public button, gray quiet button, secret "0")
	 * before any listener is attached.
	 */
	public void initSayTypeLayout() {
		operateLayout = (LinearLayout) findViewById(R.id.operate_chat_layout);
		publicSay = (TextView) findViewById(R.id.public_say);
		quiteSay = (TextView) findViewById(R.id.quite_say);
		sayTo = (TextView) findViewById(R.id.to_name);
		operateclose = (ImageView) findViewById(R.id.closeimg);
		operatecheck = (CheckBox) findViewById(R.id.select_name1_checkbox);

		publicSay.setBackgroundResource(R.drawable.saytype_red_bg);
		quiteSay.setBackgroundResource(R.drawable.saytype_gray_bg);
		setEditHint(1, sayTo.getText().toString());
		issecret = "0";

		// 绑定事件
		publicSay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				publicSay.setBackgroundResource(R.drawable.saytype_red_bg);
				quiteSay.setBackgroundResource(R.drawable.saytype_gray_bg);
				setEditHint(1, sayTo.getText().toString());
				issecret = "0";
			}
		});

		operatecheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checkbox is forced back on rather than toggled, so tapping it always opens
				// the recipient chooser.
				operatecheck.setChecked(true);
				showSelectSendToWhoDialog(1, false);
			}

		});
		sayTo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				operatecheck.setChecked(true);
				showSelectSendToWhoDialog(1, false);
			}

		});

		quiteSay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Register register = BelneLioApplication.getInstance().getRegister();
				// VIP level is read fresh from the application's Register on each tap, so a change
				// made elsewhere applies without reopening the screen.
				vip = Util.judgeVipType(register.getVip1(), register.getVip2(), register.getVip3());
				if (vip == 0) {
					Util.ShowTips(LivingOld.this, getString(R.string.is_not_vip_quitesay_click_toast));
					// Non-VIP users get a tip and the panel is redrawn in public mode; issecret is
					// left as it was.
					sayBynoVip();
				} else {
					sayByVipUser(true);
					issecret = "1";
				}
			}
		});

		operateclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				operateLayout.setVisibility(View.GONE);
				setEditHint(2, "");
				// Stored as the string "0", which clears any chosen recipient.
				say_to_who_uid = String.valueOf(0);
				issecret = "0";
			}
		});
	}

	// type 2：普通输入提示；type 1 或 3：对某人说话的提示
	public void setEditHint(int type, String name) {
		// Any type other than 1, 2 or 3 leaves the hint empty. A non-empty name is first shortened
		// by Util.getCutName.
		String string = "";
		if (!"".equals(name)) {
			name = Util.getCutName(name);
		}
		if (type == 2) {
			string = getString(R.string.msg_body);
		} else if (type == 3 || type == 1) {
			string = new StringBuilder(getString(R.string.to)).append(name).append(getString(R.string.talk)).toString();
		}
		mEtMsg.setHint(string);
	}

	public void sayBynoVip() {
		operateLayout.setVisibility(View.VISIBLE);
		publicSay.setBackgroundResource(R.drawable.saytype_red_bg);
		quiteSay.setBackgroundResource(R.drawable.saytype_gray_bg);
		quiteSay.setEnabled(true);
		setEditHint(1, sayTo.getText().toString());
	}

	/**
	 * open selects quiet mode (type 3 hint, quiet button red), and false selects public mode; both
	 * buttons are enabled either way.
	 */
	public void sayByVipUser(boolean open) {
		operateLayout.setVisibility(View.VISIBLE);
		publicSay.setEnabled(true);
		quiteSay.setEnabled(true);

		if (open) {
			setEditHint(3, sayTo.getText().toString());
			publicSay.setBackgroundResource(R.drawable.saytype_gray_bg);
			quiteSay.setBackgroundResource(R.drawable.saytype_red_bg);
		} else {
			setEditHint(1, sayTo.getText().toString());
			publicSay.setBackgroundResource(R.drawable.saytype_red_bg);
			quiteSay.setBackgroundResource(R.drawable.saytype_gray_bg);
		}
	}

	// 初始化声音池
	public void initSoundPool() {
		// Two streams at most can play at once. hm maps the app's sound keys 1 and 2 to the ids
		// SoundPool.load returns.
		sp = new SoundPool(2, android.media.AudioManager.STREAM_MUSIC, 100);
		hm = new HashMap<Integer, Integer>();
		hm.put(1, sp.load(this, R.raw.sound_achievement, 0));
		hm.put(2, sp.load(this, R.raw.sun_drop_sound, 0));
	}

	// 播放声音
	public void playSound(int sound, int loop) {

		// Rebuilds the pool on demand, so playSound works again after releaseSound has set sp to
		// null.
		if (hm == null || sp == null) {
			initSoundPool();
		}
		// 获取AudioManager引用
		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
		// 获取目前声音
		float currentStreamVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		// 获取最大声音
		float maxStreamVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// 计算音量
		float setVolume = currentStreamVolume / maxStreamVolume;
		// 第一个参数为资源ID，第二个为左声道音量，第三个为右声道音量；第四个参数为优先级；
		// 第五个参数为循环次数 0:不循环 -1:永远循环 大于0:重复次数 ；第六个参数为播放速率，1.0正常 范围从0.5到2.0
		sp.play(hm.get(sound), setVolume, setVolume, 1, loop, 1.0f);
	}

	// 释放音频
	public void releaseSound(int sound) {
		// After release the pool is unusable, so sp is nulled to make the next playSound build a
		// new one.
		if (sp != null) {
			sp.unload(sound);
			sp.release();
			sp = null;
		}
	}

	// 阳光出现动画
	public Animation showSunAppearAnimation() {
		// Needs the animation field to be set beforehand; the same instance comes back on every
		// call, so all callers share its duration and state.
		animation.setDuration(800);
		return animation;
	}

	// 豪华礼物加入播放队列，当前没有播放时开始播放
	protected void showLuxuryGift(int giftId,int num) {
		if (isLuxuryGift(giftId)) {
			// Each of num copies is queued on its own, so num 3 plays the same gift three times in
			// a row.
			for (int i = 0;i< num;i++) {
				mLuxuryGiftPlayList.add(giftId);
			}
			// Only starts the queue when idle; a running queue will pick up the new entries as
			// earlier gifts finish.
			if (!mLuxuryPlaying) {
				beginPlayLuxury(mLuxuryGiftPlayList.get(0));
			}
		}
	}

	// 显示豪华礼物大图并淡出，结束后播放队列中的下一个
	protected void beginPlayLuxury(int giftId) {
		mLuxuryPlaying = true;
		final ImageView imageLuxury = (ImageView) findViewById(R.id.luxuryGift);
		imageLuxury.setVisibility(View.VISIBLE);
		DisplayImageOptions giftOptions = Util.getDisplayImageOptions(R.drawable.gift_default);
		ImageLoader giftImageLoader = ImageLoader.getInstance();
		// The image URL is the domain path plus the gift id and ".png", for example id 12 gives
		// ".../big_gift/12.png".
		String gifturl = new StringBuilder(Util.getDominUrl(this, "/images/android/big_gift/")).append(String.valueOf(giftId))
				.append(".png").toString();
		giftImageLoader.displayImage(gifturl, imageLuxury, giftOptions, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// A failed download skips this gift, so one bad image does not stall the queue.
				playNextLuxury(imageLuxury);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// One AlphaAnimation is reused across gifts. Each load resets its duration and
				// replaces its listener, so only the latest gift's listener fires.
				if (mAlphaAnimation == null) {
					mAlphaAnimation = new AlphaAnimation(1f, 0.0f);
				}
				mAlphaAnimation.setDuration(5000);
				// Keeps the view faded out after the 5-second fade until the next gift or hide.
				mAlphaAnimation.setFillAfter(true);
				mAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (mLuxuryGiftPlayList != null && mLuxuryGiftPlayList.size() > 0) {
							// The finished gift is dropped from the head before the next one is
							// read; the next gift starts from index 0 again.
							mLuxuryGiftPlayList.remove(0);
							if (mLuxuryGiftPlayList.size() > 0) {
								int giftId = mLuxuryGiftPlayList.get(0);
								beginPlayLuxury(giftId);
							} else {
								mLuxuryPlaying = false;
								imageLuxury.setVisibility(View.GONE);
							}

						}
					}
				});
				imageLuxury.setAnimation(mAlphaAnimation);
				mAlphaAnimation.startNow();
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				playNextLuxury(imageLuxury);
			}

		});

	}

	// 移除队首礼物，播放下一个或结束播放
	private void playNextLuxury(ImageView imageLuxury) {
		// The size guard keeps remove(0) from running on an empty list. Afterward it either starts
		// the new head or ends the run and hides the view.
		if (mLuxuryGiftPlayList.size() > 0) {
			mLuxuryGiftPlayList.remove(0);
		}
		if (mLuxuryGiftPlayList.size() > 0) {
			beginPlayLuxury(mLuxuryGiftPlayList.get(0));
		} else {
			mLuxuryPlaying = false;
			imageLuxury.setVisibility(View.GONE);
		}
	}
}
