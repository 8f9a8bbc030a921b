/*
 * Clickable text span that draws its text in a colour from the app resources with no underline. On
 * tap it passes the view and the string given at construction to an optional listener.
 */
package com.belnelio.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belnelio.R;

public class TextViewURLSpan extends ClickableSpan {

	private String clickString;
	private OnClick listener = null;

	private Context cxt;


	public TextViewURLSpan(String clickString ,Context cxt) {
		this.clickString = clickString;
		this.cxt = cxt;
	}

	public static interface OnClick{
		public void onClick(View widget, String clickString);
	}

	public void setListener(OnClick listener){
		this.listener = listener;
	}



	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(cxt.getResources().getColor(R.color.name_color));
		ds.setUnderlineText(false);//去掉下划线
	}

	@Override
	public void onClick(View widget) {
		// With no listener set, a tap does nothing.
		if (listener != null) {
			listener.onClick(widget, clickString);
		}
	}
}
