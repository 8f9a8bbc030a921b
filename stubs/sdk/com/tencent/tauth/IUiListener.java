// Stand-in for the Tencent QQ open SDK's com.tencent.tauth.IUiListener (answer of login and share calls).
package com.tencent.tauth;

import org.json.JSONObject;

public interface IUiListener {
	void onComplete(JSONObject response);

	void onError(UiError error);

	void onCancel();
}
