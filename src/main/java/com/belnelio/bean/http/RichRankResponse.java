/*
 * Models a rank reply. data holds three lists of RichRank entries, one each for today, week and
 * month. Each entry adds a total_cost string and a live_minute int to the fields it inherits from
 * Rank. Each list reads null until it is set.
 */
package com.belnelio.bean.http;

import java.util.ArrayList;

public class RichRankResponse extends HttpBaseResponse {

    private RankData data;

    public RankData getData() {
        return data;
    }

    public void setData(RankData data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so creating one needs an enclosing RichRankResponse
     * instance.
     */
    public class RankData {
        private ArrayList<RichRank> today;
        private ArrayList<RichRank> week;
        private ArrayList<RichRank> month;

        public ArrayList<RichRank> getToday() {
            return today;
        }

        public void setToday(ArrayList<RichRank> today) {
            this.today = today;
        }

        public ArrayList<RichRank> getWeek() {
            return week;
        }

        public void setWeek(ArrayList<RichRank> week) {
            this.week = week;
        }

        public ArrayList<RichRank> getMonth() {
            return month;
        }

        public void setMonth(ArrayList<RichRank> month) {
            this.month = month;
        }
    }

    public class RichRank extends Rank {

        /**
         * The cost is kept as text, unlike live_minute, which is an int, so a caller sorting or
         * summing costs must parse them first.
         */
        private String total_cost;
        private int live_minute;

        public String getTotal_cost() {
            return total_cost;
        }

        public void setTotal_cost(String total_cost) {
            this.total_cost = total_cost;
        }

        public int getLive_minute() {
            return live_minute;
        }

        public void setLive_minute(int live_minute) {
            this.live_minute = live_minute;
        }
    }
}
