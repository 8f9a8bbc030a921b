/*
 * Finishes sending a message. On result 1 it hides the keyboard, clears the input, appends the
 * activity's pendingSuggestion to the list and scrolls to the bottom. The send button is
 * re-enabled after any response or failure, and a failure also shows the network toast.
 */
package com.belnelio.ui.feedback;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UploadSuggResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class SuggestionUploadCallback extends JsonResponseHandler {

	final FeedbackActivity activity;
	
	SuggestionUploadCallback(FeedbackActivity context, Class bean) {
		super(bean);
		activity = context;
	}

	@Override
	public final void onResponse(HttpBaseResponse response) {
		UploadSuggResponse uploadSuggResponses = (UploadSuggResponse) response;
		// Any other result code leaves the typed text in the box so it can be sent again.
		if(uploadSuggResponses.getResult() == 1){
			CommonUtils.toggleSoftKeyboard(false, activity,activity.inputEdit);
			activity.inputEdit.setText("");
			activity.inputEdit.setHint(activity.getResources().getString(
					R.string.what_want_to_say));
			activity.adapter.items.add(activity.pendingSuggestion);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setSelection(activity.listView.getBottom());
		}
		activity.sendButton.setEnabled(true);
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		CommonUtils.showToast(activity.getApplicationContext(),
				activity.getString(R.string.failde_to_network));
		activity.sendButton.setEnabled(true);
	}

}
