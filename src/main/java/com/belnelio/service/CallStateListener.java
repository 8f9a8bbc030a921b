/*
 * Pauses the live stream when a phone call rings or is answered, and resumes it when the line goes
 * idle, by sending pause_extra and play_extra commands to BelneLioService. lastState records
 * BelneLioService.playState at the start of a call and also acts as a marker: INIT means no call
 * has been recorded yet.
 */
package com.belnelio.service;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.belnelio.util.Logger;

/**
 * 来电状态监听器
 */
public final class CallStateListener extends PhoneStateListener {

  private Logger logger = Logger.getInstance();
  private Context context = null;
  /**
   * Play state captured when the call began; only the three playing states lead to a pause and a
   * later resume.
   */
  private PlayState lastState = PlayState.INIT;

  /**
   * Set on ringing so that answering the same call does not capture the state again; an outgoing
   * call reaches OFFHOOK without ringing and is captured there.
   */
  private boolean callActive = false;

  public CallStateListener(Context context) {
    this.context = context;
  }

  @Override
  public final void onCallStateChanged(int state, String incomingNumber) {
    super.onCallStateChanged(state, incomingNumber);
    switch (state) {
    case TelephonyManager.CALL_STATE_IDLE:
      logger.debug("CALL_STATE_IDLE");
      // Resume only if playback was active when the call began.
      if(lastState==PlayState.FIRST_PLAYING || lastState==PlayState.ONLINE_PLAYING || lastState==PlayState.ONLINE_REST){
          Intent play = new Intent(context, BelneLioService.class);
          play.putExtra("value_extra", "play_extra");
          context.startService(play);
      }
      lastState = PlayState.INIT;
      callActive = false;
      break;
    case TelephonyManager.CALL_STATE_RINGING:
      logger.debug("CALL_STATE_RINGING");
      callActive =true;
      if(lastState==PlayState.INIT){
          lastState = BelneLioService.playState;
          if(lastState==PlayState.FIRST_PLAYING || lastState==PlayState.ONLINE_PLAYING || lastState==PlayState.ONLINE_REST){
              sendPauseCommand();
          }
      }
      break;
    case TelephonyManager.CALL_STATE_OFFHOOK: // 接通电话
      logger.debug("CALL_STATE_OFFHOOK");
      if(!callActive && lastState==PlayState.INIT){
          lastState = BelneLioService.playState;
          if(lastState==PlayState.FIRST_PLAYING || lastState==PlayState.ONLINE_PLAYING || lastState==PlayState.ONLINE_REST){
              sendPauseCommand();
          }
      }
      break;
    }

  }

  private void sendPauseCommand() {
      Intent pause = new Intent(context, BelneLioService.class);
      pause.putExtra("value_extra", "pause_extra");
      context.startService(pause);
  }
}
