/*
 * Dismisses the delete confirmation dialog and nothing more, so the marked rows and edit mode stay
 * as they were and the user can adjust the choice.
 */
package com.belnelio.ui.collect;

import android.view.View;
import android.view.View.OnClickListener;

import com.belnelio.view.CommonDialog;

final class DeleteCancelListener implements OnClickListener {

	final CollectOrSeenFragment fragment;

	private final CommonDialog dialog;

	DeleteCancelListener(CollectOrSeenFragment fragment, CommonDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View arg0) {
		dialog.dismiss();
	}

}
