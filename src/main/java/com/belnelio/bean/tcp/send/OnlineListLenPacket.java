/*
 * Builds the request for the online list length: a header with command 0xCC, then one 0x41 field
 * holding JSON with num.
 */
package com.belnelio.bean.tcp.send;

import com.belnelio.bean.tcp.common.SocketPackage;
import com.belnelio.bean.tcp.common.SocketPackageBody;
import com.belnelio.bean.tcp.common.SocketPackageHead;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineListLenPacket {
    private static final int PACKAGE_HEADER_LENGTH = 6;

    public static byte[] encodeOnlineListLen(int num){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("num", num);
        } catch (JSONException e) {
            // On a JSONException the error is only printed, and the packet is still built from
            // whatever was put.
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        byte []jsonBytes = jsonString.getBytes();

        // Example: {"num":20} is 10 bytes, so packageLength is 6 + 10 + 3 = 19 and the header
        // declares a body of 13.
        int packageLength = PACKAGE_HEADER_LENGTH + jsonBytes.length  + 3;
        ByteBuffer buf = ByteBuffer.allocate(packageLength);//整个包
        // Byte order affects only multi-byte values written directly into buf. The header and body
        // buffers are copied byte for byte.
        buf = buf.order(ByteOrder.LITTLE_ENDIAN);//小端字节序

        SocketPackage pac=new SocketPackage();
        //包头
        pac.packageHead=new SocketPackageHead();
        //包体
        pac.packageBody=new SocketPackageBody();

        //包头
        ByteBuffer bufHead=pac.packageHead.encodePackageHead((short)0xCC,packageLength-PACKAGE_HEADER_LENGTH);
        buf.put(bufHead);

        //json部分
        ByteBuffer bufBody=pac.packageBody.encodePacketBody((byte)0x41,jsonString);
        buf.put(bufBody);

        byte[] onlineListLenPac = buf.array();
        return onlineListLenPac;
    }
}
