package com.belnelio.service;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What Living hands to BelneLioService to play a room: the anchor's stream urls, the values of
 * the rtmp connect line and what the notification shows.
 */
public class PosterPlayInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String faceUrl;
	public String micNow;
	public String nickname;
	public String roomId;
	public String rtmpToken;
	public String rtmpUrl;
	public String type;
	public int time;
	public ArrayList<String> rtmpUrls;
	/** 只播放声音 */
	public boolean stopAudio;
}
