/*
 * Plain data holder for one live room: host user, title, description, category, start and end
 * times, location, viewer count, and avatar and cover image URLs. Values are stored exactly as
 * passed to the setters, with no checks or conversions.
 */
package com.belnelio.ui.live;

public final class LiveRoomInfo {

	/**
	 * 房间描述
	 */
	private String description;
	/**
	 * 开始时间
	 */
	private String startTime;
	/**
	 * 结束时间
	 */
	private String endTime;
	/**
	 * 所在地点
	 */
	private String location;

	/**
	 * 用户ID
	 */
	private String userId;
	
	/**
	 * 在线人数
	 */
	private int viewerCount;
	/**
	 * 直播分类
	 */
	private String category;
	
	/**
	 * 用户昵称
	 */
	private String userName;
	/**
	 * 头像图片URL
	 */
	private String avatarUrl;
	
	/**
	 * 房间名称
	 */
	private String roomTitle;
	/**
	 * 封面图片URL
	 */
	private String coverUrl;
	
	
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * startTime and endTime are kept as strings; nothing here parses them or checks that the end
	 * comes after the start.
	 */
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public int getViewerCount() {
		return viewerCount;
	}
	/**
	 * viewerCount takes any int, including negatives, and reads 0 until it is set.
	 */
	public void setViewerCount(int viewerCount) {
		this.viewerCount = viewerCount;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * The URLs are stored without validation, and a null stays null.
	 */
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public String getRoomTitle() {
		return roomTitle;
	}
	public void setRoomTitle(String roomTitle) {
		this.roomTitle = roomTitle;
	}
	public String getCoverUrl() {
		return coverUrl;
	}
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	
	
	
}
