/*
 * Callback that receives the text of a clicked link span.
 */
package com.belnelio.view;

public interface OnSpanClickListener {

    public void onSpanClick(String param);
}
