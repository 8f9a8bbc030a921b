/*
 * Callback that BelneLioService and PlaybackHandler use to report play-state changes.
 */
package com.belnelio.service;

public interface PlayStateListener {
    public void onPlayStateChanged(PlayState state);
}
