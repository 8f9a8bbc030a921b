/*
 * Holds per-user attributes for one side of a chat entry as a mutable bean with no checks; each
 * getter returns what its setter last stored.
 */
package com.belnelio.ui.live;

public class ChatUserInfoDetail {
	private int   vip;
	/**
	 * Booleans read false and ints 0 until set.
	 */
	private boolean isSecretPerson;
	private int level;
	private int hasMoney;
	private boolean bEmcee;	
	
	public int getVip() {
		return vip;
	}
	public void setVip(int vip) {
		this.vip = vip;
	}
	public boolean isSecretPerson() {
		return isSecretPerson;
	}
	public void setSecretPerson(boolean isSecretPerson) {
		this.isSecretPerson = isSecretPerson;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getHasMoney() {
		return hasMoney;
	}
	public void setHasMoney(int hasMoney) {
		this.hasMoney = hasMoney;
	}
	public boolean isbEmcee() {
		return bEmcee;
	}
	public void setbEmcee(boolean bEmcee) {
		this.bEmcee = bEmcee;
	}
	
}
