/*
 * Response carrying one Heloinfo as data, which stays null until setData is called.
 */
package com.belnelio.bean.http;

public class BeginStrengthenResponse extends HttpBaseResponse {

    private Heloinfo data = null;

    public Heloinfo getData() {
        return data;
    }

    public void setData(Heloinfo data) {
        this.data = data;
    }

}
