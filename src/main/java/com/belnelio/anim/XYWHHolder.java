/*
 * A mutable bundle of x, y, width and height floats, passed between GiftXYWHHolder's setter and
 * getter so that all four change in one call.
 */
package com.belnelio.anim;

public class XYWHHolder {
    private float mX;
    private float mY;
    private float mW;
    private float mH;

    public XYWHHolder(float x, float y, float w, float h) {
        mX = x;
        mY = y;
        mW = w;
        mH = h;
    }

    public float getX() {
        return mX;
    }

    public void setX(float  x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }

    public void setY(float  y) {
        mY = y;
    }
    public float getW() {
        return mW;
    }

    public void setW(float  w) {
        mW = w;
    }
    public float getH() {
        return mH;
    }

    public void setH(float  h) {
        mH = h;
    }
}
