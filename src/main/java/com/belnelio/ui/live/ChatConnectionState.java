package com.belnelio.ui.live;

/**
 * Declaration order fixes ordinal(): UNCONNECTED is 0, CONNECTED 1 and CONNECTING 2.
 */
public enum ChatConnectionState {
    UNCONNECTED,
    CONNECTED,
    CONNECTING
}
