/*
 * Opens the chat connection for the current room: a TcpClient is built from the chat URL, port and
 * token on living.poster, given Living as its listener, registered with the application, and then
 * started through the application. living.poster must be set before this runs, since its chat
 * fields are read without a check.
 */
package com.belnelio.ui.live;

import com.belnelio.BelneLioApplication;
import com.belnelio.net.tcp.TcpClient;

final class ConnectChatRunnable implements Runnable {

    final Living living;

    ConnectChatRunnable(Living living) {
        this.living = living;
    }

    @Override
    public final void run() {
        TcpClient chatConnection = new TcpClient(
                this.living.poster.getChat_url(),
                this.living.poster.getChat_port(), this.living.poster
        .getChat_token());
        chatConnection.setListener(this.living);
        BelneLioApplication.getInstance().setCallback(chatConnection);
        // The state is marked CONNECTING before callbackStart starts the connection.
        this.living.connState = ConnectionState.CONNECTING;
        BelneLioApplication.getInstance().callbackStart();
    }
}
