/*
 * Plain mutable holder for client state: a player's room info, two UserBadge slots kept apart as
 * channel and backup channel, a coins value, a count, and title, subtitle and notice texts. The
 * setters store values as given with no checks, so the int fields start at 0 and the rest at null
 * until set.
 */
package com.belnelio.ui.live;

/**
 * 客户端状态
 */
public final class ClientState {

    private UserBadge channel;

    private int coins;

    /**
     * Set only through setBackupChannel; setChannel never touches it.
     */
    private UserBadge backupChannel;

    private int count;

    private String title;

    private String subtitle;

    private String notice;

    private LiveRoomInfo playerInfo;

    /**
     * Leaves every field at its default.
     */
    public ClientState() {

    }

    public final LiveRoomInfo getPlayerInfo() {
        return this.playerInfo;
    }

    public final void setPlayerInfo(LiveRoomInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    public final int getCoins() {
        return coins;
    }

    public final void setCoins(int coins) {
        this.coins = coins;
    }

    public final UserBadge getChannel() {
        return this.channel;
    }

    public final void setChannel(UserBadge channel) {
        this.channel = channel;
    }

    public final UserBadge getBackupChannel() {
        return this.backupChannel;
    }

    public final void setBackupChannel(UserBadge channel) {
        this.backupChannel = channel;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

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

    public final String getNotice() {
        return notice;
    }

    public final void setNotice(String notice) {
        this.notice = notice;
    }

}
