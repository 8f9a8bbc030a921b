/*
 * Builds the keep-alive frame: only a 6-byte header with command 202 and a declared body length of
 * 0, with no body fields.
 */
package com.belnelio.bean.tcp.send;

import com.belnelio.bean.tcp.common.SocketPackage;
import com.belnelio.bean.tcp.common.SocketPackageHead;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class KeepAlivePacket {
    private static final int PACKAGE_HEADER_LENGTH = 6;
    public static byte[] encodeKeepAlivePacket(){
        int packageLength = PACKAGE_HEADER_LENGTH;
        ByteBuffer buf = ByteBuffer.allocate(packageLength);//整个包
        buf = buf.order(ByteOrder.LITTLE_ENDIAN);//小端字节序
        SocketPackage pac=new SocketPackage();
        //包头
        pac.packageHead=new SocketPackageHead();
        ByteBuffer bufHead=pac.packageHead.encodePackageHead((short)202,packageLength-PACKAGE_HEADER_LENGTH);
        // This copies the bytes remaining in bufHead, so the header buffer must come back
        // positioned at its start and hold no more than 6 bytes.
        buf.put(bufHead);
        byte[] keepAlivePackage = buf.array();
        return keepAlivePackage;
    }
}
