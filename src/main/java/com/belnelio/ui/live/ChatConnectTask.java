package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.net.tcp.TcpClient;

/**
 * Opens the room's chat TCP connection using the chat URL, port and token held in poster. poster
 * must already be non-null, as AnchorRoomCallback sets it. The activity is registered as the
 * client's listener, and the state is set to CONNECTING before the application starts the client.
 */
final class ChatConnectTask implements Runnable {
    final LivingOld livingOld;

    ChatConnectTask(LivingOld livingOld) {
        this.livingOld = livingOld;
    }

    @Override
    public final void run() {
        TcpClient client = new TcpClient(livingOld.poster.getChat_url(), livingOld.poster.getChat_port(), livingOld.poster.getChat_token());
        client.setListener(livingOld);
        BelneLioApplication.getInstance().setCallback(client);
        livingOld.connectionState = ChatConnectionState.CONNECTING;
        BelneLioApplication.getInstance().callbackStart();
    }
}
