package backend;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A TCP server in the app's framing (little-endian): header u16 msgId | u16 bodyLen | u16 0xA8E2, body
 * items u8 key | u16 len | UTF-8 bytes. Clients open with a "tgw_l7_forward" text preamble. Server
 * frames carry one item, key 0x41, holding JSON text with "cmd".
 */
final class Chat {
	final Backend backend;
	final boolean push;
	final ServerSocket server;
	final List<Conn> conns = new CopyOnWriteArrayList<>();

	Chat(Backend backend, int port, boolean push) throws IOException {
		this.backend = backend;
		this.push = push;
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress("127.0.0.1", port));
		Thread t = new Thread(() -> {
			while (!server.isClosed()) {
				try {
					Conn c = new Conn(server.accept());
					conns.add(c);
					c.start();
				} catch (IOException e) {
					// closed
				}
			}
		}, push ? "backend-push" : "backend-room");
		t.setDaemon(true);
		t.start();
	}

	int port() {
		return server.getLocalPort();
	}

	void close() {
		try {
			server.close();
		} catch (IOException ignored) {
		}
		for (Conn c : conns) c.close();
	}

	final class Conn extends Thread {
		final Socket socket;
		int uid;
		int room;
		boolean in;

		Conn(Socket socket) {
			this.socket = socket;
			setDaemon(true);
		}

		@Override
		public void run() {
			try {
				InputStream raw = new BufferedInputStream(socket.getInputStream());
				raw.mark(1);
				if (raw.read() == 't') {
					for (int matched = 0; matched < 4; ) {
						int c = raw.read();
						if (c < 0) return;
						matched = c == "\r\n\r\n".charAt(matched) ? matched + 1 : c == '\r' ? 1 : 0;
					}
				} else raw.reset();
				DataInputStream data = new DataInputStream(raw);
				byte[] head = new byte[6];
				while (true) {
					data.readFully(head);
					ByteBuffer h = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
					int id = h.getShort() & 0xffff, len = h.getShort() & 0xffff;
					byte[] body = new byte[len];
					data.readFully(body);
					Map<Integer, String> items = new HashMap<>();
					ByteBuffer b = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
					while (b.remaining() >= 3) {
						int key = b.get() & 0xff, n = Math.min(b.getShort() & 0xffff, b.remaining());
						byte[] v = new byte[n];
						b.get(v);
						items.put(key, new String(v, StandardCharsets.UTF_8));
					}
					backend.frame(Chat.this, this, id, items);
				}
			} catch (IOException e) {
				// client gone
			} finally {
				close();
			}
		}

		void send(Map<String, Object> msg) {
			byte[] v = Json.of(msg).getBytes(StandardCharsets.UTF_8);
			ByteBuffer b = ByteBuffer.allocate(v.length + 9).order(ByteOrder.LITTLE_ENDIAN);
			b.putShort((short) 0).putShort((short) (v.length + 3)).putShort((short) 0xA8E2);
			b.put((byte) 0x41).putShort((short) v.length).put(v);
			try {
				OutputStream out = socket.getOutputStream();
				synchronized (this) {
					out.write(b.array());
					out.flush();
				}
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			if (conns.remove(this)) {
				try {
					socket.close();
				} catch (IOException ignored) {
				}
				backend.left(Chat.this, this);
			}
		}
	}
}
