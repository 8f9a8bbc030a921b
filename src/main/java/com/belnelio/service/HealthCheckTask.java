/*
 * Runs on the Timer thread once per second, reads the player's health value and posts message 0
 * (counted as a stall) to PlaybackHandler when it exceeds 5, otherwise message 1 (playing).
 */
package com.belnelio.service;

import java.util.TimerTask;

/**
 * 定时检查播放器健康度
 */
final class HealthCheckTask extends TimerTask {
    final BelneLioService service;

    HealthCheckTask(BelneLioService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        int health = service.player.getHealth();
        service.logger.debug("health : " + health);
        if(health > 5){
            service.playbackHandler.sendEmptyMessage(0);
        }else{
            service.playbackHandler.sendEmptyMessage(1);
        }
    }
}
