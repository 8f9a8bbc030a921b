/*
 * Holds one packet as a header and a body in public fields.
 */
package com.belnelio.bean.tcp.common;

public class SocketPackage {
	
	public SocketPackageHead packageHead;
	public SocketPackageBody packageBody;

}
