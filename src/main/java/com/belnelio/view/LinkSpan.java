/*
 * Draws a clickable text range in the name colour with no underline. On a click it hands its
 * stored text to the registered listener; with no listener set, a click does nothing.
 */
package com.belnelio.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belnelio.R;

/**
 * 点击超链接
 */
public final class LinkSpan extends ClickableSpan {

    /**
     * Optional; stays null until setListener is called.
     */
    private OnSpanClickListener listener = null;
    private String text = null;
    private Context context = null;

    public LinkSpan(String text, Context context) {
        this.text = text;
        this.context = context;
    }

    public final void setListener(OnSpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(R.color.name_color));
        ds.setUnderlineText(false);
    }


    @Override
    public final void onClick(View widget) {
        if (listener != null) {
        	listener.onSpanClick(text);
        }
        
    }

}
