/*
 * Receives the result of the registration POST that PushIoHandler sends after a successful login.
 * Success and the string-body failure are ignored, while the other failure overloads fall through
 * to JsonResponseHandler's own handling.
 */
package com.belnelio.push;

import com.belnelio.http.JsonResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

final class PushHttpCallback extends JsonResponseHandler {
	final PushService service;

	PushHttpCallback(PushService service) {
		this.service = service;
	}

	@Override
	public final void onSuccess(JSONObject response) {
	}

	@Override
	public final void onFailure(Throwable e, String errorResponse) {
	}

	@Override
	public final void onFailure(Throwable throwable) {
		super.onFailure(throwable);
	}

	@Override
	public final void onFailure(Throwable error, JSONObject errorResponse) {
		super.onFailure(error, errorResponse);
	}

	@Override
	public final void onFailure(Throwable e, JSONArray errorResponse) {
		super.onFailure(e, errorResponse);
	}

}
