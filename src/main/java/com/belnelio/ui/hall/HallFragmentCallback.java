/*
 * Single-method callback that receives a BackHandledFragment to select.
 */
package com.belnelio.ui.hall;

public abstract interface HallFragmentCallback
{
  public abstract void selectFragment(BackHandledFragment fragment);
}
