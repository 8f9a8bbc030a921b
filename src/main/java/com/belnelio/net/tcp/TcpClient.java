/*
 * Keeps one MINA socket connection to a room server and turns its JSON messages into calls on bean
 * classes. connect opens the socket and returns once the attempt succeeds, fails or runs out of
 * time; when the session opens, a forwarding header and then the room login packet are sent. The
 * server's login answer decides whether the listener hears connected, and each incoming cmd is
 * looked up in cmdNameMap, instantiated by reflection and run. sessionOpened sets the
 * application's callbackBound flag, and closed, idle or failed sessions clear it.
 */
package com.belnelio.net.tcp;

import com.belnelio.BelneLioApplication;
import com.belnelio.bean.tcp.message.PlatPacketBuilder;
import com.belnelio.bean.tcp.receive.CMDBean;
import com.belnelio.util.Logger;

import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.channels.UnresolvedAddressException;
import java.util.HashMap;

import org.apache.mina.core.RuntimeIoException;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoConnector;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * MINA calls the handler methods below on the connector's I/O threads, while connect runs on the
 * caller's thread and blocks for up to ten seconds.
 */
public final class TcpClient extends IoHandlerAdapter
{
    /** 连接Listener*/
	private ConnectListener listener = null;

	/**
	 * Maps a server cmd to a simple class name in com.belnelio.bean.tcp.receive. Renaming a bean
	 * class without updating this map stops that cmd from being handled.
	 */
	private static HashMap<String, String> cmdNameMap = new HashMap<String, String>();

	/**日志*/
    private Logger logger = Logger.getInstance();

    /**连接*/
    private IoConnector connector;

    /**Session*/
    private IoSession session;

    private String host;

    private int port;

    /**
     * Passed to PlatPacketBuilder each time a session opens, to build the login packet.
     */
    private  String roomToken;

    /**
     * Sent first on every new session, ahead of the login packet.
     */
    private  String proxyHeader;

    /**
     * 静态cmd
     * */
    static
    {
        // Keys are matched against the message's cmd string; the value is only a simple class
        // name, and messageReceived adds the package.
        cmdNameMap.put("S_LOGIN", "LoginReceiveResponse");
        cmdNameMap.put("S_MORE_USER", "OnlineListLenResponse");
        cmdNameMap.put("S_GET_USER_LIST", "GetOnlineListResponse");
        cmdNameMap.put("S_UPDATE_USER_LIST", "UpdateUserListResponse");
        cmdNameMap.put("S_CLOSE", "ConnectBreakResponse");
        cmdNameMap.put("S_OUT", "UserOutResponse");
        cmdNameMap.put("USER_IN", "UserInResponse");
        cmdNameMap.put("CHAT_MSG", "ChatMsgResponse");
        cmdNameMap.put("SEND_GIFT", "GiftResponse");
        cmdNameMap.put("WIN_LOTTERY", "WinLotteryResponse");
        cmdNameMap.put("WIN_LOTTERY_LUXURY", "WinLottLuxResponse");
        cmdNameMap.put("COLOR_BAR", "ColorBarResponse");
        //重复登陆接口
        cmdNameMap.put("S_DUPL_OUT", "UserDuplOutResponse");
        //禁止重复登陆接口
        cmdNameMap.put("USER_DENY_MULTI", "UserDenyMultiResponse");
        //用户升级接口
        cmdNameMap.put("USER_LEVEL_UP", "UserLevelUpResponse");
        // This key is put again further down and the later put replaces this one, so
        // TODAY_FANS_CHANGE runs FansRankResponse.
        cmdNameMap.put("TODAY_FANS_CHANGE", "TodayFansChangeResponse");
        cmdNameMap.put("S_KA", "S_KA_Response");
        cmdNameMap.put("KICK_USER_OUT", "KickUserResponse");
        cmdNameMap.put("MC_CHANGE", "MC_ChangeResponse");
        cmdNameMap.put("GROUP_VEGETABLE_GIFT", "GroupVegetableGiftResponse");
        //开播事件接口
        cmdNameMap.put("MODIFY_LIVE_STATUS", "ModifyLiveStatusResponse");
        //id号相同不同房间
        cmdNameMap.put("STAGE_2_CLEAN", "NewRoomResponse");

        cmdNameMap.put("SITE_GIFT_SCROLL", "SiteGiftScrollResponse");
        cmdNameMap.put("SITE_LOUD_SCROLL", "SiteLoudScrollResponse");

        cmdNameMap.put("COIN_NUM", "CoinNumResponse");

        //通知收获阳光的值变更
        cmdNameMap.put("FARM_SUNSHINE_CHANGE", "SunChangeResponse");

        //排行榜相关
        cmdNameMap.put("TODAY_FANS_CHANGE", "FansRankResponse");

        //连麦申请
        cmdNameMap.put("APPLY_ALERT", "ApplyAlertResponse");
        //服务器修改水军数量
        cmdNameMap.put("UPDATE_FAKEROBOT_NUM", "FakerobotResponse");
        
        //禁言
        cmdNameMap.put("CLOSE_USER_CHAT", "CloseUserChat");
    }

    public TcpClient(String host, int port,  String roomToken)
    {
        this.host = host;
        this.port = port;
        this.roomToken = roomToken;
        // Built once per client; with host h and port 8080 it ends with the line Host: h:8080
        // followed by an empty line.
        this.proxyHeader = new StringBuilder("tgw_l7_forward\r\nHost: ")
                .append(host).append(":").append(String.valueOf(port))
                .append("\r\n\r\n").toString();
    }

    public final void setListener(ConnectListener listener)
    {
        this.listener = listener;
    }

    public final void connect()
    {
        // Without a host nothing is attempted, and the listener is not told.
        if (host == null || host.equals("")) return;
        // Each call builds a new connector and disposes one made by an earlier call.
        if (connector != null) {
            connector.dispose();
        }
        // Cleared so that send finds no session while this attempt is running.
        session = null;
        connector = new NioSocketConnector();// 连接线程

        connector.setHandler(this);
        connector.getSessionConfig();
        connector.getFilterChain().addLast("codec",
                new ProtocolCodecFilter(new PacketCodecFactory()));
        // The connect timeout is 30 seconds, but the wait below gives up after 10, so a slower
        // attempt is treated as failed.
        connector.setConnectTimeoutMillis(30000L);

        try {
            SocketAddress address = new InetSocketAddress(host, port);
            ConnectFuture future = connector.connect(address);
            future.awaitUninterruptibly(10000L);
            try {
                // getSession returns null while the attempt is still pending and throws when it
                // failed; both leave session null.
                session = future.getSession();
            } catch (RuntimeIoException e) {
                e.printStackTrace();
            }
        } catch (UnresolvedAddressException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e)  {
            // A port outside 0 to 65535 makes the address constructor throw this.
            e.printStackTrace();
        }
        // Every failure path ends here, where the connector is released and the listener hears
        // disconnected; success is not reported here but only by the login answer in
        // messageReceived.
        if (session == null) {
            connector.dispose();
            connector = null;
            if (listener != null) {
                listener.onConnectChanged(false);
            }
        }

    }

    @Override
    public final void exceptionCaught(IoSession ioSession, Throwable cause) {
        cause.printStackTrace();
        logger.error(cause.toString());
        if (!(cause instanceof OutOfMemoryError)) {
            BelneLioApplication.getInstance().callbackBound = false;
            // Closing at once drops any pending writes, and MINA's later sessionClosed call clears
            // the flag again.
            ioSession.close(true);
            if (this.listener != null) {
                // only notify the listener when the exception is not an OOM
                this.listener.onConnectChanged(false);
            }
        } else {
            BelneLioApplication.getInstance().callbackBound = false;
            ioSession.close(true);
            logger.error((new StringBuilder()).append("OutOfMemoryError :")
                    .append(cause.toString()).toString());
        }
    }

    /**
     * 收到服务器端的消息
     */
    public final void messageReceived(IoSession ioSession, Object message)
    {
        // The codec's decoder has to deliver a JSONObject, because any other type makes this cast
        // throw; messages without a cmd are dropped.
        JSONObject jsonObject = (JSONObject) message;
        if (!jsonObject.has("cmd"))
        {
            return;
        }

        try {
            // The login answer tells whether the room let the user in; a close message always
            // ends the connection.
            String cmd = (String) jsonObject.get("cmd");
            // Example: S_LOGIN with ecode 200 reports connected, while S_LOGIN with 403 or any
            // S_CLOSE reports disconnected; a missing ecode throws JSONException, so nothing is
            // reported, but the message is still dispatched below.
            if ("S_LOGIN".equals(cmd) || "S_CLOSE".equals(cmd)) {
                int ecode = jsonObject.getInt("ecode");
                if (ecode == 200 && "S_LOGIN".equals(cmd)) {
                    if (this.listener != null) {
                        this.listener.onConnectChanged(true); // broadcast
                        // connected
                    }
                } else {
                    if (this.listener != null) {
                        this.listener.onConnectChanged(false);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 根据cmd查找对应的bean类名
        String beanName = null;
        try {
            // An unmapped cmd appends the text null, so the class lookup below fails and the
            // message is only logged as not handled.
            beanName = (new StringBuilder())
                    .append("com.belnelio.bean.tcp.receive.").append(
                            cmdNameMap.get(jsonObject.get("cmd"))).toString();
            logger.info("TcpClient.java类通过beanName值："+beanName);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if ((beanName != null) && (beanName.length() > 0)) {
            try {
                // The bean class needs a public no-argument constructor and must be a CMDBean; a
                // failure here, or an exception thrown by run, is caught and logged as not
                // handled.
                CMDBean bean = (CMDBean) Class.forName(beanName)
                        .newInstance();
                bean.setCmdInfoJsonObject(jsonObject);
                bean.setCmd((String) jsonObject.get("cmd"));
                // run executes on the I/O thread, so a slow bean holds up further messages on this
                // connection.
                bean.run();
            } catch (Exception ex) {
                logger.error("cmd not handled");
            }
        }

    }

    @Override
    public final void messageSent(IoSession ioSession, Object message)
    {
        this.logger.info("messageSent...");
    }

    /**
     * Only clears the flag; a close that comes without S_CLOSE or an exception is not reported to
     * the listener.
     */
    public final void sessionClosed(IoSession ioSession)
    {
        this.logger.info("sessionClosed...");
        BelneLioApplication.getInstance().callbackBound = false;
    }

    public final void sessionCreated(IoSession ioSession)
    {
        this.logger.info("sessionCreated...");
    }

    public final void sessionIdle(IoSession ioSession, IdleStatus status)
    {
        this.logger.info("sessionIdle...");
        BelneLioApplication.getInstance().callbackBound = false;
        // Closes the idle session and releases the connector, so connect must be called again to
        // get a new connection.
        disconnect();
    }

    public final void sessionOpened(IoSession ioSession) {
        this.logger.info("sessionOpened...");
        if (ioSession != null) {
            // Set here as well because MINA opens the session on its I/O thread, possibly before
            // connect has taken it from the future, and the two sends below need it.
            session = ioSession;
            BelneLioApplication.getInstance().callbackBound = true;
            // The header has to come before the login packet, and both are queued on the session
            // in this order.
            send(proxyHeader.getBytes());
            // the token itself is kept out of the log
            logger.debug("roomToken: <hidden>");
            send(PlatPacketBuilder.buildPlatPacket(roomToken));
        } else {
            if (listener != null) {
                listener.onConnectChanged(false);
            }

        }
    }

    public final void send(byte buf[])
    {
        if (session != null) {
            session.write(buf);
        } else {
            // Data sent while no session exists is dropped, with only this log line.
            logger.error("message send fail,because session is null");
        }
    }

    /**
     * Neither tells the listener nor clears session; callbackBound is cleared when MINA reports
     * the close through sessionClosed.
     */
    public final void disconnect() {
        if (session != null) {
            session.close(true);
        }
        if (connector != null) {
            connector.dispose();
            connector = null;
        }
    }

}
