/*
 * Runs live-room stream playback in the background, driven by command intents whose value_extra
 * string selects start, play, pause, exit, offline, uid change or audio/video mode switch. A start
 * command stores the room's PosterPlayInfo, builds the RTMP connection parameters, may begin
 * playback, and posts an ongoing notification whose exit button sends a command back to this
 * service. playStream hands the URL to the shared Player and starts a one-second Timer running
 * HealthCheckTask. PlaybackHandler turns those health results into stall retries over the poster's
 * alternate URLs or into state reports. The static playState and listener are shared with
 * CallStateListener, PlaybackHandler and the UI.
 */
package com.belnelio.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.belrato.ffmpeg.Player;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.Register;
import com.belnelio.ui.live.Living;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class BelneLioService extends Service implements ImageLoadingListener {
    /**
     * Single static callback for state changes; setting a new one replaces the old, and every
     * place that notifies it checks it for null first.
     */
    static PlayStateListener listener;

    /**
     * Static so CallStateListener can read the current state without a reference to the service;
     * PlaybackHandler sets it to ONLINE_PLAYING when a message 1 health tick arrives.
     */
    public static PlayState playState = PlayState.INIT;
    private PendingIntent contentIntent;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews notificationView;

    Player player;
    Logger logger = Logger.getInstance();
    String playUrl = null;
    String paramsStr = null;
    /**
     * Reused across plays; each playStream call overwrites its four keys.
     */
    HashMap<String, String> playerParams = new HashMap<String, String>();
    /**
     * Room being played; null before a start command and after exit or destroy, which
     * onLoadingComplete checks before re-posting the notification.
     */
    PosterPlayInfo poster =null;
    private DisplayImageOptions displayOptions = null;
    private ImageLoader imageLoader = null;

    private TimerTask healthTask = null;
    private Timer timer = null;
    /**
     * Set once the health task is scheduled, so repeated playStream calls keep the running timer;
     * stopPlayback and onDestroy clear it.
     */
    private boolean timerStarted = false;
    /**
     * The counters and flags below are read and written by PlaybackHandler: stallCount counts
     * consecutive stall ticks, retryCount counts URL retries (capped at 10), and urlIndex walks
     * poster.rtmpUrls until urlsExhausted is set.
     */
    int stallCount = 0;
    int retryCount = 0;
    boolean firstPlaySent = false;
    PlayType playType = PlayType.NULL;
    int urlIndex = 0;
    boolean urlsExhausted = false;
    /**
     * Created when the service object is constructed, so its messages run on that thread's looper
     * rather than on the Timer thread.
     */
    Handler playbackHandler = new PlaybackHandler(this);

    public static void setListener(PlayStateListener listener) {
        BelneLioService.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobclickAgent.onError(this);
        notificationManager = (NotificationManager) this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        player = Player.getInstance();
        player.debug(BelneLioApplication.getInstance().isAdShown());
        this.displayOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.kxicon05).cacheInMemory().cacheOnDisc().build();
        this.imageLoader = ImageLoader.getInstance();
    }

    /**
     * When true, playStream requests audio only, even for a VIDEO play type.
     */
    private boolean voiceMode = false;

    @Override
    public void onStart(Intent intent, int startId) {
        // Intents without value_extra are ignored, including the null intent a restarted service
        // can receive.
        if (intent != null && intent.hasExtra("value_extra")) {
            String value = intent.getStringExtra("value_extra");
            if ("start_extra".equals(value)) {
                Bundle extras = intent.getExtras();
                // The start intent must carry a non-null poster, because the next line reads its
                // fields.
                poster = (PosterPlayInfo) extras.getSerializable("poster_extra");
                playType = (PlayType) extras.getSerializable("play_type_extra");
                playUrl = poster.rtmpUrl;
                voiceMode = poster.stopAudio;
                PosterPlayInfo p = poster;
                Register reg = BelneLioApplication.getInstance().getRegister();
                // Null when no user is registered, which makes every later playStream call log an
                // error and play nothing. The space-separated S: entries become the rtmp_conn
                // option: room id, token, user id, the literal play, two empty entries and micNow.
                paramsStr = reg != null ? "S:" + p.roomId + " S:" + p.rtmpToken + " S:" + reg.getUid()
                        + " S:play S: S: S:" + p.micNow : null;

                // A new room starts with cleared retry and first-play state, so PlaybackHandler
                // reports FIRST_PLAYING again.
                playState = PlayState.INIT;
                retryCount = 0;
                firstPlaySent = false;
                // With state_extra false the notification is still posted, but the stream waits
                // for a later play command.
                boolean state = intent.getBooleanExtra("state_extra", true);
                if(state){
                    playStream(playUrl, paramsStr);
                }
                Intent intent2 = new Intent(this, Living.class);
                intent2.putExtra("poster_extra", poster);
                intent2.putExtra("from_extra", true);
                // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent, so
                // tapping the notification opens the room started most recently.
                contentIntent = PendingIntent.getActivity(BelneLioService.this, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = new Notification(R.drawable.kxicon06, getString(R.string.app_name), System.currentTimeMillis());
                notificationView = new RemoteViews(getPackageName(), R.layout.notification_layout);
                notificationView.setImageViewResource(R.id.notify_icon_imageView, R.drawable.kxicon06);
                notificationView.setTextViewText(R.id.notify_room_name_textView, "  " + poster.nickname);
                notificationView.setImageViewResource(R.id.notify_exit_imageView, R.drawable.notify_exit);
                Intent cancel = new Intent(this, BelneLioService.class);
                cancel.putExtra("value_extra", "notify_extra");
                // The exit button re-enters onStart with notify_extra, which runs
                // doNotifyExitRoom(true).
                PendingIntent cat = PendingIntent.getService(this, 0, cancel, 0);
                notificationView.setOnClickPendingIntent(R.id.notify_exit_imageView, cat);
                notification.contentView = notificationView;
                notification.flags |= Notification.FLAG_ONGOING_EVENT;
                notification.contentIntent = BelneLioService.this.contentIntent;
                // cancelNotification and onLoadingComplete use the same id 1, so all three act on
                // this one notification.
                notificationManager.notify(1, notification);
                String photoUrl = poster.faceUrl;
                if (photoUrl != null && !photoUrl.equals("")) {
                    // The avatar arrives asynchronously in onLoadingComplete, which swaps it into
                    // the notification.
                    imageLoader.loadImage(CommonUtils.nullIfEmpty(photoUrl), displayOptions, this);
                }
            } else if ("play_extra".equals(value)) {
                // Resumes with the stored URL and params, as CallStateListener requests after a
                // call ends; retry counters are not cleared here.
                playState = PlayState.INIT;
                playStream(playUrl, paramsStr);
            } else if ("pause_extra".equals(value)) {
                stopPlayback();
                // The state is set after stopPlayback so the listener sees PAUSE; stopPlayback
                // itself does not notify anyone.
                playState = PlayState.PAUSE;
                if (BelneLioService.listener != null) {
                    BelneLioService.listener.onPlayStateChanged(playState);
                }
            } else if ("notify_extra".equals(value)) {
                doNotifyExitRoom(true);
            } else if ("offline_extra".equals(value)) {
                // Unlike pause, this path does not notify the listener.
                playState = PlayState.OFFLINE;
                stopPlayback();
            } else if ("exit_extra".equals(value)) {
                doNotifyExitRoom(false);
            } else if ("change_extra".equals(value)) {
                String uid = intent.getStringExtra("uid_extra");
                // Replaces the uid suffix in the current URL and in every alternate URL; needs an
                // earlier start so that poster is non-null.
                playUrl = buildLiveUrl(playUrl, uid);
                replaceUidInList(uid);
                playState = PlayState.INIT;
                retryCount = 0;
                firstPlaySent = false;
                playStream(playUrl, paramsStr);
            } else if ("mode_extra".equals(value)) {
                // Restarts the same URL so playStream recomputes the video flag from the new mode.
                voiceMode = intent.getBooleanExtra("mode_value_extra", false);
                playState = PlayState.INIT;
                retryCount = 0;
                firstPlaySent = false;
                playStream(playUrl, paramsStr);
            }
        }
    }

    /**
     * Rewrites poster.rtmpUrls in place, so PlaybackHandler's later retries also use the new uid.
     */
    private void replaceUidInList(String uid) {
        ArrayList<String> urls = poster.rtmpUrls;
        for (int i = 0; i < urls.size(); i++) {
            urls.set(i, buildLiveUrl(urls.get(i), uid));
        }
    }

    /**
     * isExitRoom true comes from the notification's exit button and also reports EXIT to the
     * listener before the state returns to INIT; the exit_extra path skips that report. In both
     * cases the notification is removed and poster is cleared.
     */
    private void doNotifyExitRoom(boolean isExitRoom) {
        logger.debug("doNotifyExitRoom   isNotify: " + isExitRoom);
        stopPlayback();
        if (isExitRoom) {
            if (BelneLioService.listener != null) {
                playState = PlayState.EXIT;
                BelneLioService.listener.onPlayStateChanged(playState);
            }
        }
        playState = PlayState.INIT;
        playType = PlayType.NULL;
        cancelNotification();
        poster = null;
    }

    private String buildLiveUrl(String url, String uid) {
        logger.debug("live uid: " + uid);
        String ret = null;
        try {
            int index = url.lastIndexOf("_");
            String temp = url.substring(0, index + 1);
            ret = temp + uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playState = PlayState.INIT;
        playType = PlayType.NULL;
        poster = null;
        cancelNotification();
        // Stops the health timer here directly, then releases the Player.
        if (healthTask != null) {
            healthTask.cancel();
            healthTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timerStarted = false;
        player.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    final void playStream(String playUrl, String paramsStr) {
        // Does nothing but log when either argument is null or empty, e.g. when no user was
        // registered at start.
        if (!"".equals(playUrl) && null != playUrl && !"".equals(paramsStr) && null != paramsStr) {
            logger.error("play url is " + playUrl);
            logger.error("paramsStr is " + paramsStr);
            playerParams.put("rtmp_conn", paramsStr);
            playerParams.put("rtmp_buffer", "500");
            playerParams.put("analyzeduration", "81960");
            playerParams.put("probesize", "81960");
            // Video is requested only for a VIDEO play type with voice mode off.
            boolean video = playType == PlayType.VIDEO && !voiceMode? true : false;
            player.play(playUrl, playerParams, video);
            // A cancelled Timer or TimerTask cannot be scheduled again, so stopPlayback discards
            // both and this block creates new ones; while timerStarted is set, further calls keep
            // the existing schedule.
            if (!timerStarted) {
                if(timer==null){
                    timer = new Timer("Play_Timer");
                }
                if(healthTask==null){
                    healthTask = new HealthCheckTask(this);
                }
                if (timer != null && healthTask != null) {
                    timerStarted = true;
                    // First health check after 500 ms, then one every second.
                    timer.schedule(healthTask, 500, 1000);
                }
            }
        } else {
            logger.error("play url is null or paramsStr is null");
        }

    }

    final void stopPlayback() {
        // Player.stop runs on a new thread, so this method returns without waiting for it. The
        // timer and counters are reset at once, so no further health ticks are scheduled for the
        // stopped stream.
        new StopPlaybackThread(this).start();
        if (healthTask != null) {
            healthTask.cancel();
            healthTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        stallCount = 0;
        timerStarted = false;
        // Cleared so the next successful health tick reports FIRST_PLAYING again, including after
        // a PlaybackHandler retry.
        firstPlaySent = false;
    }

    private void cancelNotification() {
        notificationManager.cancel(1);
    }

    @Override
    public final void onLoadingStarted(String imageUri, android.view.View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, android.view.View view, FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, android.view.View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
        // Skips the update when the room was exited before the image arrived, since exit clears
        // poster; otherwise it rounds the avatar's corners and re-posts notification 1.
        if (poster == null) {
            return;
        }
        Bitmap bm = CommonUtils.toRoundCorners(loadedImage, 40);
        notificationView.setImageViewBitmap(R.id.notify_icon_imageView, bm);
        notificationManager.notify(1, notification);
    }

}
