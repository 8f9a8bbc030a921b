/*
 * Carries one Poster object as its data section, and declares Serializable.
 */
package com.belnelio.bean.http;

import java.io.Serializable;

public class RoomResponse extends HttpBaseResponse implements Serializable{

    private Poster data;

    public Poster getData() {
        return data;
    }

    public void setData(Poster data) {
        this.data = data;
    }
}
