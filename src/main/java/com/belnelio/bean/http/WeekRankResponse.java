/*
 * Holds a weekly rank response whose data is a list of WeekRank entries. Each WeekRank extends
 * Rank, adds live minutes, a gift id, a count, a flag and an image, and compares against another
 * entry by that count.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class WeekRankResponse extends HttpBaseResponse {
    /**
     * Null until setData; the list is stored and returned as the same reference.
     */
    private ArrayList<WeekRank> data;

    public ArrayList<WeekRank> getData() {
        return data;
    }

    public void setData(final ArrayList<WeekRank> data) {
        this.data = data;
    }

    public class WeekRank extends Rank {
        private int live_minute;
        private String giftid;
        private int num;
        private int flag;
        private String img;

        public int getNum() {
            return num;
        }

        public void setNum(final int num) {
            this.num = num;
        }

        public String getImg() {
            return img;
        }

        public void setImg(final String img) {
            this.img = img;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(final int flag) {
            this.flag = flag;
        }

        public String getGiftid() {
            return giftid;
        }

        public void setGiftid(final String giftid) {
            this.giftid = giftid;
        }

        public int getLive_minute() {
            return live_minute;
        }

        public void setLive_minute(final int live_minute) {
            this.live_minute = live_minute;
        }

        /**
         * Calls Rank's no-argument constructor first, then sets each own field; as an inner class
         * it needs an enclosing WeekRankResponse instance.
         */
        public WeekRank(final int live_minute, final String giftid, final int num, final int flag,
                final String img) {
            super();
            this.live_minute = live_minute;
            this.giftid = giftid;
            this.num = num;
            this.flag = flag;
            this.img = img;
        }

        /**
         * Orders by num ascending: num 3 against num 5 gives -2. The argument must be a WeekRank,
         * or the cast throws ClassCastException.
         */
        public int compareTo(final Object another) {
            final WeekRank rank = (WeekRank) another;
            return num - rank.num;
        }
    }
}
