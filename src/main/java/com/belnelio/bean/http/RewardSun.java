/*
 * Wraps a reply whose data section holds one invite count, read through getData().getInvite().
 * data stays null until it is set.
 */
package com.belnelio.bean.http;

public class RewardSun extends HttpBaseResponse {

    private Invite data;

    public Invite getData() {
        return data;
    }

    public void setData(Invite data) {
        this.data = data;
    }

    public class Invite {
        /**
         * invite : 200
         */

        private int invite;

        public int getInvite() {
            return invite;
        }

        public void setInvite(int invite) {
            this.invite = invite;
        }
    }
}
