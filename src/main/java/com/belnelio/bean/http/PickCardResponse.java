/*
 * Wraps a response whose payload is a CardData holding location, giftid, type, first_msg and
 * guidance, each read and written through a plain accessor.
 */
package com.belnelio.bean.http;

public class PickCardResponse extends HttpBaseResponse {

    private CardData data;

    public CardData getData() {
        return data;
    }

    public void setData(CardData data) {
        this.data = data;
    }

    /**
     * CardData is an inner class, not static, so each instance is bound to an enclosing
     * PickCardResponse; built by hand it needs response.new CardData().
     */
    public class CardData {
        /**
         * The int fields here start at 0, so a getter that returns 0 may mean the value was never
         * set.
         */
        private int location;
        private int giftid;
        private String type;
        private String first_msg;
        private int guidance;

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public int getGiftid() {
            return giftid;
        }

        public void setGiftid(int giftid) {
            this.giftid = giftid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFirst_msg() {
            return first_msg;
        }

        public void setFirst_msg(String first_msg) {
            this.first_msg = first_msg;
        }

        public int getGuidance() {
            return guidance;
        }

        public void setGuidance(int guidance) {
            this.guidance = guidance;
        }
    }
}
