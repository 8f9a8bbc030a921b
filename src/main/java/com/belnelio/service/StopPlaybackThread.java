/*
 * Calls Player.stop on its own thread so stopPlayback does not wait for it.
 */
package com.belnelio.service;

/**
 * 停止流的线程
 */
final class StopPlaybackThread extends Thread {

  final BelneLioService service;

  StopPlaybackThread(BelneLioService service) {
      this.service = service;
  }

  @Override
  public final void run() {
      service.player.stop();
  }
}
