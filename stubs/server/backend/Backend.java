// Replaces the app's own backend, which can't be had: its HTTP API (/wap/..., the partner register URL,
// the push feed), the files it downloads, the room chat TCP server and the push TCP server. All state is
// kept in memory and every answer is computed from it and the request.
package backend;

import static backend.Json.m;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.ToLongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class Backend {
	private static Backend running;

	static final class User {
		final int uid;
		String nick, token, openid = "", numid;
		int zone = 1, car, group, robots;
		boolean master, live, backGift, firstPayGift;
		long coin, vip1, vip2, watched, liveSince;
		int diamonds;
		String roomType = "video", unread = "", payChannel;
		final Map<Integer, Long> cars = new LinkedHashMap<>(), kicked = new HashMap<>(), muted = new HashMap<>();
		final List<String> goodids = new ArrayList<>();
		final LinkedHashSet<Integer> favs = new LinkedHashSet<>();
		final LinkedHashMap<Integer, Long> seen = new LinkedHashMap<>();
		final Deque<Map<String, Object>> chat = new ArrayDeque<>();
		final List<Map<String, Object>> events = new ArrayList<>();
		final Set<LocalDate> signed = new HashSet<>();
		Game.Farm farm;

		User(int uid) {
			this.uid = uid;
			numid = String.valueOf(uid);
		}
	}

	record Spend(long time, int uid, long coin, int to, int room, int gift, int num) {}
	record GiftType(int id, String name, int coin, String kind) {}
	record CarType(int id, String name, int coin, int vip) {}
	record Sugg(int id, int uid, String fuid, String content, long time) {}
	static final class Order {
		final String id, roomid; final int uid; final long coin; boolean paid;
		Order(String id, int uid, long coin, String roomid) { this.id = id; this.uid = uid; this.coin = coin; this.roomid = roomid; }
	}
	static final class Family {
		final int id, patriarch; final String name; final long created; String declaration;
		final List<Integer> masters; final Set<Integer> members = new LinkedHashSet<>();
		Family(int id, String name, int patriarch, List<Integer> masters, String declaration) {
			this.id = id; this.name = name; this.patriarch = patriarch; this.masters = masters;
			this.declaration = declaration; created = System.currentTimeMillis();
		}
	}

	static final List<GiftType> GIFTS = List.of(new GiftType(1, "玫瑰", 10, "classic"), new GiftType(2, "掌声", 20, "classic"),
			new GiftType(3, "么么哒", 50, "classic"), new GiftType(4, "棒棒糖", 100, "classic"), new GiftType(11, "香水", 200, "prop"),
			new GiftType(12, "钻戒", 500, "prop"), new GiftType(13, "烟花", 1000, "prop"),
			new GiftType(21, "跑车", 10000, "luxury"), new GiftType(22, "游艇", 50000, "luxury"),
			new GiftType(23, "城堡", 100000, "luxury"));
	static final List<CarType> CARS = List.of(new CarType(1, "自行车", 1000, 0), new CarType(2, "摩托车", 5000, 0),
			new CarType(3, "小轿车", 20000, 0), new CarType(4, "超级跑车", 100000, 1));
	static final long[] USER_STEPS = {0, 100, 1000, 5000, 20000, 50000, 100000, 300000, 1000000};
	static final String[] USER_NAMES = {"平民", "一富", "二富", "三富", "四富", "五富", "男爵", "子爵", "伯爵"};
	static final long[] MASTER_STEPS = {0, 500, 2000, 10000, 50000, 200000, 500000, 1000000};
	static final String[] MASTER_NAMES = {"新人", "一星", "二星", "三星", "四星", "五星", "一钻", "二钻"};
	static final String[] ZONES = {"一区", "二区", "三区"};
	static final List<String> OTHER_APPS = List.of("com.tencent.mobileqq", "com.tencent.mm");
	static final long MONTH = 30L * 24 * 3600 * 1000, BAN = 10 * 60 * 1000;
	static final int START_COIN = 1000;

	final HttpServer http;
	final Chat room, push;
	final Assets assets = new Assets();
	final Game game = new Game(this);
	final Map<Integer, User> users = new LinkedHashMap<>();
	final Map<String, Integer> accounts = new HashMap<>(), lastZone = new HashMap<>();
	final Map<String, int[]> chatTokens = new HashMap<>();
	final List<Spend> spends = new ArrayList<>();
	final List<Order> orders = new ArrayList<>();
	final List<Sugg> suggs = new ArrayList<>();
	final Map<Integer, Family> families = new LinkedHashMap<>();
	/** Rooms that more than one anchor shares: the room's id, then the anchors on its stage, its own first. */
	final Map<Integer, List<Integer>> stages = new HashMap<>();
	final Map<String, Integer> goodidOwner = new HashMap<>();
	final Set<String> activated = new HashSet<>();
	final Map<String, String> otherApps = new HashMap<>();
	final Map<String, Long> shares = new HashMap<>();
	int nextUid, nextId;
	int latestVersion, minVersion;
	String releaseNote = "";

	private Backend() throws IOException {
		int port;
		do {
			try (ServerSocket s = new ServerSocket(0)) {
				port = s.getLocalPort();
			}
		} while (port >= 65535 || !free(port + 1));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newFixedThreadPool(8, r -> {
			Thread t = new Thread(r, "backend-http");
			t.setDaemon(true);
			return t;
		}));
		for (GiftType g : GIFTS) for (String d : List.of("android/gift/", "android/big_gift/", "android/")) assets.get("/images/" + d + g.id + ".png");
		for (CarType c : CARS) {
			assets.get("/images/car/png/" + c.id + ".png");
			assets.get("/images/car/gif/" + c.id + ".gif");
		}
		push = new Chat(this, port + 1, true);
		room = new Chat(this, 0, false);
		reset();
		http.start();
	}

	private static boolean free(int port) {
		try {
			new ServerSocket(port).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	// ---- API for tests and the start ----

	public static synchronized Backend start() {
		if (running == null) {
			try {
				running = new Backend();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		System.setProperty("belnelio.host", running.host());
		return running;
	}

	public static void main(String[] args) {
		Backend b = start();
		System.out.println("backend on http://" + b.host() + "  push on 127.0.0.1:" + b.push.port() + "  room chat on 127.0.0.1:" + b.room.port());
	}

	public String host() {
		return "127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		synchronized (Backend.class) {
			http.stop(0);
			room.close();
			push.close();
			if (running == this) running = null;
		}
	}

	/** Back to the start state: no users but the anchors, no records; open connections are dropped. */
	public synchronized void reset() {
		for (Chat.Conn c : room.conns) c.close();
		for (Chat.Conn c : push.conns) c.close();
		users.clear(); accounts.clear(); lastZone.clear(); chatTokens.clear(); spends.clear(); orders.clear(); suggs.clear();
		families.clear(); stages.clear(); goodidOwner.clear(); activated.clear(); otherApps.clear(); shares.clear();
		nextUid = 10001; nextId = 1; latestVersion = 0; minVersion = 0; releaseNote = "";
		String[][] anchors = {{"小甜甜", "video"}, {"美美", "video"}, {"糖糖", "voice"}, {"若曦", "video"}};
		for (String[] a : anchors) {
			User u = newUser(a[0], 0);
			u.master = true;
			u.roomType = a[1];
			u.live = !a[0].equals("若曦");
			u.liveSince = System.currentTimeMillis();
		}
		nextUid = 20001;
		families.put(1, new Family(1, "星光家族", 10001, List.of(10001, 10002), "一起闪耀"));
		families.put(2, new Family(2, "梦想家族", 10003, List.of(10003, 10004), ""));
		for (Family f : families.values()) for (int a : f.masters) users.get(a).group = f.id;
		stages.put(10002, List.of(10002, 10004));
	}

	/** A registered user, as the app's register would make one; returns the uid. */
	public synchronized int addUser(String nickname, long coins) {
		return newUser(nickname, coins).uid;
	}

	/** A user signed in with QQ under this openid. */
	public synchronized int addUser(String nickname, long coins, String openid) {
		User u = newUser(nickname, coins);
		u.openid = openid;
		return u.uid;
	}

	public synchronized String token(int uid) {
		return users.get(uid).token;
	}

	/** The Register JSON the app would get for this user from the register paths. */
	public synchronized String register(int uid) {
		return Json.of(register(users.get(uid), "http://" + host()));
	}

	public synchronized long coins(int uid) {
		return users.get(uid).coin;
	}

	public synchronized String nickname(int uid) {
		return users.get(uid).nick;
	}

	/** The anchors' uids, which are also their room ids. */
	public synchronized List<Integer> anchors() {
		return users.values().stream().filter(u -> u.master).map(u -> u.uid).collect(Collectors.toList());
	}

	/** The uids listed in a room's audience (connected to its chat), in list order. */
	public synchronized List<Integer> audience(int roomid) {
		return audienceOf(roomid).stream().map(u -> u.uid).collect(Collectors.toList());
	}

	public synchronized List<Integer> favourites(int uid) {
		return new ArrayList<>(users.get(uid).favs);
	}

	/** Coins an anchor (or any user) has received in gifts. */
	public synchronized long received(int uid) {
		return sum(s -> s.to == uid && s.gift > 0, s -> s.coin);
	}

	public synchronized boolean pushConnected(int uid) {
		return push.conns.stream().anyMatch(c -> c.in && c.uid == uid);
	}

	/** Sets how many robot viewers a room counts beside its audience; its viewers get UPDATE_FAKEROBOT_NUM. */
	public synchronized void setRobots(int roomid, int num) {
		users.get(roomid).robots = num;
		broadcast(roomid, m("cmd", "UPDATE_FAKEROBOT_NUM", "num", num));
	}

	/** Answers a room's mic application as the staff: APPLY_ALERT with "pass" or "cancel" to its viewers. */
	public synchronized void applyAlert(int roomid, String type) {
		broadcast(roomid, m("cmd", "APPLY_ALERT", "alert_type", type));
	}

	/** Starts or ends an anchor's show; going live sends PUSH_FAV to the push clients of its followers. */
	public synchronized void setLive(int roomid, boolean live) {
		User a = users.get(roomid);
		if (a.live == live) return;
		a.live = live;
		a.liveSince = System.currentTimeMillis();
		broadcast(roomid, m("cmd", "MODIFY_LIVE_STATUS", "uid", a.uid, "roomid", a.uid, "status", live ? "STAY" : "AWAY", "admin_modify", 0));
		if (live) for (Chat.Conn c : push.conns)
			if (c.in && users.containsKey(c.uid) && users.get(c.uid).favs.contains(roomid)) {
				Map<String, Object> msg = m("cmd", "PUSH_FAV");
				msg.putAll(anchorInfo(a, "http://" + host()));
				c.send(msg);
			}
	}

	/** Answers a user's feedback as the service staff; the answer goes out as PUSH_FAQ on the push channel. */
	public synchronized void answerFeedback(int uid, String content) {
		suggs.add(new Sugg(nextId++, uid, "0", content, System.currentTimeMillis()));
		users.get(uid).unread = content;
		for (Chat.Conn c : push.conns) if (c.in && c.uid == uid) c.send(m("cmd", "PUSH_FAQ", "content", content));
	}

	/** Clears a room as its operator would: STAGE_2_CLEAN goes to the room's chat clients, which leave and report their stay. */
	public synchronized void clearRoom(int roomid) {
		broadcast(roomid, m("cmd", "STAGE_2_CLEAN", "type", "clear", "roomid", roomid));
	}

	/** Seconds of watching that the user's app has reported to count_time. */
	public synchronized long watched(int uid) {
		return users.get(uid).watched;
	}

	/** Sets the pay channel the recharge price answer offers the user ("010" Alipay through the pay helper, "001" QQ pay); null: the default. */
	public synchronized void setPayChannel(int uid, String show) {
		users.get(uid).payChannel = show;
	}

	/** The room id each of a user's recharge orders was given, in order. */
	public synchronized List<String> orderRooms(int uid) {
		return orders.stream().filter(o -> o.uid == uid).map(o -> o.roomid).collect(Collectors.toList());
	}

	/** Ids of a user's recharge orders that are still unpaid. */
	public synchronized List<String> unpaidOrders(int uid) {
		return orders.stream().filter(o -> o.uid == uid && !o.paid).map(o -> o.id).collect(Collectors.toList());
	}

	/** Marks an order paid, as the payment provider would; its coins go to the user. */
	public synchronized boolean markPaid(String orderId) {
		for (Order o : orders)
			if (o.id.equals(orderId) && !o.paid) {
				o.paid = true;
				User u = users.get(o.uid);
				u.coin += o.coin;
				event(u, "充值获得" + o.coin + "金币");
				coinChanged(u);
				return true;
			}
		return false;
	}

	/** Publishes a new app version: versions below minimum must update, below latest may. */
	public synchronized void release(int latest, int minimum, String note) {
		latestVersion = latest;
		minVersion = minimum;
		releaseNote = note;
	}

	public synchronized int sun(int uid) {
		return game.farm(users.get(uid)).sun;
	}

	/** The cards and items in the user's bag by id. */
	public synchronized Map<String, Integer> bag(int uid) {
		return new LinkedHashMap<>(game.farm(users.get(uid)).bag);
	}

	/** Lets the user's planted cards ripen now, as the growing time passing would. */
	public synchronized void ripen(int uid) {
		for (Game.Field x : game.farm(users.get(uid)).fields) if (x.status == 0) x.readyAt = 0;
	}

	/** Gives the user a hero of this star level; returns its id. */
	public synchronized int addHero(int uid, int star) {
		Game.Farm f = game.farm(users.get(uid));
		return game.newHero(f, f.heroes.size() % Game.NAMES.length, star).id;
	}

	public synchronized List<Integer> heroes(int uid) {
		return game.farm(users.get(uid)).heroes.stream().map(h -> h.id).collect(Collectors.toList());
	}

	// ---- state helpers ----

	User newUser(String nick, long coin) {
		User u = new User(nextUid++);
		u.nick = nick;
		u.coin = coin;
		u.token = hex(sha("token" + u.uid + System.nanoTime())).substring(0, 24);
		users.put(u.uid, u);
		return u;
	}

	static byte[] sha(String s) {
		try {
			return MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) sb.append(String.format("%02x", x));
		return sb.toString();
	}

	String pushSign(User u) {
		return hex(sha("push" + u.uid + ":" + u.token)).substring(0, 16);
	}

	long sum(java.util.function.Predicate<Spend> f, ToLongFunction<Spend> v) {
		return spends.stream().filter(f).mapToLong(v).sum();
	}

	long spent(User u) {
		return sum(s -> s.uid == u.uid, Spend::coin);
	}

	static int level(long[] steps, long v) {
		int l = 0;
		while (l + 1 < steps.length && v >= steps[l + 1]) l++;
		return l;
	}

	int userC(User u) { return level(USER_STEPS, spent(u)); }
	int masterC(User u) { return level(MASTER_STEPS, received(u.uid)); }
	static boolean active(long until) { return until > System.currentTimeMillis(); }
	static int vip(User u) { return active(u.vip2) ? 2 : active(u.vip1) ? 1 : 0; }
	static String s(Object o) { return String.valueOf(o); }

	static LocalDate day(long t) {
		return Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	static String date(long t) {
		return t <= 0 ? "" : day(t).toString();
	}

	static String time(long t) {
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(t), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** today, yesterday, week, month; anything else is all time. */
	static boolean within(long t, String period) {
		LocalDate d = day(t), n = LocalDate.now();
		switch (period) {
			case "today": case "1": return d.equals(n);
			case "yesterday": case "2": return d.equals(n.minusDays(1));
			case "week": case "3": return !d.isBefore(n.with(DayOfWeek.MONDAY));
			case "month": case "4": return d.getYear() == n.getYear() && d.getMonth() == n.getMonth();
			default: return true;
		}
	}

	void spend(User u, long coin, int to, int room, int gift, int num) {
		u.coin -= coin;
		spends.add(new Spend(System.currentTimeMillis(), u.uid, coin, to, room, gift, num));
	}

	void event(User u, String content) {
		u.events.add(0, m("id", s(nextId++), "uid", u.uid, "receive_uid", "0", "content", content, "type", "1", "add_time",
				time(System.currentTimeMillis()), "master_img", ""));
	}

	void coinChanged(User u) {
		for (Chat.Conn c : room.conns) if (c.in && c.uid == u.uid) c.send(m("cmd", "COIN_NUM", "coin", u.coin));
	}

	static GiftType giftType(int id) {
		return GIFTS.stream().filter(g -> g.id == id).findFirst().orElse(null);
	}

	String img(String base, String path) {
		return base + "/images/" + path;
	}

	// ---- beans ----

	Map<String, Object> register(User u, String base) {
		Map<String, Object> r = m("uid", u.uid, "nickname", u.nick, "token", u.token, "sex", 1, "level", userC(u), "vip", vip(u),
				"push_suggest", u.unread, "push_sign", pushSign(u), "push_plat", "android", "push_timestamp", (int) (System.currentTimeMillis() / 1000),
				"master_cn", MASTER_NAMES[masterC(u)], "master_c_img", img(base, "level/m" + masterC(u) + ".png"), "is_master", u.master ? 1 : 0,
				"appface", img(base, "face/" + u.uid + ".png"), "numid", u.numid, "master_c", masterC(u), "user_cn", USER_NAMES[userC(u)],
				"user_c", userC(u), "user_c_img", img(base, "level/u" + userC(u) + ".png"), "coin", s(u.coin));
		r.putAll(vips(u, base));
		r.putAll(m("area", u.zone, "openid", u.openid, "remark", ""));
		return r;
	}

	/** What others may see of a user: the register without its secrets. */
	Map<String, Object> profile(User u, String base) {
		Map<String, Object> r = register(u, base);
		r.keySet().removeAll(List.of("token", "push_suggest", "push_sign", "push_plat", "push_timestamp", "openid"));
		return r;
	}

	Map<String, Object> vips(User u, String base) {
		return m("vip1", active(u.vip1) ? 1 : 0, "vip2", active(u.vip2) ? 1 : 0, "vip3", 0, "vip1_img", img(base, "vip/vip1.png"),
				"vip1_time", date(u.vip1), "vip2_img", img(base, "vip/vip2.png"), "vip2_time", date(u.vip2), "vip3_img", img(base, "vip/vip3.png"),
				"vip3_time", "", "vip1_img_android", img(base, "vip/android1.png"), "vip2_img_android", img(base, "vip/android2.png"),
				"vip3_img_android", img(base, "vip/android3.png"));
	}

	/** The anchor card of the hall lists, search, favourites and PUSH_FAV. */
	Map<String, Object> anchorInfo(User a, String base) {
		return m("roomid", s(a.uid), "rnumid", a.numid, "nick_name", a.nick, "face_url", img(base, "face/" + a.uid + ".png"),
				"mclass", masterC(a), "online", s(audienceOf(a.uid).size()), "room_type", a.roomType,
				"photos", List.of(img(base, "photo/" + a.uid + "_1.png"), img(base, "photo/" + a.uid + "_2.png")), "is_online", a.live ? 1 : 0,
				"mbox_img", img(base, "photo/" + a.uid + "_1.png"));
	}

	/** A user as the room's chat and audience list see him (flat, as SS_USERS entries must be). */
	Map<String, Object> chatUser(User u, int roomid) {
		Family f = families.get(u.group);
		return m("uid", u.uid, "nickname", u.nick, "sex", "1", "appface", img("http://" + host(), "face/" + u.uid + ".png"), "numid", u.numid, "master_c", masterC(u),
				"master_title", MASTER_NAMES[masterC(u)], "master_cn", MASTER_NAMES[masterC(u)], "user_c", userC(u), "user_title", USER_NAMES[userC(u)],
				"user_cn", USER_NAMES[userC(u)], "vip", vip(u), "isgoodid", u.goodids.contains(u.numid) ? "1" : "0",
				"SORTKEY", u.uid == roomid ? 0 : 100 - vip(u) * 10 - userC(u), "vip_name", vip(u) == 2 ? "高级VIP" : vip(u) == 1 ? "VIP" : "",
				"admin", u.uid == roomid ? 1 : 0, "plat", "android", "ranking_status", 0, "group_id", u.group, "group_name", f == null ? "" : f.name,
				"group_user_status", 0, "is_invisible", 0, "roomid", roomid, "is_room_sales_person", 0, "is_patrol_manage", 0);
	}

	Map<String, Object> fan(int uid, long cost, String base) {
		User u = users.get(uid);
		return m("uid", uid, "total_cost", s(cost), "numid", u.numid, "nickname", u.nick, "user_c", userC(u), "user_c_img",
				img(base, "level/u" + userC(u) + ".png"), "user_title", USER_NAMES[userC(u)], "vip", vip(u), "vip3", "0",
				"appface", img(base, "face/" + uid + ".png"), "is_invisible", 0);
	}

	/** Who gave the most to a room in a period: uid to coins, largest first. */
	List<Map.Entry<Integer, Long>> fans(int roomid, String period) {
		Map<Integer, Long> t = new HashMap<>();
		for (Spend s : spends) if (s.room == roomid && s.gift > 0 && within(s.time, period)) t.merge(s.uid, s.coin, Long::sum);
		return top(t);
	}

	static List<Map.Entry<Integer, Long>> top(Map<Integer, Long> t) {
		List<Map.Entry<Integer, Long>> l = new ArrayList<>(t.entrySet());
		l.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
		return l;
	}

	List<User> audienceOf(int roomid) {
		List<User> l = new ArrayList<>();
		for (int a : stages.getOrDefault(roomid, List.of())) l.add(users.get(a));
		for (Chat.Conn c : room.conns)
			if (c.in && c.room == roomid && users.containsKey(c.uid) && !l.contains(users.get(c.uid))) l.add(users.get(c.uid));
		l.sort(Comparator.comparingInt(u -> (Integer) chatUser(u, roomid).get("SORTKEY")));
		return l;
	}

	int online(int roomid) {
		List<Integer> stage = stages.getOrDefault(roomid, List.of());
		return stage.size() + (int) room.conns.stream().filter(c -> c.in && c.room == roomid && !stage.contains(c.uid)).count();
	}

	void broadcast(int roomid, Map<String, Object> msg) {
		for (Chat.Conn c : room.conns) if (c.in && c.room == roomid) c.send(msg);
	}

	Map<String, Object> userList(List<User> users, int from, int to, int op, int roomid) {
		List<Object> l = new ArrayList<>();
		for (int i = from; i < Math.min(to, users.size()); i++) {
			Map<String, Object> bean = chatUser(users.get(i), roomid);
			int uid = users.get(i).uid;
			bean.put("first_pay", m("level", orders.stream().anyMatch(o -> o.paid && o.uid == uid) ? 1 : 0, "title", "", "door", ""));
			l.add(m("uid", users.get(i).uid, "op", op, "index", i, "user", bean));
		}
		return m("cmd", "S_UPDATE_USER_LIST", "list", l);
	}

	Map<String, Object> fansChange(int roomid) {
		List<String> f = new ArrayList<>();
		for (Map.Entry<Integer, Long> e : fans(roomid, "today")) {
			User u = users.get(e.getKey());
			f.add(u.uid + "|" + e.getValue() + "|" + u.nick + "|" + img("http://" + host(), "face/" + u.uid + ".png") + "|" + vip(u) + "|0");
			if (f.size() == 10) break;
		}
		// the app's FansRankResponse reads no fans as an empty "f"
		return m("cmd", "TODAY_FANS_CHANGE", "f", f.isEmpty() ? "" : f);
	}

	// ---- TCP ----

	synchronized void frame(Chat chat, Chat.Conn c, int id, Map<Integer, String> items) {
		long now = System.currentTimeMillis();
		if (chat == push) {
			String login = items.getOrDefault(0x41, "");
			if (id == 701) {
				User u = users.get((int) num(login, "uid"));
				boolean ok = u != null && pushSign(u).equals(str(login, "sign"));
				c.uid = ok ? u.uid : 0;
				c.in = ok;
				c.send(m("cmd", "BS_LOGIN", "ecode", ok ? 200 : 403, "ttl", 60));
			} else if (id == 702) c.send(m("cmd", "BS_KA", "ecode", c.in ? 200 : 403));
			return;
		}
		if (id == 1) {
			int[] t = chatTokens.get(items.getOrDefault(0x41, ""));
			if (t == null) {
				c.send(m("cmd", "S_CLOSE", "ecode", 401));
				c.close();
				return;
			}
			c.uid = t[0];
			c.room = t[1];
			boolean first = audienceOf(c.room).stream().noneMatch(u -> u.uid == c.uid);
			c.in = true;
			c.send(m("cmd", "S_LOGIN", "ecode", 200, "ttl", 10, "ol", online(c.room), "t", now / 1000));
			User u = users.get(c.uid);
			List<User> aud = audienceOf(c.room);
			c.send(userList(aud, 0, 30, 1, c.room));
			c.send(fansChange(c.room));
			if (u == null) return;
			c.send(m("cmd", "COIN_NUM", "coin", u.coin));
			game.sunChanged(u);
			if (!first) return;
			Map<String, Object> car = null;
			if (u.car > 0 && active(u.cars.getOrDefault(u.car, 0L))) {
				CarType ct = CARS.get(u.car - 1);
				car = m("carid", ct.id, "logoid", s(ct.id), "cname", ct.name, "ccoin", ct.coin, "swf", ct.id);
			}
			Map<String, Object> info = m("timeline", time(now), "user_c", userC(u), "is_new", u.seen.size() <= 1 ? 1 : 0, "is_invisible", 0,
					"is_red", 0, "is_power", 0, "is_room_sales_person", 0, "is_patrol_manage", 0, "first_pay", m("title", "", "level", 0));
			if (car != null) info.put("car", car);
			broadcast(c.room, m("cmd", "USER_IN", "uid", u.uid, "info", info, "SS_USERS", m(s(u.uid), chatUser(u, c.room))));
			int at = aud.indexOf(u);
			for (Chat.Conn o : room.conns) if (o.in && o.room == c.room && o != c) o.send(userList(aud, at, at + 1, 1, c.room));
		} else if (id == 202) c.send(m("cmd", "S_KA", "ol", online(c.room), "t", (int) (now / 1000), "ecode", c.in ? 200 : 401));
		else if (id == 204 && c.in) {
			List<User> aud = audienceOf(c.room);
			int n = (int) Math.min(aud.size(), num(items.getOrDefault(0x41, ""), "num"));
			for (int i = 0; i < n; i += 30) c.send(userList(aud, i, Math.min(n, i + 30), 1, c.room));
		}
	}

	synchronized void left(Chat chat, Chat.Conn c) {
		if (chat != room || !c.in || c.uid == 0 || room.conns.stream().anyMatch(o -> o.in && o.room == c.room && o.uid == c.uid)) return;
		broadcast(c.room, m("cmd", "S_OUT", "uid", c.uid));
		broadcast(c.room, m("cmd", "S_UPDATE_USER_LIST", "list", List.of(m("uid", c.uid, "op", 3, "index", 0))));
	}

	static long num(String json, String key) {
		Matcher mt = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?(-?\\d+)").matcher(json);
		return mt.find() ? Long.parseLong(mt.group(1)) : 0;
	}

	static String str(String json, String key) {
		Matcher mt = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
		return mt.find() ? mt.group(1) : "";
	}

	// ---- HTTP ----

	/** One request: its parameters, the address the client used, and the user its uid/token name (null if none). */
	static final class Q {
		final Map<String, String> p;
		final String base, path;
		final User u;

		Q(Map<String, String> p, String base, String path, User u) {
			this.p = p; this.base = base; this.path = path; this.u = u;
		}

		String s(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}

		long l(String k, long d) {
			try {
				return Long.parseLong(s(k));
			} catch (NumberFormatException e) {
				return d;
			}
		}

		int i(String k, int d) {
			return (int) l(k, d);
		}
	}

	static Map<String, Object> ok(Object data) {
		return m("result", 1, "msg", "", "data", data);
	}

	static Map<String, Object> ok(String msg, Object data) {
		return m("result", 1, "msg", msg, "data", data);
	}

	static Map<String, Object> fail(int code, String msg) {
		return m("result", code, "msg", msg);
	}

	static final Map<String, Object> LOGIN = fail(-99, "请先登录");

	private void serve(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getPath();
			byte[] file = assets.get(path);
			if (file != null) {
				reply(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "application/octet-stream", file);
				return;
			}
			Map<String, String> p = new HashMap<>();
			form(ex.getRequestURI().getRawQuery(), p);
			form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			String host = ex.getRequestHeaders().getFirst("Host");
			Object out;
			try {
				synchronized (this) {
					Q q = new Q(p, "http://" + (host == null ? host() : host), path, null);
					User u = users.get(q.i("uid", 0));
					out = api(path, u != null && u.token.equals(q.s("token")) ? new Q(p, q.base, path, u) : q);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply(ex, 500, "text/plain", new byte[0]);
				return;
			}
			if (out == null) reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			else if (out instanceof String html) reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			else reply(ex, 200, "application/json; charset=utf-8", Json.of(out).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void form(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int eq = kv.indexOf('=');
			try {
				if (eq > 0) p.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
			} catch (IllegalArgumentException ignored) {
			}
		}
	}

	private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) try (OutputStream o = ex.getResponseBody()) {
			o.write(body);
		}
	}

	/** The account a register/login request names: QQ openid (or the device when there is none) in a zone. */
	static String account(Q q) {
		String id = !q.s("openid").isEmpty() ? "qq:" + q.s("openid") : !q.s("DeviceType").isEmpty() ? "dev:" + q.s("DeviceType") : !q.s("imei").isEmpty() ? "dev:" + q.s("imei") : null;
		return id == null ? null : id + "|" + zone(q.i("server", 1));
	}

	static int zone(int z) {
		return z < 1 || z > 3 ? 1 : z;
	}

	Object api(String path, Q q) {
		User u = q.u;
		if (path.startsWith("/wap/belnelio_suggestion/get_suggestion")) return suggestions(q);
		switch (path) {
			case "/wap/belnelio_reg/reg": {
				String k = account(q);
				Integer uid = k == null ? null : accounts.get(k);
				if (uid == null) return fail(-99, "账号未注册");
				lastZone.put(k.substring(0, k.indexOf('|')), users.get(uid).zone);
				return ok(register(users.get(uid), q.base));
			}
			case "/qqapi/register": {
				String k = account(q);
				if (k == null) return fail(0, "缺少设备信息");
				Integer uid = accounts.get(k);
				if (uid == null) {
					User n = newUser((q.s("openid").isEmpty() ? "游客" : "用户") + nextUid, START_COIN);
					n.openid = q.s("openid");
					n.zone = zone(q.i("server", 1));
					accounts.put(k, uid = n.uid);
					event(n, "注册成功，获赠" + START_COIN + "金币");
				}
				lastZone.put(k.substring(0, k.indexOf('|')), users.get(uid).zone);
				return ok(register(users.get(uid), q.base));
			}
			case "/wap/belnelio_api/check_server": {
				if (q.s("openid").isEmpty()) return fail(0, "缺少openid");
				// a new openid is told the zone its account will be registered in
				int z = lastZone.getOrDefault("qq:" + q.s("openid"), 1);
				return ok(m("idx", z, "type", accounts.containsKey("qq:" + q.s("openid") + "|" + z) ? "login" : "reg"));
			}
			case "/wap/belnelio_api/switch_server": {
				int z = q.i("serverid", 0);
				if (q.s("openid").isEmpty() || z < 1 || z > 3) return fail(0, "切换失败");
				lastZone.put("qq:" + q.s("openid"), z);
				return accounts.containsKey("qq:" + q.s("openid") + "|" + z) ? ok("切换成功", null) : fail(2, "切换成功");
			}
			case "/wap/belnelio_api/switch_servers": {
				List<Object> l = new ArrayList<>();
				for (int z = 1; z <= 3; z++) {
					User a = users.get(accounts.get("qq:" + q.s("openid") + "|" + z));
					l.add(m("servername", ZONES[z - 1], "userinfo", m("nickname", a == null ? "" : a.nick, "coin", a == null ? "0" : s(a.coin), "user_c", a == null ? 0 : userC(a))));
				}
				return ok(l);
			}
			case "/wap/belnelio_api/active":
				return ok(activated.add(q.s("DeviceType")) ? "激活成功" : "", null);
			case "/wap/belnelio_api/get_other_app":
				otherApps.put(q.s("identifier"), q.s("other_app"));
				return ok(null);
			case "/fms/mobile":
				return u == null ? LOGIN : ok(null);
			case "/wap/belnelio_api/is_read":
				if (u == null) return LOGIN;
				u.unread = "";
				return ok(null);
			case "/wap/belnelio_api/count_time":
				if (u == null) return LOGIN;
				u.watched += Math.max(0, q.l("time", 0));
				return ok(null);
			case "/wap/belnelio_editnickname/edit_nickname": {
				if (u == null) return LOGIN;
				String n = q.s("nickname");
				if (n.isEmpty() || n.length() > 12) return fail(0, "昵称长度为1到12个字");
				if (n.matches(".*[\"\\\\|,<>].*")) return fail(0, "昵称含有非法字符");
				if (users.values().stream().anyMatch(o -> o != u && o.nick.equals(n))) return fail(0, "该昵称已被使用");
				u.nick = n;
				return ok("修改成功", null);
			}
			case "/wap/belnelio_userinfo/get_user_gold":
				return u == null ? LOGIN : ok(m("coin", s(u.coin)));
			case "/wap/belnelio_userinfo/userinfo": {
				if (u == null) return LOGIN;
				Map<String, Object> d = profile(u, q.base);
				long sp = spent(u);
				int c = userC(u);
				d.putAll(m("uid", s(u.uid), "sex", "1", "costcoin", s(sp), "next_coin", c + 1 < USER_STEPS.length ? USER_STEPS[c + 1] - sp : 0,
						"class_next_coin", c + 1 < USER_STEPS.length ? (int) (USER_STEPS[c + 1] - sp) : 0, "vip3_next_coin", Math.max(0, 100000 - sp)));
				return ok(d);
			}
			case "/wap/belnelio_userinfo/user_center": {
				if (u == null) return LOGIN;
				User t = users.getOrDefault(q.i("uid", u.uid), u);
				int page = Math.max(1, q.i("page", 1));
				Map<String, Object> info = profile(t, q.base);
				info.putAll(m("uid", s(t.uid), "sex", "1", "sun", s(game.farm(t).sun)));
				List<Map<String, Object>> ev = t.events.subList(Math.min((page - 1) * 10, t.events.size()), Math.min(page * 10, t.events.size()));
				return ok(m("page", s(page), "ismore", page * 10 < t.events.size() ? 1 : 0, "count", s(t.events.size()), "userinfo", info, "user_event", ev));
			}
			case "/wap/belnelio_account/qrcode":
				return u == null ? LOGIN : m("result", 1, "msg", "", "qrcode", img(q.base, "qrcode/" + u.uid + ".png"));
			case "/wap/belnelio_anchor/emceelist_full": {
				List<User> all = users.values().stream().filter(a -> a.master).sorted(Comparator.comparing((User a) -> !a.live)
						.thenComparing(a -> -sum(x -> x.to == a.uid && x.gift > 0 && within(x.time, "today"), Spend::coin)).thenComparing(a -> a.uid)).collect(Collectors.toList());
				List<Object> hot = new ArrayList<>(), rest = new ArrayList<>(), banners = new ArrayList<>();
				for (User a : all) {
					(a.live && hot.size() < 2 ? hot : rest).add(anchorInfo(a, q.base));
					if (a.live) banners.add(m("img", img(q.base, "banner/" + a.uid + ".png"), "type", 0, "title", a.nick + "正在直播", "url", "", "event_stat", "room",
							"mclass", s(masterC(a)), "nick_name", a.nick, "rnumid", a.numid, "room_type", a.roomType, "roomid", s(a.uid)));
				}
				banners.add(m("img", img(q.base, "banner/signin.png"), "type", 1, "title", "每日签到", "url", q.base + "/wap/belnelio_event/signin_entry",
						"event_stat", "signin", "mclass", "0", "nick_name", "", "rnumid", "", "room_type", "", "roomid", ""));
				return m("result", 1, "msg", "", "data", rest, "hot_master_list", hot, "advertisement_info", m("title", "充值送VIP", "url", q.base + "/wap/belnelio_event/vip_explain"),
						"ad_column", banners, "other_app", OTHER_APPS, "backuserinfo", "");
			}
			case "/wap/belnelio_anchor/search": {
				String k = q.s("query");
				if (k.isEmpty()) return fail(0, "请输入搜索内容");
				List<Object> l = users.values().stream().filter(a -> a.master && (a.nick.contains(k) || a.numid.equals(k)))
						.map(a -> anchorInfo(a, q.base)).collect(Collectors.toList());
				return ok(l);
			}
			case "/wap/belnelio_room/room":
				return enterRoom(q);
			case "/wap/belnelio_room/get_room_fans": {
				User a = users.get(q.i("roomid", 0));
				if (a == null || !a.master) return fail(0, "房间不存在");
				String[] periods = {"", "today", "yesterday", "week", "month", "all"};
				int t = q.i("type", 1);
				List<Object> l = new ArrayList<>();
				for (Map.Entry<Integer, Long> e : fans(a.uid, periods[t < 1 || t > 5 ? 1 : t])) l.add(fan(e.getKey(), e.getValue(), q.base));
				return ok(l);
			}
			case "/wap/belnelio_room/switching_zhubo":
				return ok(users.values().stream().filter(a -> a.master && a.live).map(a -> anchorInfo(a, q.base)).collect(Collectors.toList()));
			case "/wap/belnelio_favorite/switch_fav": {
				if (u == null) return LOGIN;
				User a = users.get(q.i("roomid", 0));
				if (a == null || !a.master) return fail(0, "房间不存在");
				if ("1".equals(q.s("flag"))) return u.favs.add(a.uid) ? ok("收藏成功", null) : fail(0, "已经收藏过了");
				return u.favs.remove(a.uid) ? ok("已取消收藏", null) : fail(0, "还没有收藏");
			}
			case "/wap/belnelio_favorite/list_fav":
			case "/wap/belnelio_userinfo/browse_history": {
				if (u == null) return LOGIN;
				List<Integer> ids = new ArrayList<>(path.endsWith("list_fav") ? u.favs : u.seen.keySet());
				if (!path.endsWith("list_fav")) Collections.reverse(ids);
				List<Object> l = new ArrayList<>();
				for (int id : ids) {
					Map<String, Object> c = anchorInfo(users.get(id), q.base);
					c.put("live_minute", s(users.get(id).live ? (System.currentTimeMillis() - users.get(id).liveSince) / 60000 : 0));
					l.add(c);
				}
				return ok(l);
			}
			case "/wap/belnelio_favorite/delete_fav":
			case "/wap/belnelio_userinfo/del_browse_history": {
				if (u == null) return LOGIN;
				int n = 0;
				for (String id : q.s("roomids").split(",")) {
					try {
						Integer r = Integer.valueOf(id.trim());
						n += (path.endsWith("delete_fav") ? u.favs.remove(r) : u.seen.remove(r) != null) ? 1 : 0;
					} catch (NumberFormatException ignored) {
					}
				}
				return n > 0 ? ok("删除成功", null) : fail(0, "没有可删除的记录");
			}
			case "/wap/belnelio_msg/kick_user":
			case "/wap/belnelio_msg/close_user_chat":
				return manage(q, path.endsWith("kick_user"));
			case "/wap/belnelio_msg/send_msg":
				return sendMsg(q);
			case "/wap/belnelio_gift/android_gift_list": {
				Map<String, Object> d = new LinkedHashMap<>();
				for (String k : List.of("classic", "prop", "luxury"))
					d.put(k, GIFTS.stream().filter(g -> g.kind.equals(k)).map(g -> m("giftid", g.id, "coin", g.coin, "gift_name", g.name)).collect(Collectors.toList()));
				return ok(d);
			}
			case "/wap/belnelio_gift/gift_list": {
				List<Object> groups = new ArrayList<>();
				for (String k : List.of("classic", "prop", "luxury"))
					groups.add(m("group", GIFTS.stream().filter(g -> g.kind.equals(k)).map(g -> m("giftid", g.id, "coin", g.coin, "gift_name", g.name, "mytitle", k))
							.collect(Collectors.toList())));
				return ok(groups);
			}
			case "/wap/belnelio_gift/sendgift":
				return sendGift(q);
			case "/wap/belnelio_check/update": {
				int v = q.i("version", 0);
				String type = v < minVersion ? "0" : v < latestVersion ? "1" : "2";
				LocalDate today = LocalDate.now();
				return ok(m("updateType", type, "updateMessage", type.equals("2") ? "已是最新版本" : releaseNote, "updateUrl", q.base + "/apk/belnelio.apk",
						"start_img", img(q.base, "start/" + today + ".png"), "start_time", Integer.parseInt(today.toString().replace("-", "")),
						"end_time", Integer.parseInt(today.plusDays(7).toString().replace("-", ""))));
			}
			case "/wap/belnelio_event/plug_in":
				return ok(m("down_url", q.base + "/plugin/ffmpeg.zip"));
			default:
				Object o = more(path, q);
				return o != null ? o : game.api(path, q);
		}
	}

	Object enterRoom(Q q) {
		User u = q.u, a = users.get(q.i("roomid", 0));
		if (a == null || !a.master) return fail(-2, "房间不存在");
		long now = System.currentTimeMillis();
		if (u != null && u.kicked.getOrDefault(a.uid, 0L) > now) return fail(-2, "您已被踢出该房间，请稍后再来");
		if (u != null) {
			u.seen.remove(a.uid);
			u.seen.put(a.uid, now);
		}
		String token = hex(sha("room" + a.uid + ":" + (u == null ? 0 : u.uid) + ":" + System.nanoTime())).substring(0, 32);
		chatTokens.put(token, new int[] {u == null ? 0 : u.uid, a.uid});
		List<Object> fans = new ArrayList<>();
		for (Map.Entry<Integer, Long> e : fans(a.uid, "today")) fans.add(fan(e.getKey(), e.getValue(), q.base));
		String stream = "rtmp://127.0.0.1/live/" + a.uid + "_" + (u == null ? 0 : u.uid);
		return ok(m("roomid", s(a.uid), "roomname", a.nick + "的直播间", "master_pic", img(q.base, "photo/" + a.uid + "_1.png"), "rtmp_url", a.live ? stream : "",
				"rtmp_urls", a.live ? List.of(stream) : List.of(), "rtmp_token", token, "nickname", u == null ? "游客" : u.nick, "m_nickname", a.nick,
				"is_playing", a.live, "type", a.roomType, "chat_url", "127.0.0.1", "chat_port", room.port(), "chat_token", token,
				"time", a.live ? (int) ((now - a.liveSince) / 1000) : 0, "master_online", a.live ? 1 : -1, "master_c", masterC(a), "uid", a.uid,
				"photos", anchorInfo(a, q.base).get("photos"), "online", online(a.uid), "msgin", "欢迎来到" + a.nick + "的直播间",
				"is_fav", u != null && u.favs.contains(a.uid) ? "1" : "0", "extra", "", "face_url", img(q.base, "face/" + a.uid + ".png"), "rnumId", a.numid,
				"latest_10", new ArrayList<>(a.chat), "more_master_list", stages.getOrDefault(a.uid, List.of()).stream().map(Backend::s).collect(Collectors.toList()), "luxury_gift",
				GIFTS.stream().filter(g -> g.kind.equals("luxury")).map(g -> g.id).collect(Collectors.toList()), "mic_now", s(a.uid), "diamond_num", a.diamonds,
				"room_type", a.roomType, "robot_num", a.robots, "putian", List.of(13), "today_fans", fans));
	}

	Object sendMsg(Q q) {
		User u = q.u, a = users.get(q.i("roomid", 0));
		if (u == null) return LOGIN;
		if (a == null || !a.master) return fail(0, "房间不存在");
		if (u.muted.getOrDefault(a.uid, 0L) > System.currentTimeMillis()) return fail(0, "您已被禁言");
		String msg = q.s("msg");
		if (msg.isEmpty()) return fail(0, "请输入聊天内容");
		if (msg.length() > 100) return fail(0, "聊天内容不能超过100个字");
		User to = users.get(q.i("to", 0));
		boolean secret = "1".equals(q.s("issecret"));
		if (secret && to == null) return fail(0, "请选择私聊对象");
		if (to == u) return fail(0, "不能对自己说话");
		Map<String, Object> ss = m(s(u.uid), chatUser(u, a.uid));
		if (to != null) ss.put(s(to.uid), chatUser(to, a.uid));
		Map<String, Object> out = m("cmd", "CHAT_MSG", "fuid", s(u.uid), "tuid", to == null ? "0" : s(to.uid), "msg", msg, "private", secret ? 1 : 0,
				"timeline", time(System.currentTimeMillis()), "send_fpay_level", 0, "receive_fpay_level", 0, "SS_USERS", ss);
		if (secret) {
			for (Chat.Conn c : room.conns) if (c.in && c.room == a.uid && (c.uid == u.uid || c.uid == to.uid)) c.send(out);
		} else {
			broadcast(a.uid, out);
			a.chat.addFirst(m("from", u.nick, "from_c", s(userC(u)), "fuid", s(u.uid), "to", to == null ? "" : to.nick,
					"to_c", to == null ? "" : s(userC(to)), "tuid", to == null ? "0" : s(to.uid), "msg", msg));
			while (a.chat.size() > 10) a.chat.removeLast();
		}
		return ok(null);
	}

	Object sendGift(Q q) {
		User u = q.u, a = users.get(q.i("roomid", 0));
		if (u == null) return LOGIN;
		if (a == null || !a.master) return fail(0, "房间不存在");
		GiftType g = giftType(q.i("giftid", 0));
		if (g == null) return fail(0, "礼物不存在");
		int num = q.i("num", 0);
		if (num <= 0) return fail(0, "请选择礼物数量");
		User to = q.s("to").isEmpty() ? a : users.get(q.i("to", 0));
		if (to == null) return fail(0, "送礼对象不存在");
		if (to == u) return fail(0, "不能给自己送礼物");
		long cost = (long) g.coin * num;
		if (u.coin < cost) return fail(1024, "金币不足，请充值");
		int before = userC(u);
		spend(u, cost, to.uid, a.uid, g.id, num);
		event(u, "送给" + to.nick + num + "个" + g.name);
		event(to, "收到" + u.nick + "送的" + num + "个" + g.name);
		broadcast(a.uid, m("cmd", "SEND_GIFT", "gift_name", g.name, "giftid", g.id, "gift_type", "normal", "fuid", s(u.uid), "fnickname", u.nick,
				"tuid", s(to.uid), "tnickname", to.nick, "num", num, "add_share_diamond", 0, "timeline", time(System.currentTimeMillis()),
				"SS_USERS", m(s(u.uid), chatUser(u, a.uid), s(to.uid), chatUser(to, a.uid))));
		if (g.kind.equals("prop")) lottery(u, a, g, num);
		coinChanged(u);
		if (userC(u) != before)
			broadcast(a.uid, m("cmd", "USER_LEVEL_UP", "uid", u.uid, "user_c", userC(u), "user_cn", USER_NAMES[userC(u)], "SS_USERS", m(s(u.uid), chatUser(u, a.uid))));
		broadcast(a.uid, fansChange(a.uid));
		return ok("赠送成功", null);
	}

	/** Prop gifts carry a lottery: each tenth sent in a room wins its sender ten times its price, told as WIN_LOTTERY, several in one send as WIN_LOTTERY_LUXURY. */
	void lottery(User u, User a, GiftType g, int num) {
		long sent = sum(x -> x.room == a.uid && x.gift > 0 && giftType(x.gift).kind.equals("prop"), Spend::num);
		int wins = (int) (sent / 10 - (sent - num) / 10), win = wins * 10 * g.coin;
		if (wins == 0) return;
		u.coin += win;
		event(u, "送出" + g.name + "中奖，获得" + win + "金币");
		if (wins == 1) broadcast(a.uid, m("cmd", "WIN_LOTTERY", "uid", u.uid, "giftid", g.id, "num", num, "nickname", u.nick, "money", win, "lottery", 10,
				"numid", u.numid, "gift_name", g.name, "gift_type", 1));
		else broadcast(a.uid, m("cmd", "WIN_LOTTERY_LUXURY", "uid", u.uid, "giftid", s(g.id), "num", num, "nickname", u.nick, "total_win_coin", win,
				"lottery", m("10", List.of(wins, win)), "numid", u.numid, "gift_name", g.name));
	}

	Object manage(Q q, boolean kick) {
		User u = q.u, a = users.get(q.i("roomid", 0)), t = users.get(q.i("receive_uid", 0));
		if (u == null) return LOGIN;
		if (a == null || !a.master || t == null) return fail(0, "用户不存在");
		if (t == a || t == u) return fail(0, "不能对该用户操作");
		if (u != a && (vip(u) < 2 || vip(t) >= 2)) return fail(0, "您没有权限");
		long now = System.currentTimeMillis();
		(kick ? t.kicked : t.muted).put(a.uid, now + BAN);
		broadcast(a.uid, m("cmd", kick ? "KICK_USER_OUT" : "CLOSE_USER_CHAT", "fuid", s(u.uid), "fnickname", u.nick, "fvip", vip(u),
				"fvipname", vip(u) == 2 ? "高级VIP" : vip(u) == 1 ? "VIP" : "", "tuid", s(t.uid), "tvip", vip(t), "tnickname", t.nick, "timeline", time(now),
				"mng", u == a ? "主播" : "管理员"));
		if (kick) for (Chat.Conn c : room.conns) if (c.in && c.room == a.uid && c.uid == t.uid) c.close();
		return ok(kick ? "已将" + t.nick + "踢出房间" : "已将" + t.nick + "禁言", null);
	}

	Object suggestions(Q q) {
		User u = q.u;
		if (u == null) return LOGIN;
		String[] seg = q.path.split("/");
		int page = 1;
		try {
			page = Math.max(1, Integer.parseInt(seg[seg.length - 1]));
		} catch (NumberFormatException ignored) {
		}
		List<Sugg> mine = suggs.stream().filter(x -> x.uid == u.uid).sorted(Comparator.comparingInt(Sugg::id).reversed()).collect(Collectors.toList());
		// page 1 holds the newest ten; each page lists its lines oldest first, as the chat shows them
		List<Object> l = new ArrayList<>();
		for (Sugg x : mine.subList(Math.min((page - 1) * 10, mine.size()), Math.min(page * 10, mine.size())))
			l.add(0, m("id", s(x.id), "content", x.content, "fuid", x.fuid, "timeline", time(x.time)));
		return m("result", 1, "msg", "", "data", l, "next_page", page * 10 < mine.size());
	}

	Object more(String path, Q q) {
		return Extra.api(this, path, q);
	}
}
