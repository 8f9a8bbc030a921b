/*
 * Caches the views of one CostAdapter row so getView can refill a recycled row without looking
 * them up again; owner records the adapter that created it.
 */
package com.belnelio.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CostViewHolder {
    ImageView avatar;
    TextView number;
    TextView name;
    ImageView numberIcon;
    ImageView incomeIcon;
    
    TextView rank;

    final CostAdapter owner;
    
    CostViewHolder(CostAdapter adapter) {
        super();
        owner = adapter;
    }
}
