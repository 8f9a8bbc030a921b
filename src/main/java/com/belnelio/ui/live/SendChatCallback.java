/*
 * Handles the reply to a chat send. On result 1 the keyboard is hidden, the input cleared, the
 * event reported, onAction called, the chat panel closed and contentPager moved to page 1. When
 * chatText is "1", the private chat list is also scrolled to its last message. Any other result
 * shows the server message. actionButton is re-enabled after every reply and in each failure
 * overload.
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

final class SendChatCallback extends JsonResponseHandler {

    final Living living;

    private final String chatText;

    SendChatCallback(Living living, Class responseClass, String chatText) {
        super(responseClass);
        this.living = living;
        this.chatText = chatText;
    }

    @Override
    public final void onResponse(HttpBaseResponse response) {
        this.living.logger.info("onSuccess");
        ChatResponse chatResponse = (ChatResponse) response;
        if (chatResponse.getResult() == 1) {
            CommonUtils.toggleSoftKeyboard(false, this.living,
                    this.living.chatInput);
            this.living.chatInput.setText("");
            EventTracker.reportSendMessage(this.living.getApplicationContext());
            this.living.onAction();
            this.living.setChatPanelVisible(false);
            if (this.chatText.equals("1")) {
                // Transcript mode 2 is AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL, so new items
                // keep the list at the bottom. setSelection jumps to index size - 1 only when at
                // least one message exists.
                this.living.privateChatList.setTranscriptMode(2);
                if (this.living.msgAdapter.messages.size() > 0)
                    this.living.privateChatList
                            .setSelection(this.living.msgAdapter.messages
                                    .size() - 1);
            }
            this.living.contentPager.setCurrentItem(1);
        } else {
            CommonUtils.showToast(living.getApplicationContext(),
                    chatResponse.getMsg());
        }
        this.living.actionButton.setEnabled(true);
    }

    @Override
    public final void onFailure(Throwable throwable, String message) {
        // Only this overload shows the network-failure toast; the other three pass the failure to
        // the base handler.
        this.living.actionButton.setEnabled(true);
        CommonUtils.showToast(living.getApplicationContext(),
                living.getString(R.string.failde_to_network));
    }

    @Override
    public final void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        this.living.actionButton.setEnabled(true);
    }

    @Override
    public final void onFailure(Throwable throwable, JSONObject json) {
        super.onFailure(throwable, json);
        this.living.actionButton.setEnabled(true);
    }

    @Override
    public final void onFailure(Throwable throwable, JSONArray jsonArray) {
        super.onFailure(throwable, jsonArray);
        this.living.actionButton.setEnabled(true);
    }

}
