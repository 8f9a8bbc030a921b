package com.belnelio.ui.live;

/**
 * 客户端状态
 */
public final class ClientState {

    private Channel channel;

    private int coins;

    private Channel backupChannel;

    private int count;

    private String title;

    private String subtitle;

    private String notice;

    private PlayerInfo playerInfo;

    public ClientState() {

    }

    public final PlayerInfo getPlayerInfo() {
        return this.playerInfo;
    }

    public final void setPlayerInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    public final int getCoins() {
        return coins;
    }

    public final void setCoins(int coins) {
        this.coins = coins;
    }

    public final Channel getChannel() {
        return this.channel;
    }

    public final void setChannel(Channel channel) {
        this.channel = channel;
    }

    public final Channel getBackupChannel() {
        return this.backupChannel;
    }

    public final void setBackupChannel(Channel channel) {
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
