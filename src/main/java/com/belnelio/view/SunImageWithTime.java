/*
 * ImageView that carries three values, leftTime, sunValue and sunHash, through plain getters and
 * setters; none of them affects drawing.
 */
package com.belnelio.view;

import android.content.Context;
import android.widget.ImageView;

public class SunImageWithTime extends ImageView {
	private int leftTime;
	private int sunValue;
	private String sunHash; 
	
	public final int getLeftTime() {
		return leftTime;
	}
	public void setLeftTime(int leftTime) {
		this.leftTime = leftTime;
	}
	public final int getSunValue() {
		return sunValue;
	}
	public void setSunValue(int sunValue) {
		this.sunValue = sunValue;
	}
	public final String getSunHash() {
		return sunHash;
	}
	public void setSunHash(String sunHash) {
		this.sunHash = sunHash;
	}

	public SunImageWithTime(Context context) {
		super(context);
	}
}
