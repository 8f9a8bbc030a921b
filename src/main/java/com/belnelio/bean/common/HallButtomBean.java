/*
 * Holds a hall bottom button's image id, the number shown above it, and whether that number is
 * visible, with unchecked getters and setters.
 */
package com.belnelio.bean.common;

/**
 * 大厅底部按钮bean，包含上面的数字，和下面的图片
 */
public class HallButtomBean {
	private int imgId;
	private int textnum;
	private boolean numVisible;
	public int getImgId() {
		return imgId;
	}
	public void setImgId(int imgId) {
		this.imgId = imgId;
	}
	public int getTextnum() {
		return textnum;
	}
	public void setTextnum(int textnum) {
		this.textnum = textnum;
	}
	public boolean isNumVisible() {
		return numVisible;
	}
	public void setNumVisible(boolean numVisible) {
		this.numVisible = numVisible;
	}
}
