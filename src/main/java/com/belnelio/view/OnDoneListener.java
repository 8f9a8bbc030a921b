/*
 * A single callback, onDone, that takes no arguments and returns nothing.
 */
package com.belnelio.view;

public interface OnDoneListener
{
    public abstract void onDone();
}
