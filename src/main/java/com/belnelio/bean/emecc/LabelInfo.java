package com.belnelio.bean.emecc;

/**
 * Plain holder. The strings stay null and checked stays false until their setters run.
 */
public final class LabelInfo {

	private String label; // 标签类型
	private String title; // -- 标题
	private String summary; // -- 摘要
	private boolean checked; // 是否选中

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}
	
	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getSummary() {
		return summary;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final boolean isChecked() {
		return checked;
	}

	public final void setChecked(boolean checked) {
		this.checked = checked;
	}

	/** The room's id, which the live room keeps in label. */
	public final String getRoomId() {
		return label;
	}

	/** The anchor's id, which the live room keeps in summary. */
	public final String getMaterId() {
		return summary;
	}
}
