package com.belnelio.ui.live;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.ui.RecognizerDialogListener;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.adapter.UserListAdapter;
import com.belnelio.bean.emecc.LabelInfo;
import com.belnelio.bean.http.BuyFieldResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.Poster;
import com.belnelio.bean.http.SwitchAnchorResponse;
import com.belnelio.bean.http.UseMeterialResponse;
import com.belnelio.bean.http.UserInfo;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.c.ExpressionDownloadListener;
import com.belnelio.http.HttpRequests;
import com.belnelio.net.tcp.ConnectListener;
import com.belnelio.observer.ChangeListener;
import com.belnelio.service.PlayStateListener;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.belnelio.view.CommonDialog;
import com.belnelio.view.GiftAnimationView;
import com.belnelio.view.OnActionListener;
import com.belnelio.view.SunImageWithTime;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class Living extends BaseActivity implements OnActionListener, View.OnClickListener, RecognizerDialogListener, ConnectListener, PlayStateListener, ViewTreeObserver.OnPreDrawListener{

    public static String packageName = null;
    public static int MAX_FANS_DISPLAY = 10;

    private SoundPool soundPool;
    AudioManager audioManager;
    private HashMap<Integer, Integer> soundIds;
    int defaultMode = 2;
    String defaultValue = "0";

    //data structures
    Poster poster;
    DisplayMetrics displayMetrics;
    UserListAdapter userListAdapter = null;
    ArrayList<UserInfoBean> userList = new ArrayList<UserInfoBean>();
    ArrayList<LivingItemHolder> effectQueue;
    ArrayList<Integer> giftIds = new ArrayList<Integer>(); //豪华礼物列表
    ArrayList<Integer> pendingGifts = new ArrayList<Integer>();

    //states
    int chatTargetIndex;
    boolean isLuxuryShowing = false;
    boolean isBusy = false;
    int counter=0;

    //ui elements
    private LinearLayout chatPanel;
    private TextView emceeNameText;
    private ImageView avatarView;
    ImageView elementImage;
    private TextView countdownText;
    EditText chatInput;
    ImageView loadingIcon;
    ImageView bannerImage;
    CheckBox chatCheckBox;
    TextView nameText2;
    EditText searchInput;
    RelativeLayout giftContainer;
    RelativeLayout sunContainer;
    ViewPager contentPager;

    private RelativeLayout noVideoAudioLayout = null; //无音频，无视频提示
    private ImageView noVideoAudioPicImage = null; //无音频，无视频提示图片
    private ImageView noVideoAudioTextImage = null; //无音频，无视频提示文字

    private ArrayList<LabelInfo> roomList=new ArrayList<LabelInfo>();

    MediaMode appSession;

    GiftEffect giftEffect; //动画

    private long lastBackPressTime;

    ChangeListener changeListener;
    String currentRoomName;
    String currentRoomId2;

    NotificationManager notificationManager;

    DisplayImageOptions defaultBitmap;

    Handler sunHandler;
    Handler uiHandler;
    Handler effectHandler;

    Runnable updateTask;
    Runnable tickTask;
    Runnable fansRunnable;

    ArrayList<String> anchorNames;
    ArrayList<String> anchorRoomIds;
    final ExpressionDownloadListener requestHelper;

    // 播放礼物动画并上报消费
    static void showGiftAnimation(Living living, String giftId, String amount, String content,
                                  int fromX, int fromY, int toX, int toY) {
        // amount must parse as an integer or this throws before anything is added.
        GiftAnimationView view = new GiftAnimationView(living, content, Integer.valueOf(amount), fromX, fromY, toX, toY);
        view.setOnAnimationEndListener(new GiftAnimationEndListener(living, view));
        // The view is attached before play() is called.
        living.giftContainer.addView(view);
        view.play();
        // The consume request carries only giftid on top of the base params and is sent whatever
        // happens to the animation.
        HashMap<String, String> params = buildBaseParams();
        params.put("giftid", giftId);
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(living, "/wap/belnelio_shop/comsume"),
                new RequestParams(params), new ConsumeGiftCallback(living, UseMeterialResponse.class));
    }

    protected final void showEnlistHeroDialog(UseMeterialResponse.CardInfoDetail cardInfo) {
        CommonDialog customDialog = new CommonDialog(this);
        customDialog.setTitle(getString(R.string.enlist_hero_title));
        View bodyView = LayoutInflater.from(this).inflate(R.layout.enlisthero_succeed_dialog, null);
        if (bodyView != null) {
            customDialog.setContent(bodyView);
            // star_level must be numeric or parseInt throws. The count is halved: 4 shows "2" and
            // 5 shows "2.5".
            int star = Integer.parseInt(cardInfo.getStar_level());
            String starCount = star % 2 == 0 ? String.valueOf(star / 2) :
                    String.valueOf(star / 2.0);
            String heroInfo = new StringBuilder(getString(R.string.enlist_what1)).append(starCount)
                    .append(getString(R.string.enlist_what2)).append(cardInfo.getName()).toString();
            TextView textView = (TextView) bodyView.findViewById(R.id.textGetWhatHero);
            textView.setText(heroInfo);
            DisplayImageOptions options = CommonUtils.buildDisplayOptions(R.drawable.card_default_head);
            ImageLoader loader = ImageLoader.getInstance();
            ImageView heroImage = (ImageView) bodyView.findViewById(R.id.heroImage);
            CardStar starView = (CardStar) customDialog.findViewById(R.id.starBar);
            ImageView starBarBg = (ImageView) customDialog.findViewById(R.id.starBarBg);
            elementImage = (ImageView) customDialog.findViewById(R.id.heroElement);
            // The star bar gets the raw level, not the halved count.
            starView.showStars(Integer.parseInt(cardInfo.getStar_level()));
            int elementColor = CommonUtils.getElementBgResId(this, cardInfo.getElements());
            starBarBg.setImageResource(elementColor);
            if (cardInfo != null) {
                int elementIcon = CommonUtils.getElementIconResId(this, cardInfo.getElements());
                elementImage.setImageResource(elementIcon);
            }
            View infoSection = bodyView.findViewById(R.id.heroInfo);
            infoSection.setVisibility(View.VISIBLE);
            loader.displayImage(cardInfo.getHero_img(), heroImage, options, new ImageLoadCallback(
                    this, starBarBg, starView));
            String buttonText = this.getString(R.string.exit_app_confirm);
            customDialog.setPositiveButton(buttonText, new DialogDismissListener(this, customDialog));
            customDialog.showWithAnimation();
        }
    }

    static void requestBuyFields(Living living) {
        HashMap<String, String> params = buildBaseParams();
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(living, "/wap/belnelio_pay/buy_fields"),
                new RequestParams(params), new BuyFieldsCallback(living, BuyFieldResponse.class));
    }

    //	以下是小太阳相关的处理
    // -------------------------------------------------------------------------------------------------------
    public final void scheduleSunRefresh() {
        sunHandler.sendEmptyMessageDelayed(0, sunRefreshDelay);
    }

    int sunRefreshDelay;
    private int nextSunDelay;
    private boolean skipSunUpdate;
    private int minLeftTime;
    private boolean resetMinLeftTime;
    private ArrayList<Integer> expiredIndexes;

    // 更新太阳时间里面的主要方法
    public final void updateSunTimers() {
        int nextDelay;


        resetMinLeftTime = true;
        // A skipped pass still removes any pending expired indexes and still posts the next
        // message.
        if (skipSunUpdate) {
            // 跳过一次更新，不更新时间
            skipSunUpdate = false;
        } else {
            // 开始更新时间
            if (sunContainer.getChildCount() >= 0) {
                // Children are walked from last to first, so expiredIndexes fills in descending
                // order.
                for (int i = sunContainer.getChildCount() - 1; i >= 0; i--) {
                    int leftTime = ((SunImageWithTime)sunContainer.getChildAt(i)).getLeftTime();
                    if (leftTime <= nextSunDelay) {// 时间到了
                        expiredIndexes.add(i);
                    } else {
                        nextDelay = leftTime - nextSunDelay;
                        // The first surviving sun seeds minLeftTime. If no sun survives,
                        // minLeftTime keeps its value from the previous pass.
                        if (resetMinLeftTime) {
                            minLeftTime = nextDelay;
                            resetMinLeftTime = false;
                        }
                        if (nextDelay < minLeftTime) {
                            minLeftTime = nextDelay;
                        }
                        ((SunImageWithTime)sunContainer.getChildAt(i)).setLeftTime(nextDelay);
                    }
                }
            }
        }

        if (expiredIndexes.size() > 0) {
            for(int n = 0; n < expiredIndexes.size(); n++) {
                // Indexes are removed from highest to lowest, so each removal leaves the indexes
                // still waiting in the list pointing at the same views.
                sunContainer.removeViewAt(expiredIndexes.get(n));
            }
            expiredIndexes.clear();
        }

        // Floor of 30 s between passes, however close the next sun is to expiring.
        if (minLeftTime < 30*1000)
            minLeftTime = 30 * 1000;

        nextSunDelay = minLeftTime;

        // This posts message 1, while scheduleSunRefresh posts message 0.
        sunHandler.sendEmptyMessageDelayed(1, nextSunDelay);
    }


    //  切换主播
    public final void requestSwitchAnchor() {
        HashMap<String, String> params = buildBaseParams();
        final String url =
                CommonUtils.buildServerUrl(this, "/wap/belnelio_room/switching_zhubo");
        RequestParams httpParams = new RequestParams(params);
        final SwitchAnchorCallback callback =
                new SwitchAnchorCallback(this, SwitchAnchorResponse.class);
        HttpRequests.postWithCommonParams(url, httpParams, callback);
    }

    static void showPayVipNobleDialog(Living living, String message) {
        CommonDialog dialog = new CommonDialog(living);
        dialog.setTitleRes(R.string.living_tips_title);
        dialog.setMessage(message);
        dialog.setPositiveButton(living.getString(R.string.living_pay_vip_noble_tips), new PayVipNobleListener(living, dialog));
        dialog.setNegativeButton(living.getString(R.string.living_pay_vip_noble_tips_cancel), new PayVipCancelListener(living, dialog));
        dialog.show();
    }

    // 切换聊天时更新输入框的提示文字
    public final void updateInputHint(int chatType, String anchorName) {
        // Chat types 1 and 3 address the anchor and type 2 uses the plain message hint. Any other
        // type clears the hint.
        String hint = "";
        // An empty name is left as is. Any other name is shortened before it goes into the hint.
        if (!"".equals(anchorName))
            anchorName = CommonUtils.truncateName(anchorName);

        if (chatType == 2) {
            hint = this.getString(R.string.msg_body);
        } else if (chatType == 3 || chatType == 1) {
            hint = this.getString(R.string.to) + anchorName + this.getString(R.string.talk);
        }
        chatInput.setHint(hint);
    }

    public final void showPublicChatPanel() {
        chatPanel.setVisibility(View.VISIBLE);
        chatCheckBox.setChecked(false);
        updateInputHint(1, nameText2.getText().toString());
    }

    public final void showPrivateChatPanel(boolean canShow) {
        chatPanel.setVisibility(View.VISIBLE);
        chatCheckBox.setChecked(true);
        if (canShow) {
            updateInputHint(3, nameText2.getText().toString());
        } else {
            updateInputHint(1, nameText2.getText().toString());
        }
    }

    // 加载音效
    private void initSounds() {
        // At most two sounds play at once. Key 1 is the achievement sound and key 2 the sun drop.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
        soundIds = new HashMap<Integer, Integer>();
        soundIds.put(1, soundPool.load(this, R.raw.sound_achievement, 0));
        soundIds.put(2, soundPool.load(this, R.raw.sun_drop_sound, 0));
    }

    // 播放音效
    public final void playAchievementSound() {
        // The sounds are loaded lazily. SoundPool loads asynchronously, so the first call after
        // this init may play nothing.
        if(soundIds == null || soundPool == null) {
            initSounds();
        }
        AudioManager am = (AudioManager)getSystemService(AUDIO_SERVICE);
        float volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Plays at the user's current music volume as a fraction, e.g. 6 of 15 gives 0.4.
        float soundVolume = volume / maxVolume;
        soundPool.play(soundIds.get(1), soundVolume, soundVolume, 1, 0, 1);
    }

    //豪华礼物
    protected final void queueGift(int gid, int number) {
        // Gifts that are not in giftIds are ignored.
        if (containsGiftId(gid)) {
            ArrayList<Integer> tempList = this.pendingGifts;
            // One queue entry per unit, so a count of 3 queues the id three times.
            for (int i = 0; i < number; i++) {
                tempList.add(gid);
            }
            if (!isLuxuryShowing) {
                // The head is read, not removed, and is shown only when no luxury gift is already
                // showing.
                showLuxuryGift(pendingGifts.get(0));
            }
        }
    }

    protected final void showLuxuryGift(int giftId) {
        isLuxuryShowing = true;
        final ImageView giftView = (ImageView) findViewById(R.id.luxuryGift);
        giftView.setVisibility(View.VISIBLE);
        // E.g. gift id 12 loads <server>/images/android/big_gift/12.png.
        final String url= new StringBuilder(CommonUtils.buildServerUrl(this, "/images/android/big_gift/")).append(giftId).append(".png").toString();
        ImageLoader loader = ImageLoader.getInstance();
        DisplayImageOptions options = CommonUtils.buildDisplayOptions(R.drawable.gift_default);
        loader.displayImage(url, giftView, options, new BitmapFadeCallback(Living.this, giftView));


    }


    // 判断是否为豪华礼物
    protected final boolean containsGiftId(int giftId) {
        if (giftIds == null || giftIds.isEmpty()) {
            return false;
        }
        for (Integer val : giftIds) {
            // The Integer is unboxed here, so values are compared, not references.
            if (giftId == val) {
                return true;
            }
        }
        return false;
    }


    final int getDimensionPx(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    static String[] getGiftNumbers(Living living) {
        return living.getStringArrayRes(R.array.gift_number);
    }

    final String[] getStringArrayRes(int resId) {
        return getResources().getStringArray(resId);
    }

    final Drawable getDrawableRes(int resId) {
        return getResources().getDrawable(resId);
    }

    static int getDrawableId(Living living, String name) {
        return living.getDrawableIdByName(name);
    }

    private int getDrawableIdByName(String name) {
        // getIdentifier returns 0 when no drawable has that name. packageName must be set before
        // this is called.
        return getResources().getIdentifier(name, "drawable", packageName);
    }

    final int getColorRes(int resId) {
        return getResources().getColor(resId);
    }

    static String buildLinkHtml(String type, String id, String name) {
        StringBuilder builder = new StringBuilder();
        // E.g. type "u", id "7" and name "x" give href='u@7' with the text " x". A space always
        // precedes the name.
        builder.append("<a style=\"text-decoration:none;\" href='")
                .append(type)
                .append("@")
                .append(id)
                .append("'> ")
                .append(name)
                .append("</a>");
        String link = builder.toString();
        return link;
    }

    // 音频切换
    @Override
    protected final void onEffectToggled(boolean enabled) {
        if (!enabled) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            // Unmuting from volume 0 restores half the maximum, using integer division: a maximum
            // of 15 gives 7. A non-zero volume is written back unchanged.
            int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            streamMaxVolume /= 2;
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (streamVolume == 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamMaxVolume, 0);
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0);
            }
        }
    }

    // 礼物特效开关
    @Override
    protected final void onSunshineToggled(boolean enabled) {
        if (!enabled) {
            // Turning effects off drops queued effects and any pending message 1. Turning them on
            // restarts after 500 ms.
            effectQueue.clear();
            giftEffect.setVisibility(View.GONE);
            effectHandler.removeMessages(1);
        } else {
            effectHandler.sendEmptyMessageDelayed(1, 500L);
        }
    }

    // 小太阳开关切换
    @Override
    protected final void onPageSelected(int position) {
        // Only page 1 sends lock=1. Every other page sends 0.
        if (position == 1) {
            requestSunSwitch(1);
        } else {
            requestSunSwitch(0);
        }
    }

    // 请求设置小太阳开关
    private void requestSunSwitch(int isOpen) {
        HashMap<String, String> params = buildBaseParams();
        params.put("lock", String.valueOf(isOpen));
        final String url =
                CommonUtils.buildServerUrl(this, "/wap/belnelio_farm/set_sun_switch");
        RequestParams httpParams = new RequestParams(params);
        final SettingCallback callback =
                new SettingCallback(this, HttpBaseResponse.class);
        HttpRequests.postWithCommonParams(url, httpParams, callback);
    }

    protected final void refreshRoomList() {
        if (roomList != null) {
            roomList.clear();
            collectSelectedUsers();
            // anchorNames and anchorRoomIds are read as parallel lists indexed by room-id
            // position, so the names list must be at least as long.
            for (int i = 0; i < anchorRoomIds.size(); ++i) {
                LabelInfo info = new LabelInfo();
                info.setSummary(anchorRoomIds.get(i));
                info.setTitle(anchorNames.get(i));
                // The current anchor's entry is the only one marked checked and given a label.
                if (poster != null && poster.getRoomid().equals(anchorRoomIds.get(i))) { //如果是当前主播
                    info.setLabel(poster.getRoomid());
                    info.setChecked(true);
                } else {
                    info.setChecked(false);
                }
                roomList.add(info);
            }
            // With no anchors, the current poster becomes the single entry, so poster must be
            // non-null at this point.
            if (roomList.size()==0) {
                LabelInfo info = new LabelInfo();
                info.setChecked(true);
                info.setTitle(CommonUtils.removeWhitespace(poster.getM_nickname()));
                info.setLabel(poster.getRoomid());
                info.setSummary(String.valueOf(poster.getUid()));
                roomList.add(info);
            }
            BelneLioApplication.getInstance().setAdList(roomList);
        }
    }

    // 添加系统通知 （用来推送消息）
    static void showMessageNotification(Living living, Object message) {
        Notification notification = new Notification();
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.when = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE) + hour * 60;
        // 23:00 之后或 7:00 之前不响铃
        if (minutes >= 1380 || (minutes >= 0 && minutes <= 420)) {
            notification.sound = null;
        } else {
            notification.defaults = Notification.DEFAULT_SOUND;
        }
        // Only UserInfo messages are posted. Any other message type builds a notification that is
        // never shown.
        if (message instanceof UserInfo) {
            notification.icon = R.drawable.kxicon06;
            UserInfo info = (UserInfo) message;
            Intent intent = new Intent(living, Living.class);
            intent.putExtra("userinfo_extra", info);
            intent.putExtra("blivingback", true);
            // MAX_FANS_DISPLAY doubles as the request code and the notification id. Each new
            // message therefore replaces the previous one, and FLAG_UPDATE_CURRENT swaps in the
            // latest extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(living, MAX_FANS_DISPLAY, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setLatestEventInfo(living, living.getString(R.string.app_name),
                    living.getString(R.string.receive_pri_msg), pendingIntent);
            living.notificationManager.notify(MAX_FANS_DISPLAY, notification);
            living.contentPager.setCurrentItem(1);
        }
    }

    /**
     * Always takes the non-reset path of applyMode.
     */
    static void switchMode(Living living, MediaMode mode) {
        living.applyMode(false, mode);
    }

    // 切换音视频模式
    private void applyMode(boolean resetMode, MediaMode mode) {
        if (resetMode) {
            //设置视频音频的状态
            if (mode == MediaMode.VIDEO_AUDIO) {
                startPlayService(true, false);
                onEffectToggled(true);
                setNoVideoPlaceholder(false, 0);
            } else if (mode == MediaMode.AUDIO) {
                //关闭视频
                startPlayService(true, true);
                onEffectToggled(true);
                EventTracker.reportCloseVideo(this);
                setNoVideoPlaceholder(true, 1);
            } else if (mode == MediaMode.VIDEO) {
                //关闭音频
                startPlayService(true, false);
                EventTracker.reportCloseVoice(this);
                onEffectToggled(false);
                setNoVideoPlaceholder(false, 0);
            } else {
                EventTracker.reportCloseAll(this);
                startPlayService(false, false);
                onEffectToggled(false);
                loadingIcon.setVisibility(View.GONE);
                setNoVideoPlaceholder(true, 2);
            }

        } else {
            if (mode == MediaMode.VIDEO_AUDIO) {
                if (mode != MediaMode.VIDEO) {
                    sendPlayMode(false);
                }
                startLoadingAnim();
                onEffectToggled(true);
                setNoVideoPlaceholder(false, 0);
            } else if (mode == MediaMode.AUDIO) {
                EventTracker.reportCloseVideo(this);
                sendPlayMode(true);
                onEffectToggled(true);
                setNoVideoPlaceholder(true, 1);
            } else if (mode == MediaMode.VIDEO) {
                EventTracker.reportCloseVoice(this);
                // The play-mode message is skipped when the previous mode was VIDEO_AUDIO.
                if (appSession != MediaMode.VIDEO_AUDIO) {
                    sendPlayMode(false);
                }
                startLoadingAnim();
                onEffectToggled(false);
                setNoVideoPlaceholder(false, 0);
            } else {
                EventTracker.reportCloseAll(this);
                notifyOffline();
                loadingIcon.setVisibility(View.GONE);
                setNoVideoPlaceholder(true, 2);
            }

        }
        // appSession is updated only after the branches have run, so the VIDEO branch above
        // compares against the previous mode.
        appSession = mode;
    }

    /**
     * set placeholder if audio and video are closed
     */
    private void setNoVideoPlaceholder(boolean show, int type) {
        if (show == true) {
            //show placeholder
            noVideoAudioLayout.setVisibility(View.VISIBLE);
            // 1:关闭视频 2:音视频都关闭
            if (type == 1) {
                noVideoAudioPicImage.setImageResource(R.drawable.no_vedio_pic);
                noVideoAudioTextImage.setImageResource(R.drawable.no_vedio_text);
            }
            if (type == 2) {
                noVideoAudioPicImage.setImageResource(R.drawable.no_vedio_audio_pic);
                noVideoAudioTextImage.setImageResource(R.drawable.no_vedio_audio_text);
            }
        } else {
            //hide
            noVideoAudioLayout.setVisibility(View.GONE);
        }
    }

    // 更新用户列表中对应用户的状态
    protected final void updateUserState(UserInfoBean bean, int state) {
        if (bean != null && state >= 0 && userList != null) {
            // Only the first user with a matching uid is updated. A negative state or a null bean
            // changes nothing.
            for (UserInfoBean item : userList) {
                if (item.getUid() == bean.getUid()) {
                    item.setUser_c(state);
                    if (userListAdapter != null) {
                        userListAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }
    }

    // 两次返回退出房间
    private void handleBackPress()
    {
        long currentTime = System.currentTimeMillis();

        // A second press within 2000 ms exits. With lastBackPressTime starting at 0, the first
        // press always shows the toast.
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime;
            // A single toast is created and reused, so repeated presses do not stack toasts.
            if(exitToast == null){
                exitToast=Toast.makeText(this, getString(R.string.exit_room_toast), Toast.LENGTH_SHORT);
            }
            exitToast.show();
        } else {
            // The exiting press does not update lastBackPressTime.
            exitToast.cancel();
            exitRoom();
        }
    }

    private Toast exitToast;
}
