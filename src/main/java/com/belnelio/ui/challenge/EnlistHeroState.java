/*
 * Holder for four integer values of a recruit option: rank, star, price and amount, each with a
 * getter and a setter. Every field reads 0 until it is set.
 */
package com.belnelio.ui.challenge;

public final class EnlistHeroState {
    private int amount;
    final EnlistHero hero;
    private int price;
    private int rank;
    private int star;

    public EnlistHeroState(EnlistHero enlistHero) {
        this.hero = enlistHero;
    }

    public final int getRank() {
        return this.rank;
    }

    public final void setRank(int i) {
        this.rank = i;
    }

    public final int getStar() {
        return this.star;
    }

    public final void setStar(int i) {
        this.star = i;
    }

    public final int getPrice() {
        return this.price;
    }

    public final void setPrice(int i) {
        this.price = i;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final void setAmount(int i) {
        this.amount = i;
    }
}
