/*
 * Confirms a delete. It hands the comma-separated id string, stored as message, to the fragment's
 * deleteItems, which shows loading and posts the request, then dismisses the dialog.
 */
package com.belnelio.ui.collect;

import android.view.View;
import android.view.View.OnClickListener;

import com.belnelio.view.CommonDialog;

final class DeleteConfirmListener implements OnClickListener {

	final CollectOrSeenFragment fragment;

	private final String message;
	private final CommonDialog dialog;

	DeleteConfirmListener(CollectOrSeenFragment fragment, String message,
			CommonDialog dialog) {
		this.fragment = fragment;
		this.message = message;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0) {
		fragment.deleteItems(message);
		dialog.dismiss();
	}

}
