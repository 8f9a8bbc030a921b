/*
 * Response handler for sending a chat message from LivingOld. A result of 1 hides the keyboard,
 * clears the input and reports the send through EventTracker, while any other result toasts the
 * server's message. The send button is re-enabled by onResponse and by each of the four onFailure
 * overloads, so it comes back whichever way the request ends.
 */
package com.belnelio.ui.live;

import com.belnelio.R;
import com.belnelio.bean.http.ChatResponse;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.JsonResponseHandler;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;

import org.json.JSONArray;
import org.json.JSONObject;

final class SendChatCallback2 extends JsonResponseHandler {
    final LivingOld living;

    SendChatCallback2(LivingOld livingOld, Class cls) {
        super(cls);
        living = livingOld;
    }

    @Override
    public final void onResponse(HttpBaseResponse httpBaseResponse) {
        living.logger.log("onSuccess");
        ChatResponse chatResponse = (ChatResponse) httpBaseResponse;
        // The input is cleared only on result 1, so rejected text stays in the box.
        if (chatResponse.getResult() != 1) {
            CommonUtils.showToast(living.getApplicationContext(), chatResponse.getMsg());
        } else {
            CommonUtils.toggleSoftKeyboard(false, living, living.chatInput);
            living.chatInput.setText("");
            EventTracker.reportSendMessage(living.getApplicationContext());
        }
        living.sendButton.setEnabled(true);
    }

    @Override
    public final void onFailure(Throwable th, String str) {
        // This overload skips super and shows the network-failure toast itself; the other three
        // call super first and add no toast.
        living.sendButton.setEnabled(true);
        CommonUtils.showToast(living.getApplicationContext(), living.getString(R.string.failde_to_network));
    }

    @Override
    public final void onFailure(Throwable th) {
        super.onFailure(th);
        living.sendButton.setEnabled(true);
    }

    @Override
    public final void onFailure(Throwable th, JSONObject jSONObject) {
        super.onFailure(th, jSONObject);
        living.sendButton.setEnabled(true);
    }

    @Override
    public final void onFailure(Throwable th, JSONArray jSONArray) {
        super.onFailure(th, jSONArray);
        living.sendButton.setEnabled(true);
    }
}
