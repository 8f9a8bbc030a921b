/*
 * Adapts a GiftHolder to a single XYWHHolder value, so position and size are read and written
 * together. Writing copies x, y, width and height into the holder and fits the gift drawable to
 * that size. It also shrinks any digit and surplus drawables in proportion to the gift's drawn
 * width.
 */
package com.belnelio.anim;

import android.graphics.drawable.Drawable;

public class GiftXYWHHolder {
      private GiftHolder mBall;

    public GiftXYWHHolder(GiftHolder ball) {
        mBall = ball;
    }

    public void setXYWH(XYWHHolder xywhHolder) {
    	// scale is twice the gift's natural width over the target width. A gift 100 px wide drawn
    	// at 50 gives 200/50 = 4, so a 40×60 digit is bounded to 10×15. Drawn at its natural 100
    	// it gives 2, which halves the digits.
    	float scale = 2*mBall.getGiftDrawable().getIntrinsicWidth()/xywhHolder.getW();
        mBall.setX(xywhHolder.getX());
        mBall.setY(xywhHolder.getY());
    	mBall.setWidth(xywhHolder.getW());
        mBall.setHeight(xywhHolder.getH());
        // Bounds start at 0,0, so the position lives only in the holder's x and y, not in the
        // bounds.
        mBall.getGiftDrawable().setBounds(0, 0,(int)(xywhHolder.getW()), (int)(xywhHolder.getH()));
        
        Drawable surplus = mBall.getSurplusDrawable();
        // Each optional drawable is checked for null, because a gift may carry none of them.
        if(surplus != null){
        	
        	surplus.setBounds(0, 0, (int)(surplus.getIntrinsicWidth()/scale), (int)(surplus.getIntrinsicHeight()/scale));
        }
        
        Drawable hundred = mBall.getHundredDrawable();
        if(hundred != null){
        	hundred.setBounds(0, 0, (int)(hundred.getIntrinsicWidth()/scale), (int)(hundred.getIntrinsicHeight()/scale));
        }
        
        Drawable ten = mBall.getTenDrawable();
        if(ten != null){
        	ten.setBounds(0, 0, (int)(ten.getIntrinsicWidth()/scale), (int)(ten.getIntrinsicHeight()/scale));
        }
        
        Drawable bits = mBall.getBitsDrawable();
        if(bits != null){
        	bits.setBounds(0, 0, (int)(bits.getIntrinsicWidth()/scale), (int)(bits.getIntrinsicHeight()/scale));
        }
    }

    public XYWHHolder getXYWH() {
        // Returns a new object on each call, so changing it does not move the gift until it is
        // passed back to setXYWH.
        return new XYWHHolder(mBall.getX(), mBall.getY(), mBall.getWidth(), mBall.getHeight());
    }
}
