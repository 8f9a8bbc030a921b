/*
 * Long-pressing a gift shows its title in a toast with duration 0, which is Toast.LENGTH_SHORT.
 * Returning true consumes the long press, so no click follows it.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Toast;

import com.belnelio.bean.http.GiftListResponse.Gift;

final class GiftGridLongClickListener implements AdapterView.OnItemLongClickListener {
	GiftGridLongClickListener(LivingOld livingOld) {
		this.livingOld = livingOld;
	}
	final LivingOld livingOld;

	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Gift gift = (Gift) ((Adapter) parent.getAdapter()).getItem(position);
		Toast.makeText(livingOld.getApplicationContext(), gift.getMytitle(), 0).show();
		return true;
	}
}
