/*
 * Mutable holder for one list item's display data: seven private String fields reached through
 * getters and setters, plus three public int fields read and written directly. Nothing is
 * validated or derived; every String starts null and every int starts at 0 until set.
 */
package com.belnelio.bean.emecc;

public final class ItemInfo {

	private String title; // -- 标题
	private String subtitle; // -- 副标题
	private String content; // -- 介绍
	private String iconUrl; // -- icon
	private String source; // -- 源
	private String remark; // 备注
	private String detailUrl; // 详情地址
	public int level; // 等级
	public int rank; // 排行
	/**
	 * Like level and rank, count has no accessor and defaults to 0, so callers read and assign it
	 * directly.
	 */
	public int count;
	
	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	public final String getIconUrl() {
		return iconUrl;
	}

	public final void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public final String getDetailUrl() {
		return detailUrl;
	}

	public final void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}
	
	public final String getSource() {
		return source;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final String getRemark() {
		return remark;
	}
	
	public final void setRemark(String remark) {
		this.remark = remark;
	}
}
