/*
 * Turns HealthCheckTask ticks into playback decisions on the service's handler thread. Message 0
 * counts stall ticks and, after more than ten in a row, stops playback and retries with the next
 * alternate URL, up to ten retries. Message 1 clears the counters, marks the service
 * ONLINE_PLAYING, and reports FIRST_PLAYING once per play and ONLINE_PLAYING after that.
 */
package com.belnelio.service;

import android.os.Handler;
import android.os.Message;

import com.belnelio.util.EventTracker;

import java.util.ArrayList;

/**
 * 根据播放健康度处理卡顿重试和播放状态通知
 */
final class PlaybackHandler extends Handler {
    final BelneLioService service;

    PlaybackHandler(BelneLioService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0: {
            service.stallCount++;
            // With one tick per second this fires on the eleventh stall tick in a row, about
            // eleven seconds, since any message 1 resets the count.
            if (service.stallCount > 10) {
                service.stopPlayback();
                // Once retryCount reaches 10 no new stream is started, and because stopPlayback
                // cancelled the timer, no further ticks arrive.
                if (10 > service.retryCount) {
                    // Advances urlIndex until a non-empty URL is found; index 0 means
                    // poster.rtmpUrl rather than rtmpUrls.get(0). With three alternate URLs and
                    // index 0, retries use indexes 1 and 2, then 3 wraps to 0 and sets
                    // urlsExhausted; after that the index stops advancing and every retry uses
                    // rtmpUrl.
                    do {
                        if (!service.urlsExhausted) {
                            service.urlIndex = service.urlIndex + 1;
                        }
                        service.logger.debug("retry Play " + service.urlIndex + ",mPlayerParams-->" + service.poster);
                        if (service.poster != null) {
                            ArrayList<String> urls = service.poster.rtmpUrls;
                            if (service.urlIndex >= urls.size()) {
                                service.urlIndex = 0;
                                service.urlsExhausted = true;
                            }
                            String url;
                            if (service.urlIndex == 0)
                                url = service.poster.rtmpUrl;
                            else {
                                url = urls.get(service.urlIndex);
                            }
                            if ((url) == null || (url).equals("")) {
                                if (service.urlsExhausted) {
                                    // After wrapping, an empty URL ends the search without
                                    // playing, but retryCount still increases.
                                    break;
                                }
                                continue;
                            } else {
                                service.playUrl = url;
                                service.playStream(service.playUrl, service.paramsStr);
                            }
                        }

                        break;
                    } while (true);
                    service.retryCount = service.retryCount + 1;
                }
                service.stallCount = 0;
            }

            break;
        }
        case 1: {
            service.retryCount = 0;
            service.stallCount = 0;
            BelneLioService.playState = PlayState.ONLINE_PLAYING;
            if (BelneLioService.listener != null) {
                if(!service.firstPlaySent){
                    service.firstPlaySent = true;
                    EventTracker.reportLoadVideo(service.getApplicationContext());
                    BelneLioService.listener.onPlayStateChanged(PlayState.FIRST_PLAYING);

                }else{
                    BelneLioService.listener.onPlayStateChanged(BelneLioService.playState);
                }
            }
        }
        }
    }
}
