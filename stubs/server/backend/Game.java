package backend;

import static backend.Backend.LOGIN;
import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.s;
import static backend.Json.m;

import backend.Backend.Q;
import backend.Backend.User;
import java.time.LocalDate;
import java.util.*;
import java.util.stream.Collectors;

/** The card and farm game of the room: sun, fields, hero cards, team, strengthening, recruiting and adventures. */
final class Game {
	static final String[] NAMES = {"关羽", "张飞", "赵云", "貂蝉", "小乔", "吕布", "诸葛亮", "孙尚香"};
	static final String[] ELEMENTS = {"金", "木", "水", "火", "土"};
	static final String[] GROUPS = {"新手村", "黄巾之乱", "群雄割据"};
	static final int GROW = 60, PLANT_SUN = 50, FIELD_COIN = 2000, DROPS = 20, BAG = 50, MAX_POWER = 100, RETRY_COIN = 1000;
	static final String TOKEN = "201";
	static final int[] STARS = {1, 3, 4, 5}, RECRUIT = {250, 10000, 80000, 150000};
	// goodsid: {price in coins, sun, power}
	static final int[][] GOODS = {{}, {1000, 0, 50}, {5000, 0, MAX_POWER}, {1000, 500, 0}, {5000, 3000, 0}};

	static final class Field {
		int status = -2, tpl, star;
		long readyAt;
	}

	static final class Hero {
		final int id, tpl, star;
		int level = 1, exp;
		final long time = System.currentTimeMillis();

		Hero(int id, int tpl, int star) {
			this.id = id; this.tpl = tpl; this.star = star;
		}

		int health() { return 100 * star + 20 * level; }
		int damage() { return 20 * star + 5 * level; }
		int defense() { return 15 * star + 4 * level; }
		int speed() { return 10 * star + 2 * level; }
		int power() { return health() / 5 + damage() + defense() + speed(); }
	}

	static final class Farm {
		int sun = 200, exp, power = MAX_POWER, picked, planted, dropped, pickedSun, nextHero = 1;
		boolean sunOpen = true, first = true;
		LocalDate day = LocalDate.now();
		final Field[] fields = new Field[6];
		final Map<String, Integer> bag = new LinkedHashMap<>(), drops = new HashMap<>(), runs = new HashMap<>();
		final Set<Integer> cleared = new HashSet<>();
		final List<Hero> heroes = new ArrayList<>();
		final int[] team = new int[5], free = {1, 0, 0, 0};

		Farm() {
			for (int i = 0; i < fields.length; i++) fields[i] = new Field();
			fields[0].status = fields[1].status = -1;
		}

		int level() { return Math.min(60, 1 + exp / 100); }
		int teamSize() { return Math.min(5, 3 + level() / 5); }
		int cards() { return bag.entrySet().stream().filter(e -> !e.getKey().equals(TOKEN)).mapToInt(Map.Entry::getValue).sum(); }
		Hero hero(String id) { return heroes.stream().filter(h -> s(h.id).equals(id)).findFirst().orElse(null); }
		boolean inTeam(Hero h) { return Arrays.stream(team).anyMatch(t -> t == h.id); }
		int teamPower() { return heroes.stream().filter(this::inTeam).mapToInt(Hero::power).sum(); }
		int leadership() { return heroes.stream().filter(this::inTeam).mapToInt(h -> h.star).sum(); }
	}

	final Backend b;

	Game(Backend b) {
		this.b = b;
	}

	Farm farm(User u) {
		if (u.farm == null) u.farm = new Farm();
		Farm f = u.farm;
		if (!f.day.equals(LocalDate.now())) {
			f.day = LocalDate.now();
			f.dropped = f.pickedSun = 0;
			f.power = MAX_POWER;
			f.runs.clear();
			f.drops.clear();
		}
		for (Field x : f.fields) if (x.status == 0 && x.readyAt <= System.currentTimeMillis()) x.status = 1;
		return f;
	}

	/** Tells the user's room chat connections his sun count. */
	void sunChanged(User u) {
		for (Chat.Conn c : b.room.conns) if (c.in && c.uid == u.uid) c.send(m("cmd", "FARM_SUNSHINE_CHANGE", "msg", farm(u).sun));
	}

	String img(Q q, String path) {
		return q.base + "/images/" + path;
	}

	Map<String, Object> field(Q q, Field x) {
		long left = Math.max(0, (x.readyAt - System.currentTimeMillis() + 999) / 1000);
		return m("status", x.status, "lastTime", x.status == 0 ? (int) left : 0, "process_time", GROW,
				"src", x.status >= 0 ? img(q, "hero/" + x.tpl + ".png") : "", "tipsData", m("elements", ELEMENTS[x.tpl % 5], "star_level", s(x.star)));
	}

	Map<String, Object> hero(Q q, Hero h) {
		return m("id", s(h.id), "level", s(h.level), "name", NAMES[h.tpl], "star_level", s(h.star), "exp", s(h.exp), "need_exp", s(h.level * 100),
				"health", s(h.health()), "damage", s(h.damage()), "elements", ELEMENTS[h.tpl % 5], "speed", s(h.speed()), "defense", s(h.defense()),
				"leadership", s(h.star), "hero_img", img(q, "hero/" + h.tpl + ".png"), "itemid", s(100 + h.tpl), "chance", "100",
				"phase", "0", "rcn_count", "0", "base_exp", s(feedExp(h)), "timeline", Backend.time(h.time), "uid", "", "expend_sun", 0,
				"up_level", 0, "count_exp", 0, "passive_strengthen", false);
	}

	static int feedExp(Hero h) {
		return 50 * h.star * h.level;
	}

	Hero newHero(Farm f, int tpl, int star) {
		Hero h = new Hero(f.nextHero++, tpl, star);
		f.heroes.add(h);
		for (int i = 0; i < f.teamSize(); i++)
			if (f.team[i] == 0) {
				f.team[i] = h.id;
				break;
			}
		return h;
	}

	List<Hero> feeds(Farm f, String ids, Hero main) {
		List<Hero> l = new ArrayList<>();
		for (String id : ids.split("\\|")) {
			if (id.isBlank()) continue;
			Hero h = f.hero(id.trim());
			if (h == null || h == main || f.inTeam(h) || l.contains(h)) return null;
			l.add(h);
		}
		return l;
	}

	List<Map<String, Object>> stages(Q q, User u, Farm f, int group) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (int j = 0; j < 4; j++) {
			int id = group * 4 + j + 1;
			l.add(m("id", id, "title", GROUPS[group] + "第" + (j + 1) + "关", "group_name", GROUPS[group], "list_img", img(q, "stage/" + id + ".png"),
					"sun", 10 * id, "experience", 20 * id, "max_limit", 3, "possible_hero", NAMES[id % NAMES.length], "possible_prop_name", "招募令",
					"lose_strength", 5 + id, "adventrue_stat", f.runs.getOrDefault(s(id), 0), "key", key(u, id)));
		}
		return l;
	}

	static String key(User u, int stage) {
		return Backend.hex(Backend.sha("stage" + u.token + ":" + stage + ":" + LocalDate.now())).substring(0, 12);
	}

	Object api(String path, Q q) {
		if (!path.startsWith("/wap/belnelio_farm/") && !path.startsWith("/wap/belnelio_hero/") && !path.startsWith("/wap/belnelio_war/")
				&& !path.startsWith("/wap/belnelio_strengthen/") && !path.startsWith("/wap/belnelio_recruit/")
				&& !path.equals("/wap/belnelio_shop/comsume") && !path.startsWith("/wap/belnelio_pay/buy_")) return null;
		User u = q.u;
		if (u == null) return LOGIN;
		Farm f = farm(u);
		switch (path) {
			case "/wap/belnelio_farm/farm_info":
				return ok(m("sun", f.sun, "hero_num", f.cards()));
			case "/wap/belnelio_farm/initialization": {
				if (f.first) {
					f.first = false;
					f.bag.merge(TOKEN, 1, Integer::sum);
					return init(q, f, 1);
				}
				return init(q, f, 0);
			}
			case "/wap/belnelio_farm/plant_flash": {
				int at = q.i("location", -1);
				if (at < 0 || at >= f.fields.length || f.fields[at].status != -1) return fail(0, "该田地不能培养");
				if (f.sun < PLANT_SUN) return fail(0, "阳光不足，培养需要" + PLANT_SUN + "阳光");
				Field x = f.fields[at];
				f.sun -= PLANT_SUN;
				x.tpl = f.planted % NAMES.length;
				x.star = 1 + f.planted++ % 3;
				x.status = 0;
				x.readyAt = System.currentTimeMillis() + GROW * 1000L;
				sunChanged(u);
				return m("result", 1, "msg", "", "location", at, "data", m("gift", field(q, x)));
			}
			case "/wap/belnelio_farm/pick_flash": {
				int at = q.i("location", -1);
				if (at < 0 || at >= f.fields.length || f.fields[at].status != 1) return fail(0, "卡牌还没有成熟");
				if (f.cards() >= BAG) return fail(0, "背包已满");
				Field x = f.fields[at];
				f.bag.merge(s(100 + x.tpl), 1, Integer::sum);
				x.status = -1;
				f.picked++;
				return ok(m("location", at, "giftid", 100 + x.tpl, "type", "1", "first_msg", f.picked == 1 ? "恭喜获得第一张卡牌" : "",
						"guidance", f.picked == 1 ? 3 : f.picked == 2 ? 4 : 0));
			}
			case "/wap/belnelio_pay/buy_fields": {
				Field x = Arrays.stream(f.fields).filter(y -> y.status == -2).findFirst().orElse(null);
				if (x == null) return fail(0, "田地已全部开垦");
				if (u.coin < FIELD_COIN) return fail(1024, "金币不足，请充值");
				b.spend(u, FIELD_COIN, 0, 0, 0, 0);
				b.coinChanged(u);
				x.status = -1;
				return ok("开垦成功", null);
			}
			case "/wap/belnelio_farm/fetch_sun": {
				if (!f.sunOpen) return fail(0, "阳光掉落已关闭");
				if (f.dropped >= DROPS) return fail(0, "今天的阳光已经掉完了");
				int nums = new int[] {10, 25, 50}[f.dropped++ % 3];
				String hash = Backend.hex(Backend.sha("sun" + u.uid + ":" + System.nanoTime())).substring(0, 16);
				f.drops.put(hash, nums);
				return ok(m("hash", hash, "nums", nums));
			}
			case "/wap/belnelio_farm/pick_sun": {
				Integer nums = f.drops.get(q.s("hash"));
				if (nums == null) return fail(0, "阳光已经消失了");
				if (nums != q.i("power_num", -1)) return fail(0, "阳光数量不符");
				f.drops.remove(q.s("hash"));
				f.sun += nums;
				f.pickedSun++;
				sunChanged(u);
				return ok("收获" + nums + "阳光", null);
			}
			case "/wap/belnelio_farm/set_sun_switch":
				f.sunOpen = q.s("lock").equals("1") || q.s("lock").equals("true");
				return ok(f.sunOpen ? "阳光掉落已开启" : "阳光掉落已关闭", null);
			case "/wap/belnelio_farm/get_userbag": {
				List<Object> cards = new ArrayList<>(), items = new ArrayList<>();
				for (Map.Entry<String, Integer> e : f.bag.entrySet()) {
					if (e.getValue() <= 0) continue;
					boolean card = !e.getKey().equals(TOKEN);
					int tpl = card ? Integer.parseInt(e.getKey()) - 100 : 0;
					(card ? cards : items).add(m("giftid", e.getKey(), "gift_count", e.getValue(), "isready", 1, "type", card ? "1" : "3",
							"url", img(q, card ? "hero/" + tpl + ".png" : "item/" + e.getKey() + ".png"),
							"tipsdata", m("level", "0", "rcn_count", "0", "star_level", card ? s(1 + tpl % 3) : "0", "url", img(q, card ? "hero/" + tpl + ".png" : "item/" + e.getKey() + ".png"))));
				}
				return ok(m("num", f.bag.values().stream().mapToInt(Integer::intValue).sum(), "total", BAG, "userbag_data", cards, "userbag_normal", items));
			}
			case "/wap/belnelio_hero/send": {
				String id = q.s("giftid");
				int num = q.i("num", 0);
				User a = b.users.get(q.i("roomid", 0)), to = b.users.getOrDefault(q.i("receive_uid", 0), a);
				if (a == null || !a.master || to == null || to == u) return fail(0, "送礼对象不存在");
				if (num <= 0 || f.bag.getOrDefault(id, 0) < num || id.equals(TOKEN)) return fail(0, "背包里没有足够的卡牌");
				f.bag.merge(id, -num, Integer::sum);
				String name = NAMES[Integer.parseInt(id) - 100] + "卡";
				b.event(to, "收到" + u.nick + "送的" + num + "张" + name);
				b.broadcast(a.uid, m("cmd", "SEND_GIFT", "gift_name", name, "giftid", id, "gift_type", "card", "fuid", s(u.uid), "fnickname", u.nick,
						"tuid", s(to.uid), "tnickname", to.nick, "num", num, "add_share_diamond", 0, "SS_USERS", m(s(u.uid), b.chatUser(u, a.uid), s(to.uid), b.chatUser(to, a.uid))));
				return ok(m("coin", s(u.coin)));
			}
			case "/wap/belnelio_shop/comsume": {
				String id = q.s("giftid");
				if (f.bag.getOrDefault(id, 0) <= 0) return fail(0, "物品不存在");
				if (f.heroes.size() >= BAG) return fail(0, "英雄已满");
				f.bag.merge(id, -1, Integer::sum);
				int tpl = id.equals(TOKEN) ? f.heroes.size() % NAMES.length : Integer.parseInt(id) - 100;
				Hero h = newHero(f, tpl, 1 + tpl % 3);
				Map<String, Object> d = hero(q, h);
				d.putAll(m("id", h.id, "up_exp", "0", "up_health", "0", "up_damage", "0", "up_defense", "0", "up_speed", "0"));
				return m("result", 10, "msg", "招募了" + NAMES[tpl], "data", d);
			}
			case "/wap/belnelio_war/team_box": {
				List<Object> team = new ArrayList<>();
				for (int i = 0; i < f.teamSize(); i++) {
					Hero h = f.team[i] == 0 ? null : f.hero(s(f.team[i]));
					team.add(m("id", h == null ? null : s(h.id), "hero_img", h == null ? "" : img(q, "hero/" + h.tpl + ".png"), "fight_flag", ""));
				}
				List<Hero> t = f.heroes.stream().filter(f::inTeam).collect(Collectors.toList());
				long better = b.users.values().stream().filter(x -> x.farm != null && x.farm.teamPower() > f.teamPower()).count();
				return ok(m("user_head", img(q, "face/" + u.uid + ".png"), "sun", s(f.sun), "level_exp", 100, "less_exp", f.exp % 100, "hero_level", f.level(),
						"ranking", (int) better + 1, "rank_change", 0, "max_power", MAX_POWER, "current_power", f.power,
						"damage", t.stream().mapToInt(Hero::damage).sum(), "defense", t.stream().mapToInt(Hero::defense).sum(),
						"health", t.stream().mapToInt(Hero::health).sum(), "speed", t.stream().mapToInt(Hero::speed).sum(),
						"leadership", t.stream().mapToInt(h -> h.star).sum(), "team_ret", team));
			}
			case "/wap/belnelio_war/team_hero_box":
				return ok(f.heroes.stream().filter(h -> !f.inTeam(h)).map(h -> hero(q, h)).collect(Collectors.toList()));
			case "/wap/belnelio_war/update_team_hero": {
				Hero h = f.hero(q.s("team_id"));
				int place = q.i("place", -1);
				if (h == null || place < 0 || place >= f.teamSize()) return fail(0, "英雄不存在");
				if (f.inTeam(h)) return fail(0, "该英雄已在队伍中");
				f.team[place] = h.id;
				return ok("设置成功", f.heroes.stream().filter(f::inTeam).map(x -> hero(q, x)).collect(Collectors.toList()));
			}
			case "/wap/belnelio_strengthen/choose_strengthen": {
				List<Hero> skip = feeds(f, q.s("passive_strengthen"), null);
				return ok(f.heroes.stream().filter(h -> skip == null || !skip.contains(h)).map(h -> hero(q, h)).collect(Collectors.toList()));
			}
			case "/wap/belnelio_strengthen/choose_fete":
				return ok(f.heroes.stream().filter(h -> !s(h.id).equals(q.s("id")) && !f.inTeam(h)).sorted(Comparator.comparingInt((Hero h) -> h.star).reversed())
						.map(h -> hero(q, h)).collect(Collectors.toList()));
			case "/wap/belnelio_strengthen/start_strengthen": {
				Hero h = f.hero(q.s("id"));
				if (h == null) h = f.heroes.isEmpty() ? null : f.heroes.get(0);
				if (h == null) return m("result", 2, "msg", "没有可强化的英雄", "data", m("chance", "没有可强化的英雄"));
				return ok(hero(q, h));
			}
			case "/wap/belnelio_strengthen/begin_strengthen":
			case "/wap/belnelio_strengthen/strengthen_hero": {
				Hero h = f.hero(q.s("id"));
				if (h == null) return fail(0, "英雄不存在");
				List<Hero> feed = feeds(f, q.s("passive_strengthen"), h);
				if (feed == null || feed.isEmpty()) return fail(0, "请选择用来强化的英雄");
				int exp = feed.stream().mapToInt(Game::feedExp).sum(), cost = 10 * exp / 50, level = h.level, left = h.exp + exp;
				while (left >= level * 100 && level < 60) left -= level++ * 100;
				if (path.endsWith("begin_strengthen")) {
					Map<String, Object> d = hero(q, h);
					d.putAll(m("expend_sun", cost, "up_level", level - h.level, "count_exp", exp));
					return ok(d);
				}
				if (f.sun < cost) return fail(0, "阳光不足，需要" + cost + "阳光");
				f.sun -= cost;
				sunChanged(u);
				f.heroes.removeAll(feed);
				h.level = level;
				h.exp = left;
				return ok("强化成功，" + NAMES[h.tpl] + "升到" + h.level + "级", m("level", s(h.level), "star_level", h.star, "need_exp", s(h.level * 100 - h.exp),
						"health", s(h.health()), "damage", s(h.damage()), "defense", s(h.defense()), "speed", s(h.speed()), "leadership", s(h.star)));
			}
			case "/wap/belnelio_recruit/":
				return ok(m("recruit", Arrays.stream(f.free).boxed().collect(Collectors.toList())));
			case "/wap/belnelio_recruit/direct_choose": {
				int tier = Arrays.stream(new int[] {0, 1, 2, 3}).filter(i -> STARS[i] == q.i("star_level", 0)).findFirst().orElse(-1);
				if (tier < 0) return fail(0, "招募类型不存在");
				if (f.heroes.size() >= BAG) return fail(-99, "英雄已满");
				if (f.free[tier] > 0) f.free[tier]--;
				else if (tier == 0) {
					if (f.sun < RECRUIT[0]) return fail(3, "阳光不足，招募需要" + RECRUIT[0] + "阳光");
					f.sun -= RECRUIT[0];
					sunChanged(u);
				} else {
					if (u.coin < RECRUIT[tier]) return fail(1024, "金币不足，请充值");
					b.spend(u, RECRUIT[tier], 0, 0, 0, 0);
				}
				Hero h = newHero(f, (f.heroes.size() + tier) % NAMES.length, STARS[tier]);
				return ok("招募成功", m("name", NAMES[h.tpl], "hero_img", img(q, "hero/" + h.tpl + ".png"), "elements", ELEMENTS[h.tpl % 5], "star_level", h.star));
			}
			case "/wap/belnelio_pay/buy_hero_goodsid": {
				int g = q.i("goodsid", 0), num = Math.max(1, q.i("num", 1));
				if (g < 1 || g >= GOODS.length) return fail(0, "商品不存在");
				long cost = (long) GOODS[g][0] * num;
				if (u.coin < cost) return fail(1024, "金币不足，请充值");
				b.spend(u, cost, 0, 0, 0, 0);
				f.sun += GOODS[g][1] * num;
				f.power = Math.min(MAX_POWER, f.power + GOODS[g][2] * num);
				if (GOODS[g][1] > 0) sunChanged(u);
				b.coinChanged(u);
				return ok(GOODS[g][1] > 0 ? "购买成功，获得" + GOODS[g][1] * num + "阳光" : "购买成功，体力已恢复", m("sun", s(f.sun)));
			}
			case "/wap/belnelio_war/task_box": {
				List<Object> groups = new ArrayList<>(), desc = new ArrayList<>();
				for (int g = 0; g < GROUPS.length; g++) {
					groups.add(stages(q, u, f, g));
					desc.add(GROUPS[g] + "<br>每关每天可挑战3次");
				}
				int next = 1;
				while (f.cleared.contains(next) && next < GROUPS.length * 4) next++;
				return ok(m("max_level", 60, "max_power", MAX_POWER, "current_power", f.power, "max_bag", BAG, "max_sun", 100000, "coin", (int) u.coin,
						"sun", f.sun, "bag_num", f.cards(), "team_num", f.teamSize(), "field_num", (int) Arrays.stream(f.fields).filter(x -> x.status != -2).count(),
						"leadership", f.leadership(), "hero_level", f.level(), "task_desc", desc, "task_ret", groups,
						"my_cost", (int) b.spent(u), "default_task_group", s((next - 1) / 4), "default_task", next, "max_todo_task", next));
			}
			case "/wap/belnelio_war/adventrue": {
				int id = q.i("task_id", 0);
				if (id < 1 || id > GROUPS.length * 4 || !key(u, id).equals(q.s("key"))) return fail(-99, "关卡不存在");
				if (f.heroes.stream().noneMatch(f::inTeam)) return fail(-99, "请先设置出战英雄");
				int lose = 5 + id, run = f.runs.getOrDefault(s(id), 0);
				if (f.power < lose) return fail(3, "体力不足");
				if (run >= 3) {
					if (!"1".equals(q.s("again"))) return fail(4, "今天的挑战次数已用完，花费" + RETRY_COIN + "金币再挑战一次？");
					if (u.coin < RETRY_COIN) return fail(1024, "金币不足，请充值");
					b.spend(u, RETRY_COIN, 0, 0, 0, 0);
				}
				f.power -= lose;
				f.runs.put(s(id), run + 1);
				if (f.teamPower() < 50 * id) return fail(2, "挑战失败，队伍战力" + f.teamPower() + "，需要" + 50 * id);
				f.sun += 10 * id;
				sunChanged(u);
				f.exp += 20 * id;
				boolean firstClear = f.cleared.add(id);
				int tpl = id % NAMES.length;
				if (firstClear) f.bag.merge(s(100 + tpl), 1, Integer::sum);
				int next = Math.min(id + 1, GROUPS.length * 4);
				return ok("挑战成功", m("experience", 20 * id, "hero_id", firstClear ? 100 + tpl : 0, "hero_level", f.level(), "hero_name", firstClear ? NAMES[tpl] : "",
						"hero_img", firstClear ? img(q, "hero/" + tpl + ".png") : "", "goods_name", firstClear ? NAMES[tpl] + "卡" : "", "gid", id,
						"img", firstClear ? img(q, "hero/" + tpl + ".png") : "", "max_level", 60, "max_power", MAX_POWER, "current_power", f.power, "max_bag", BAG,
						"max_sun", 100000, "coin", (int) u.coin, "sun", f.sun, "get_sun", 10 * id, "bag_num", f.cards(), "team_num", f.teamSize(),
						"field_num", (int) Arrays.stream(f.fields).filter(x -> x.status != -2).count(), "leadership", f.leadership(), "default_task", next,
						"star_level", 1 + tpl % 3, "elements", ELEMENTS[tpl % 5], "lose_strength", lose));
			}
			default:
				return null;
		}
	}

	Map<String, Object> init(Q q, Farm f, int first) {
		return ok(m("fields_price", FIELD_COIN, "tips_data", m("drop_times", f.dropped, "pick_times", f.pickedSun), "is_first", first,
				"farm_data", m("userLevel", f.level(), "sunNum", s(f.sun), "sunOpen", f.sunOpen ? 1 : 0, "unread", 0, "isDisplayWar", 1,
						"tipsData", m("dropSunNum", f.dropped, "pickSunNum", f.pickedSun, "totalNum", DROPS),
						"farmField", Arrays.stream(f.fields).map(x -> field(q, x)).collect(Collectors.toList())),
				"is_expanded", Arrays.stream(f.fields).anyMatch(x -> x.status == -2) ? 0 : 1, "timeout_fixed", 30));
	}
}
