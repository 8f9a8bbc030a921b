/*
 * Caches the three views of one rebate row for reuse by RebateAdapter.getView.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RebateViewHolder {
	final RebateAdapter adapter;
    RebateViewHolder(RebateAdapter adapter) {
    	this.adapter = adapter;
    }
    
    TextView dateText;
    ImageView chooseIcon;
    TextView amountText;
}
