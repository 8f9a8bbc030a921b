/*
 * Handles the update-check reply. When the response carries Update data, it hands that data to the
 * activity with the forceUpdate flag and then preloads the start image. A reply without data does
 * nothing.
 */
package com.belnelio.ui.activity;

import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.bean.http.UpdateResponse;
import com.belnelio.bean.http.UpdateResponse.Update;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;

final class UpdateCallback extends JsonResponseHandler {

	final BaseActivity activity;
	private final boolean forceUpdate;

	UpdateCallback(BaseActivity activity, Class<?> clazz, boolean forceUpdate) {
		super(clazz);
		this.activity = activity;
		this.forceUpdate = forceUpdate;
	}

	@Override
	public void onResponse(HttpBaseResponse resp) {
		Update update = ((UpdateResponse) resp).getData();
		if (update != null) {
			activity.handleUpdate(update, forceUpdate);
			activity.preloadStartImage(update);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		// Runs the base handler's failure handling before toasting the network-failure string.
		super.onFailure(error, content);
		CommonUtils.showToast(activity.getApplicationContext(),
				activity.getString(R.string.failde_to_network));
	}
}
