/*
 * Models a reply whose data section is one CardInfoDetail. That record has a name, a hero_img, an
 * int id and thirteen stat values. Every field except id is a String, even where the sample shows
 * a number, so callers must parse a value before doing arithmetic. A field that was never set
 * reads null.
 */
package com.belnelio.bean.http;

public class UseMeterialResponse  extends HttpBaseResponse{
    private CardInfoDetail data;

    public CardInfoDetail getData() {
        return data;
    }

    public void setData(CardInfoDetail data) {
        this.data = data;
    }

    /**
     * A non-static inner class. The sample below lists every field except hero_img.
     */
    public class CardInfoDetail {

        /**
         * name : 女武神I
         * star_level : 0
         * exp : 0
         * health : 600
         * damage : 180
         * defense : 180
         * speed : 70
         * leadership : 20
         * up_exp : 0
         * up_health : 400
         * up_damage : 120
         * up_defense : 120
         * up_speed : 40
         * elements : 4
         * id : 1
         */

        private String name;
        /**
         * Every stat below is a String, so comparing two of them with compareTo compares text, not
         * numbers. For example, "180".compareTo("60") is negative because '1' comes before '6',
         * even though 180 is larger. Convert with Integer.parseInt first.
         */
        private String star_level;
        private String exp;
        private String health;
        private String damage;
        private String defense;
        private String speed;
        private String leadership;
        /**
         * Each up_ field is stored apart from the base field with the same name. Nothing here
         * combines them: with health "600" and up_health "400", any sum such as 1000 must be
         * worked out by the caller after parsing both.
         */
        private String up_exp;
        private String up_health;
        private String up_damage;
        private String up_defense;
        private String up_speed;
        /**
         * elements is text like the stats, so the sample value 4 is held as the string "4".
         */
        private String elements;
        private String hero_img;
        /**
         * id is the only int in this record, so it reads 0 when never set, while the String fields
         * read null.
         */
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStar_level() {
            return star_level;
        }

        public void setStar_level(String star_level) {
            this.star_level = star_level;
        }

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public String getHealth() {
            return health;
        }

        public void setHealth(String health) {
            this.health = health;
        }

        public String getDamage() {
            return damage;
        }

        public void setDamage(String damage) {
            this.damage = damage;
        }

        public String getDefense() {
            return defense;
        }

        public void setDefense(String defense) {
            this.defense = defense;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getLeadership() {
            return leadership;
        }

        public void setLeadership(String leadership) {
            this.leadership = leadership;
        }

        public String getUp_exp() {
            return up_exp;
        }

        public void setUp_exp(String up_exp) {
            this.up_exp = up_exp;
        }

        public String getUp_health() {
            return up_health;
        }

        public void setUp_health(String up_health) {
            this.up_health = up_health;
        }

        public String getUp_damage() {
            return up_damage;
        }

        public void setUp_damage(String up_damage) {
            this.up_damage = up_damage;
        }

        public String getUp_defense() {
            return up_defense;
        }

        public void setUp_defense(String up_defense) {
            this.up_defense = up_defense;
        }

        public String getUp_speed() {
            return up_speed;
        }

        public void setUp_speed(String up_speed) {
            this.up_speed = up_speed;
        }

        public String getElements() {
            return elements;
        }

        public void setElements(String elements) {
            this.elements = elements;
        }

        public String getHero_img() {
            return hero_img;
        }

        public void setHero_img(String hero_img) {
            this.hero_img = hero_img;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
