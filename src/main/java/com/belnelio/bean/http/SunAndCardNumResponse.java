/*
 * Wraps a reply whose data section is a SunAndCard record holding two int counts, sun and
 * hero_num. Both read 0 when never set, and data reads null until it is set.
 */
package com.belnelio.bean.http;

public class SunAndCardNumResponse extends HttpBaseResponse {
    private SunAndCard data;

    public SunAndCard getData() {
        return data;
    }

    public void setData(SunAndCard data) {
        this.data = data;
    }

    public class SunAndCard {
        private int sun;
        private int hero_num;

        public int getSun() {
            return sun;
        }

        public void setSun(int sun) {
            this.sun = sun;
        }

        public int getHero_num() {
            return hero_num;
        }

        public void setHero_num(int hero_num) {
            this.hero_num = hero_num;
        }
    }
}
