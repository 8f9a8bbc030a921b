package com.belnelio.bean.http;

/**
 * One field of the card farm: status, seconds left (lastTime) of process_time, the card's image
 * (src) and its tips.
 */
public class CardFarmStatusBean {
	private int status;
	private int lastTime;
	private int process_time;
	private String src;
	private TipsData tipsData;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getLastTime() {
		return lastTime;
	}

	public void setLastTime(int lastTime) {
		this.lastTime = lastTime;
	}

	public int getProcess_time() {
		return process_time;
	}

	public String getSrc() {
		return src;
	}

	public TipsData getTipsData() {
		return tipsData;
	}

	public static class TipsData {
		private String elements;
		private String star_level;

		public String getElements() {
			return elements;
		}

		public String getStar_level() {
			return star_level;
		}
	}
}
