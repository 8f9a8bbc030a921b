/*
 * Builds the room login frame under command 1 with two body fields. Field 0x41 holds JSON with
 * uid, roomid, timestamp and an MD5 sign, and field 0x42 holds the platform JSON. The sign covers
 * uid, roomid and timestamp joined with a fixed suffix, so the receiver can recompute it from the
 * same values.
 */
package com.belnelio.bean.tcp.send;

import com.belnelio.bean.tcp.common.SocketPackage;
import com.belnelio.bean.tcp.common.SocketPackageBody;
import com.belnelio.bean.tcp.common.SocketPackageHead;
import com.belnelio.util.CommonUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginToRoomPacket {
    private static final int PACKAGE_HEADER_LENGTH = 6;
    public static byte[] encodeLoginToRoomPacket(int uid, int roomid){
        String timestamp = CommonUtils.getTimestamp();
        String signString = uid+""+roomid+timestamp+"SIGN_SALT_PLACEHOLDER";
        String sign = CommonUtils.md5(signString);
        
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sign", sign);
            // parseInt sits outside the try block, so a timestamp that is not a decimal within int
            // range throws NumberFormatException out of the method.
            jsonObject.put("timestamp", Integer.parseInt(timestamp));
            jsonObject.put("roomid", roomid);
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        byte []jsonBytes = jsonString.getBytes();
        
        JSONObject plat = new JSONObject();
        try {
            plat.put("plat", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String strPlat = plat.toString();
        byte []bytesPlat = strPlat.getBytes();
        
        // Two fields at 3 bytes of overhead each give the 6. The header then declares
        // packageLength minus 6 as the body size.
        int packageLength = PACKAGE_HEADER_LENGTH + jsonBytes.length + bytesPlat.length + 6;

        ByteBuffer buf=ByteBuffer.allocate(packageLength);//整个包
        buf=buf.order(ByteOrder.LITTLE_ENDIAN);//小端字节序
        
        SocketPackage pac=new SocketPackage();
        //包头
        pac.packageHead=new SocketPackageHead();
        //包体
        pac.packageBody=new SocketPackageBody();

        //包头
        ByteBuffer bufHead=pac.packageHead.encodePackageHead((short)1,packageLength-PACKAGE_HEADER_LENGTH);
        buf.put(bufHead);
        
        //json部分
        ByteBuffer bufBody=pac.packageBody.encodePacketBody((byte)0x41,jsonString);
        // Field order matters: writing 0x41 and then 0x42 fills the buffer exactly as it was sized
        // above.
        buf.put(bufBody);

        //plat
        ByteBuffer bufPlat=pac.packageBody.encodePacketBody((byte)0x42,strPlat);
        buf.put(bufPlat);
        

        byte[] loginPackage = buf.array();
        return loginPackage;
    }
}
