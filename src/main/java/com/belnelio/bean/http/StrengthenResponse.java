/*
 * Carries one Heloinfo object as its data section, which stays null until it is set.
 */
package com.belnelio.bean.http;

public class StrengthenResponse extends HttpBaseResponse {
    private Heloinfo data;

    public Heloinfo getData() {
        return data;
    }

    public void setData(Heloinfo data) {
        this.data = data;
    }
}
