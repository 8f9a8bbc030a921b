/*
 * Pairs one HeaderEncoder and one StringFieldEncoder in public fields, both null by default.
 */
package com.belnelio.bean.tcp.frame;

public final class PacketParts {
    public HeaderEncoder header;
    public StringFieldEncoder body;
}
