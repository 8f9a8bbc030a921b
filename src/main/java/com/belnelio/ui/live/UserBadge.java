/*
 * Plain mutable holder of a chat user's badge data: vip, level, rank, and the invisible and room
 * owner flags, which default to 0 and false until set. ChatMsgObserver fills one badge for each
 * side of a chat message.
 */
package com.belnelio.ui.live;

public final class UserBadge {

    private int vip;
    private int level;
    private int rank;
    private boolean invisible;
    private boolean roomOwner;

    public final int getVip() {
        return vip;
    }

    public final void setVip(int vip) {
        this.vip = vip;
    }

    public final boolean isInvisible() {
        return invisible;
    }

    public final void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final int getRank() {
        return rank;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final boolean isRoomOwner() {
        return roomOwner;
    }

    public final void setRoomOwner(boolean b) {
        roomOwner = b;
    }
}
