/*
 * A single callback, onAction, that takes no arguments and returns nothing.
 */
package com.belnelio.view;

public interface OnActionListener
{
    public abstract void onAction();
}
