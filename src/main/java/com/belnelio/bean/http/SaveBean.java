/*
 * Pairs a float save value with an int price as a Serializable bean. Both start at zero, and the
 * setters store any value without checks.
 */
package com.belnelio.bean.http;

import java.io.Serializable;

public class SaveBean  implements Serializable{
    private float save;
    private int price;
    public float getSave() {
        return save;
    }
    public void setSave(float save) {
        this.save = save;
    }
    public int getPrice() {
        return price;
    }
    public void setPrice(int price) {
        this.price = price;
    }
    
}
